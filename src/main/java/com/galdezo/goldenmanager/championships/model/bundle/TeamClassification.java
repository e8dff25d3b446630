/*
 * Accumulates one team's league table line (points, match results and goals), updated one match at
 * a time through addPoints. The team reference and all counters travel together through a Parcel,
 * written and read back in the same fixed order.
 */
package com.galdezo.goldenmanager.championships.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.user.Team;

import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Holds a team's classification data.
 */
@NoArgsConstructor
@ToString
public class TeamClassification implements Parcelable {

    private Team team;
    /**
     * All counters start at zero and change only through addPoints; only the team has a setter.
     */
    private int points, playedMatches, wonMatches, tiedMatches, loseMatches, goalsAgainst, goals;

    public void setTeam(Team team) {
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }

    public int getPoints() {
        return points;
    }

    public int getPlayedMatches() {
        return playedMatches;
    }

    public int getWonMatches() {
        return wonMatches;
    }

    public int getTiedMatches() {
        return tiedMatches;
    }

    public int getLoseMatches() {
        return loseMatches;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    public int getGoals() {
        return goals;
    }

    /**
     * Records one match by adding the points, counting the match as played and classifying it by
     * its points value: 0 is a loss, 1 is a tie and 3 is a win. Any other value still counts as
     * played and adds its points, but it raises none of the three result counters. For example,
     * addPoints(3, 2, 1) adds 3 points, one played and one won match, 2 goals and 1 goal against.
     */
    public void addPoints(int points, int goals, int goalsAgainst) {
        this.points += points;
        addPlayedMatch();
        if (points == 0) {
            addLoseMatch();
        } else if (points == 1) {
            addTiedMatch();
        } else if (points == 3) {
            addWinMatch();
        }
        addGoals(goals);
        addGoalsAgainst(goalsAgainst);
    }

    private void addGoalsAgainst(int goalsAgainst) {
        this.goalsAgainst += goalsAgainst;
    }

    private void addGoals(int goals) {
        this.goals += goals;
    }

    private void addWinMatch() {
        wonMatches++;
    }

    private void addTiedMatch() {
        tiedMatches++;
    }

    private void addLoseMatch() {
        loseMatches++;
    }

    private void addPlayedMatch() {
        playedMatches++;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The team is written as a nested Parcelable; reading it back needs Team's class loader,
        // which the constructor below passes.
        dest.writeParcelable(this.team, 0);
        dest.writeInt(this.points);
        dest.writeInt(this.playedMatches);
        dest.writeInt(this.wonMatches);
        dest.writeInt(this.tiedMatches);
        dest.writeInt(this.loseMatches);
        dest.writeInt(this.goalsAgainst);
        dest.writeInt(this.goals);
    }

    protected TeamClassification(Parcel in) {
        this.team = in.readParcelable(Team.class.getClassLoader());
        this.points = in.readInt();
        this.playedMatches = in.readInt();
        this.wonMatches = in.readInt();
        this.tiedMatches = in.readInt();
        this.loseMatches = in.readInt();
        this.goalsAgainst = in.readInt();
        this.goals = in.readInt();
    }

    public static final Parcelable.Creator<TeamClassification> CREATOR = new Parcelable.Creator<TeamClassification>() {
        @Override
        public TeamClassification createFromParcel(Parcel source) {
            return new TeamClassification(source);
        }

        @Override
        public TeamClassification[] newArray(int size) {
            return new TeamClassification[size];
        }
    };
}

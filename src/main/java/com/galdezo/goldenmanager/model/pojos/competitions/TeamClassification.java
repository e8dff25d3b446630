/*
 * Keeps one team's standing in a competition table: points, matches played, won, tied and lost,
 * and goals for and against. Results are added through addPoints, which raises the points and
 * played counts and uses the points awarded to pick the win, tie or loss tally. The team and all
 * counters pass through a Parcel in a fixed order shared by the Parcel constructor and
 * writeToParcel.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.user.Team;

public class TeamClassification implements Parcelable {

    //region BUBBLE DATA
    Team team;
    int points;
    int playedMatches;
    int wonMatches;
    int tiedMatches;
    int loseMatches;
    int goalsAgainst;
    int goals;

    @SuppressWarnings("UnusedDeclaration")
    public TeamClassification() {
    }

    public TeamClassification(Parcel in) {
        // The team is a nested Parcelable, so it is read first with Team's class loader. This
        // matches writeToParcel, which writes it before the counters.
        team = in.readParcelable(Team.class.getClassLoader());

        points = in.readInt();
        playedMatches = in.readInt();
        wonMatches = in.readInt();
        tiedMatches = in.readInt();
        loseMatches = in.readInt();
        goalsAgainst = in.readInt();
        goals = in.readInt();
    }

    @Override
    public String toString() {
        return "TeamClasification{" +
                "team=" + team +
                ", points=" + points +
                ", playedMatches=" + playedMatches +
                ", wonMatches=" + wonMatches +
                ", tiedMatches=" + tiedMatches +
                ", loseMatches=" + loseMatches +
                ", goalsAgainst=" + goalsAgainst +
                ", goals=" + goals +
                '}';
    }

    public int getPoints() {
        return points;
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

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(team, flags);

        dest.writeInt(points);
        dest.writeInt(playedMatches);
        dest.writeInt(wonMatches);
        dest.writeInt(tiedMatches);
        dest.writeInt(loseMatches);
        dest.writeInt(goalsAgainst);
        dest.writeInt(goals);
    }

    /**
     * Uses the raw Creator type, so createFromParcel and newArray are declared with Object, though
     * the objects they return are TeamClassification instances.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return readTeamClassification(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newTeamClassificationArray(size);
        }

        public TeamClassification readTeamClassification(Parcel source) {
            return new TeamClassification(source);
        }

        public TeamClassification[] newTeamClassificationArray(int source) {
            return new TeamClassification[source];
        }
    };

    // 0 points counts as a loss, 1 as a tie, 3 as a win
    public void addPoints(int points, int goals, int goalsAgainst) {

        // Every call counts as one played match. A points value other than 0, 1 or 3, such as 2,
        // is still added to points and played matches but changes none of the won, tied or lost
        // counters. Example: on a fresh entry, addPoints(3, 2, 1) gives points 3, playedMatches 1,
        // wonMatches 1, goals 2 and goalsAgainst 1.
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
        this.wonMatches++;
    }

    private void addTiedMatch() {
        this.tiedMatches++;
    }

    private void addLoseMatch() {
        this.loseMatches++;
    }

    private void addPlayedMatch() {
        this.playedMatches++;
    }
}

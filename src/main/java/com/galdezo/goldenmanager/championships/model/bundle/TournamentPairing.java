/*
 * Parcelable holder of a cup pairing's id, its matches and its teams. Both lists start empty and
 * grow through addMatch and addTeam, and the getters return the lists themselves, so a caller's
 * changes show in the pairing. writeToParcel writes the id, the matches and the teams in that
 * order, and the Parcel constructor reads them back in the same order with the Match and Team
 * creators.
 */
package com.galdezo.goldenmanager.championships.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.model.pojos.user.Team;

import java.util.ArrayList;

/**
 * Parcelable cup pairing: its id, the first and second leg matches and the two teams.
 */
public class TournamentPairing implements Parcelable {

    private long id;
    private ArrayList<Match> matches = new ArrayList<>();
    private ArrayList<Team> teams = new ArrayList<>();

    /**
     * Used when building a pairing by hand; the id stays 0 until setId is called.
     */
    public TournamentPairing() {
    }

    protected TournamentPairing(Parcel in) {
        this.id = in.readLong();
        this.matches = in.createTypedArrayList(Match.CREATOR);
        this.teams = in.createTypedArrayList(Team.CREATOR);
    }

    public void setId(long id) {
        this.id = id;
    }

    public ArrayList<Match> getMatches() {
        return matches;
    }

    public void addMatch(Match match) {
        matches.add(match);
    }

    public ArrayList<Team> getTeams() {
        return teams;
    }

    public void addTeam(Team team) {
        teams.add(team);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeTypedList(this.matches);
        dest.writeTypedList(this.teams);
    }

    public static final Parcelable.Creator<TournamentPairing> CREATOR = new Parcelable.Creator<TournamentPairing>() {
        @Override
        public TournamentPairing createFromParcel(Parcel source) {
            return new TournamentPairing(source);
        }

        @Override
        public TournamentPairing[] newArray(int size) {
            return new TournamentPairing[size];
        }
    };
}

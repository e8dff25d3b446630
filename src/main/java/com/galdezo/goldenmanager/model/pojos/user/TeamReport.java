/*
 * Holds a team's league standing, recent league results, starter ids and lineup, which Gson parses
 * from the JSON keys named on its fields, and lets Android pass it between components as a
 * Parcelable. The private Parcel constructor and writeToParcel must handle the four fields in the
 * same order, because a parcel carries no field names.
 */
package com.galdezo.goldenmanager.model.pojos.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;
import java.util.Arrays;

public class TeamReport extends IdentifiedObject implements Parcelable {

    public static final Parcelable.Creator<TeamReport> CREATOR = new Parcelable.Creator<TeamReport>() {
        @Override
        public TeamReport createFromParcel(Parcel source) {
            return new TeamReport(source);
        }

        @Override
        public TeamReport[] newArray(int size) {
            return new TeamReport[size];
        }
    };
    @SerializedName("last_results_in_league")
    private ArrayList<String> lastResultsInLeague = new ArrayList<>();
    @SerializedName("league_position")
    private int leaguePosition = 0;
    /**
     * This field has no initializer, so it stays null when the JSON lacks the key, and toString
     * checks for that.
     */
    @SerializedName("starter_player_ids")
    private ArrayList<Long> starterPlayerIds;
    /**
     * With no SerializedName, Gson matches the JSON key "lineup" by the field name.
     */
    private ArrayList<Long> lineup = new ArrayList<>();


    public TeamReport() {

    }

    /**
     * Reads in the order writeToParcel wrote: results, position, lineup, then starter ids. A null
     * list written with writeSerializable comes back as null.
     */
    private TeamReport(Parcel in) {
        this.lastResultsInLeague = (ArrayList<String>) in.readSerializable();
        this.leaguePosition = in.readInt();
        this.lineup = (ArrayList<Long>) in.readSerializable();
        this.starterPlayerIds = (ArrayList<Long>) in.readSerializable();
    }

    public int getLeaguePosition() {
        return leaguePosition;
    }

    public ArrayList<Long> getStarterPlayerIds() {
        return starterPlayerIds;
    }

    public ArrayList<Long> getLineup() {
        return lineup;
    }

    @Override
    public String toString() {
        // Each list is turned into an array for deepToString, so a lineup of 5 and 9 prints as [5,
        // 9].
        return "TeamReport{" +
                "lastResultsInLeague=" + Arrays.deepToString(lastResultsInLeague.toArray()) +
                ", leaguePosition=" + leaguePosition +
                ", starterPlayerIds=" + (starterPlayerIds == null ? "null" : Arrays.deepToString(starterPlayerIds.toArray())) +
                ", lineup=" + Arrays.deepToString(lineup.toArray()) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.lastResultsInLeague);
        dest.writeInt(this.leaguePosition);
        dest.writeSerializable(this.lineup);
        dest.writeSerializable(this.starterPlayerIds);
    }

}

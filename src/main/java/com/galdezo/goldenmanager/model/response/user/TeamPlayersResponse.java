/*
 * Holds the team players and market players of one response, filled by Gson from JSON and passed
 * between Android components as a Parcelable. Both lists start empty, so the getters return an
 * empty list rather than null when the JSON lacks their keys. Writing and reading the parcel both
 * handle the lists in one fixed order, teamPlayers then players.
 */
package com.galdezo.goldenmanager.model.response.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.model.pojos.market.Player;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Response for the team players endpoint.
 */

public class TeamPlayersResponse implements Parcelable {

    @SerializedName("team_players")
    private ArrayList<TeamPlayer> teamPlayers = new ArrayList<>();

    /**
     * Without a SerializedName, Gson matches this field by its own name, "players".
     */
    private ArrayList<Player> players = new ArrayList<>();

    public TeamPlayersResponse() {
    }

    public ArrayList<TeamPlayer> getTeamPlayers() {
        return teamPlayers;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    @Override
    public String toString() {
        return "TeamPlayersResponse{" +
                "teamPlayers=" + Arrays.deepToString(teamPlayers.toArray()) +
                ", players=" + Arrays.deepToString(players.toArray()) +
                '}';
    }

    /**
     * Reads each list with its element type's CREATOR in the same order writeToParcel writes them;
     * swapping these two lines would read Player data as TeamPlayer and the reverse.
     */
    protected TeamPlayersResponse(Parcel in) {
        teamPlayers = in.createTypedArrayList(TeamPlayer.CREATOR);
        players = in.createTypedArrayList(Player.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(teamPlayers);
        dest.writeTypedList(players);
    }

    public static final Creator<TeamPlayersResponse> CREATOR = new Creator<TeamPlayersResponse>() {
        @Override
        public TeamPlayersResponse createFromParcel(Parcel in) {
            return new TeamPlayersResponse(in);
        }

        @Override
        public TeamPlayersResponse[] newArray(int size) {
            return new TeamPlayersResponse[size];
        }
    };
}

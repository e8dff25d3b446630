/*
 * Holds the body of a live-match reply: one LiveMatch plus lists of squads and players, which Gson
 * fills from the live_match, match_squads and match_players keys. It also implements Parcelable so
 * an instance can pass between Android components. writeToParcel flattens the three fields, and
 * the Parcel constructor, reached through CREATOR, rebuilds them.
 */
package com.galdezo.goldenmanager.model.response.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.match.model.LiveMatch;
import com.galdezo.goldenmanager.match.model.MatchPlayer;
import com.galdezo.goldenmanager.match.model.MatchSquad;

import java.util.ArrayList;

public class LiveMatchResponse implements Parcelable {
    @Override
    public String toString() {
        return "LiveMatchResponse(liveMatch=" + getLiveMatch() + ", matchSquads=" + getMatchSquads() + ", matchPlayers="
        + getMatchPlayers() + ")";
    }

    @SerializedName("live_match")
    private LiveMatch liveMatch;

    public LiveMatchResponse() {
    }

    public LiveMatch getLiveMatch() {
        return liveMatch;
    }


    /**
     * Starts as an empty list, because Gson builds the object through the no-argument constructor.
     * So when the reply lacks match_squads, callers get an empty list rather than null; the same
     * holds for matchPlayers below.
     */
    @SerializedName("match_squads")
    private ArrayList<MatchSquad> matchSquads = new ArrayList<>();

    @SerializedName("match_players")
    private ArrayList<MatchPlayer> matchPlayers = new ArrayList<>();


    /**
     * Reads fields in the order writeToParcel wrote them: the match, then squads, then players.
     * Reordering either side mixes up the data.
     */
    protected LiveMatchResponse(Parcel in) {
        liveMatch = in.readParcelable(LiveMatch.class.getClassLoader());
        matchSquads = in.createTypedArrayList(MatchSquad.CREATOR);
        matchPlayers = in.createTypedArrayList(MatchPlayer.CREATOR);
    }

    public static final Creator<LiveMatchResponse> CREATOR = new Creator<LiveMatchResponse>() {
        @Override
        public LiveMatchResponse createFromParcel(Parcel in) {
            return new LiveMatchResponse(in);
        }

        @Override
        public LiveMatchResponse[] newArray(int size) {
            return new LiveMatchResponse[size];
        }
    };

    public ArrayList<MatchSquad> getMatchSquads() {
        return matchSquads;
    }

    public ArrayList<MatchPlayer> getMatchPlayers() {
        return matchPlayers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(liveMatch, 0);
        dest.writeTypedList(matchSquads);
        dest.writeTypedList(matchPlayers);

    }
}

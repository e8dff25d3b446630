/*
 * Parcelable container that carries a match, its summary, a home/away flag, a player map keyed by
 * id and a list of team-stat rows between Android components. writeToParcel and the Parcel
 * constructor handle the fields in the same order, which both sides must keep in step.
 */
package com.galdezo.goldenmanager.match_summary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary;
import com.galdezo.goldenmanager.model.pojos.market.Player;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchSummaryBundle implements Parcelable {

    private Match match;
    private MatchSummary matchSummary;
    private boolean playAtHome;
    /**
     * Starts as an empty map, but setPlayers can replace it with any map.
     */
    private HashMap<Long, Player> players = new HashMap<>();
    private ArrayList<MatchSummaryTeamStatsDataBundle> adapterData;

    public void setMatchSummary(MatchSummary matchSummary) {
        this.matchSummary = matchSummary;
    }

    public void setPlayAtHome(boolean playAtHome) {
        this.playAtHome = playAtHome;
    }

    public void setPlayers(HashMap<Long, Player> players) {
        this.players = players;
    }


    public MatchSummaryBundle() {
    }

    public MatchSummary getMatchSummary() {
        return matchSummary;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other corrupts every later field.
     */
    protected MatchSummaryBundle(Parcel in) {
        match = in.readParcelable(Match.class.getClassLoader());
        matchSummary = in.readParcelable(MatchSummary.class.getClassLoader());
        // The boolean travels as one byte, 1 for true and 0 for false.
        playAtHome = in.readByte() != 0;
        // The map goes through Java serialization, so its keys and Player values must be
        // Serializable.
        players = (HashMap) in.readSerializable();
        adapterData = in.createTypedArrayList(MatchSummaryTeamStatsDataBundle.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(match, 0);
        dest.writeParcelable(matchSummary, 0);
        dest.writeByte((byte) (playAtHome ? 1 : 0));
        dest.writeSerializable(players);
        dest.writeTypedList(adapterData);
    }

    /**
     * Android rebuilds instances of a Parcelable type through this static CREATOR.
     */
    public static final Parcelable.Creator<MatchSummaryBundle> CREATOR = new Parcelable.Creator<MatchSummaryBundle>() {
        public MatchSummaryBundle createFromParcel(Parcel source) {
            return new MatchSummaryBundle(source);
        }

        public MatchSummaryBundle[] newArray(int size) {
            return new MatchSummaryBundle[size];
        }
    };
}

/*
 * Holds a tournament as an ordered list of rounds, each holding groups of pairings, along with an
 * id and myLastFinalRound, so the whole tree can be passed as one Parcelable. Writing recurses
 * through writeTypedList into each round's own writeToParcel, and reading rebuilds the list with
 * TournamentRound.CREATOR in the same order.
 */
package com.galdezo.goldenmanager.championships.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class TournamentBundle implements Parcelable {

    private long id;
    private int myLastFinalRound;
    /**
     * The list starts empty, so addTournamentRound works on a fresh instance; the Parcel
     * constructor replaces it with a newly created list.
     */
    private ArrayList<TournamentRound> tournamentRounds = new ArrayList<>();

    public void setMyLastFinalRound(int myLastFinalRound) {
        this.myLastFinalRound = myLastFinalRound;
    }

    public int getMyLastFinalRound() {
        return myLastFinalRound;
    }

    public TournamentBundle() {
    }

    protected TournamentBundle(Parcel in) {
        this.id = in.readLong();
        this.myLastFinalRound = in.readInt();
        this.tournamentRounds = in.createTypedArrayList(TournamentRound.CREATOR);
    }

    /**
     * Returns the live list, so changes made by callers alter this bundle.
     */
    public ArrayList<TournamentRound> getTournamentRounds() {
        return tournamentRounds;
    }

    public void addTournamentRound(TournamentRound tournamentRound) {
        tournamentRounds.add(tournamentRound);
    }

    @Override
    public String toString() {
        return "TournamentBundle{" +
                "id=" + id +
                ", myLastFinalRound=" + myLastFinalRound +
                ", tournamentRounds=" + Arrays.deepToString(tournamentRounds.toArray()) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.myLastFinalRound);
        dest.writeTypedList(this.tournamentRounds);
    }

    public static final Parcelable.Creator<TournamentBundle> CREATOR = new Parcelable.Creator<TournamentBundle>() {
        @Override
        public TournamentBundle createFromParcel(Parcel source) {
            return new TournamentBundle(source);
        }

        @Override
        public TournamentBundle[] newArray(int size) {
            return new TournamentBundle[size];
        }
    };
}

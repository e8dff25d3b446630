/*
 * Groups the pairings of one round under a string id and flattens them into a Parcel as the id
 * followed by a typed list of pairings.
 */
package com.galdezo.goldenmanager.championships.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class TournamentGroup implements Parcelable {

    private String id;
    private ArrayList<TournamentPairing> tournamentPairings = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public TournamentGroup() {
    }

    /**
     * This constructor is private, so CREATOR is the only way to build a group from a Parcel. It
     * reads the pairings into the list created by the field initializer rather than replacing that
     * list; this works because field initializers run before the constructor body.
     */
    private TournamentGroup(Parcel in) {
        this.id = in.readString();
        in.readTypedList(tournamentPairings, TournamentPairing.CREATOR);
    }

    public ArrayList<TournamentPairing> getTournamentPairings() {
        return tournamentPairings;
    }

    public void addTournamentPairing(TournamentPairing tournamentPairing) {
        tournamentPairings.add(tournamentPairing);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TournamentGroup{" +
                "id='" + id + '\'' +
                ", tournamentPairings=" + Arrays.deepToString(tournamentPairings.toArray()) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeTypedList(this.tournamentPairings);
    }

    public static final Parcelable.Creator<TournamentGroup> CREATOR = new Parcelable.Creator<TournamentGroup>() {
        @Override
        public TournamentGroup createFromParcel(Parcel source) {
            return new TournamentGroup(source);
        }

        @Override
        public TournamentGroup[] newArray(int size) {
            return new TournamentGroup[size];
        }
    };
}

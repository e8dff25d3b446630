/*
 * Holds one tournament group as an id and an ordered list of pairings, and passes the whole group,
 * pairings included, through a Parcel. Groups are filled one pairing at a time with
 * addTournamentPairing and are held in a round's group list.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TournamentGroup implements Parcelable {

    //region BUBBLE DATA
    String id;
    ArrayList<TournamentPairing> tournamentPairings;

    @SuppressWarnings("UnusedDeclaration")
    public TournamentGroup() {
        // The list is created here so addTournamentPairing can append without a null check.
        tournamentPairings = new ArrayList<>();
    }
    //endregion

    private TournamentGroup(Parcel in) {
        id = in.readString();
        tournamentPairings = new ArrayList<>();
        // The list must exist before readTypedList fills it. Each entry is rebuilt with
        // TournamentPairing.CREATOR in the order writeTypedList wrote them.
        in.readTypedList(tournamentPairings, TournamentPairing.CREATOR);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the group's own list, not a copy, so changes made through it alter this group.
     */
    public ArrayList<TournamentPairing> getTournamentPairings() {
        return tournamentPairings;
    }

    public void addTournamentPairing(TournamentPairing tournamentPairing) {
        this.tournamentPairings.add(tournamentPairing);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(tournamentPairings);
    }

    public static final Creator<TournamentGroup> CREATOR = new Creator<TournamentGroup>() {
        @Override
        public TournamentGroup createFromParcel(Parcel source) {
            return readTournamentGroup(source);
        }

        @Override
        public TournamentGroup[] newArray(int size) {
            return newTournamentGroupArray(size);
        }

        public TournamentGroup readTournamentGroup(Parcel source) {
            return new TournamentGroup(source);
        }

        public TournamentGroup[] newTournamentGroupArray(int source) {
            return new TournamentGroup[source];
        }
    };
}

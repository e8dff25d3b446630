/*
 * Describes one tournament round: an id, first-leg and second-leg dates kept as strings, and the
 * groups in that round. Writing a round to a Parcel writes its strings and then every group, and
 * each group then writes its pairings. One writeToParcel call therefore carries the round's whole
 * tree, and the private Parcel constructor rebuilds it in the same order.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TournamentRound implements Parcelable {

    //region BUBBLE DATA
    String id;
    String first_leg_date;
    String second_leg_date;
    ArrayList<TournamentGroup> tournamentGroups;

    @SuppressWarnings("UnusedDeclaration")
    public TournamentRound() {
        // Starting with an empty list lets addTournamentGroup append straight away.
        tournamentGroups = new ArrayList<>();
    }
    //endregion

    private TournamentRound(Parcel in) {
        id = in.readString();
        first_leg_date = in.readString();
        second_leg_date = in.readString();

        tournamentGroups = new ArrayList<>();
        // Each group is rebuilt through TournamentGroup.CREATOR together with its pairings. This
        // read must come after the three strings, because writeToParcel writes them first.
        in.readTypedList(tournamentGroups, TournamentGroup.CREATOR);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirst_leg_date(String first_leg_date) {
        this.first_leg_date = first_leg_date;
    }

    public void setSecond_leg_date(String second_leg_date) {
        this.second_leg_date = second_leg_date;
    }

    public ArrayList<TournamentGroup> getTournamentGroups() {
        return tournamentGroups;
    }

    public void addTournamentGroup(TournamentGroup tournamentGroup) {
        this.tournamentGroups.add(tournamentGroup);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(first_leg_date);
        dest.writeString(second_leg_date);
        dest.writeTypedList(tournamentGroups);
    }

    public static final Creator<TournamentRound> CREATOR = new Creator<TournamentRound>() {
        @Override
        public TournamentRound createFromParcel(Parcel source) {
            return readTournamentRound(source);
        }

        @Override
        public TournamentRound[] newArray(int size) {
            return newTournamentRoundArray(size);
        }

        public TournamentRound readTournamentRound(Parcel source) {
            return new TournamentRound(source);
        }

        public TournamentRound[] newTournamentRoundArray(int source) {
            return new TournamentRound[source];
        }
    };
}

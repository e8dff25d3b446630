/*
 * Describes one round of a tournament: its id, its first and second leg dates kept as strings, and
 * the groups played in it. It sits between TournamentBundle and TournamentGroup in the Parcel
 * tree, writing its strings and then handing each group to that group's own writeToParcel.
 */
package com.galdezo.goldenmanager.championships.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class TournamentRound implements Parcelable {

    private String id;
    private String firstLegDate;

    public void setFirstLegDate(String firstLegDate) {
        this.firstLegDate = firstLegDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSecondLegDate(String secondLegDate) {
        this.secondLegDate = secondLegDate;
    }

    /**
     * Declared after the setters that use it, which Java allows; it is parceled between
     * firstLegDate and tournamentGroups.
     */
    private String secondLegDate;
    private ArrayList<TournamentGroup> tournamentGroups = new ArrayList<>();

    public TournamentRound() {
    }

    /**
     * Reads in the same order as writeToParcel: id, first leg date, second leg date, then the
     * groups. A string written as null comes back as null.
     */
    protected TournamentRound(Parcel in) {
        this.id = in.readString();
        this.firstLegDate = in.readString();
        this.secondLegDate = in.readString();
        this.tournamentGroups = in.createTypedArrayList(TournamentGroup.CREATOR);
    }

    public ArrayList<TournamentGroup> getTournamentGroups() {
        return tournamentGroups;
    }

    public void addTournamentGroup(TournamentGroup tournamentGroup) {
        tournamentGroups.add(tournamentGroup);
    }

    @Override
    public String toString() {
        return "TournamentRound{" +
                "id='" + id + '\'' +
                ", first_leg_date='" + firstLegDate + '\'' +
                ", second_leg_date='" + secondLegDate + '\'' +
                ", tournamentGroups=" + Arrays.deepToString(tournamentGroups.toArray()) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.firstLegDate);
        dest.writeString(this.secondLegDate);
        dest.writeTypedList(this.tournamentGroups);
    }

    public static final Parcelable.Creator<TournamentRound> CREATOR = new Parcelable.Creator<TournamentRound>() {
        @Override
        public TournamentRound createFromParcel(Parcel source) {
            return new TournamentRound(source);
        }

        @Override
        public TournamentRound[] newArray(int size) {
            return new TournamentRound[size];
        }
    };
}

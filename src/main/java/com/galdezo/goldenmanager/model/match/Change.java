/*
 * Holds an intensity id, a mentality id, a lineup as a list of longs and the ids of starting match
 * players, and carries them between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor must handle the four fields in the same order, since a Parcel stores
 * values by position and not by name.
 */
package com.galdezo.goldenmanager.model.match;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Change implements Parcelable {

    private long intensity_id;
    private long mentality_id;
    private ArrayList<Long> lineup;
    private ArrayList<String> starter_match_player_ids;

    /**
     * Stores the given list references as they are, without copying, so later changes the caller
     * makes to those lists show up in this object.
     */
    public Change(long intensity_id, long mentality_id, ArrayList<Long> lineup, ArrayList<String> starter_match_player_ids) {
        this.intensity_id = intensity_id;
        this.mentality_id = mentality_id;
        this.lineup = lineup;
        this.starter_match_player_ids = starter_match_player_ids;
    }

    @Override
    public String toString() {
        return "Change{" +
                "intensity_id=" + intensity_id +
                ", mentality_id=" + mentality_id +
                ", lineup=" + lineup +
                ", starter_match_player_ids=" + starter_match_player_ids +
                '}';
    }

    /**********************************************
     ****************** PARCELABLE ****************
     **********************************************/

    public static final Parcelable.Creator<Change> CREATOR = new Parcelable.Creator<Change>() {
        // Rebuilds a Change by handing the parcel to the private constructor; newArray only
        // allocates an array whose slots are all null.
        @Override
        public Change createFromParcel(Parcel in) {
            return createChange(in);
        }

        @Override
        public Change[] newArray(int size) {
            return createChangeArray(size);
        }

        public Change createChange(Parcel in) {
            return new Change(in);
        }

        public Change[] createChangeArray(int size) {
            return new Change[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.intensity_id);
        dest.writeLong(this.mentality_id);
        // Both lists go through Java serialization, so the reader must call readSerializable for
        // each of them, lineup first.
        dest.writeSerializable(this.lineup);
        dest.writeSerializable(this.starter_match_player_ids);
    }

    /**
     * Leaves both ids at zero and both lists null, so toString prints null for them until they are
     * filled in.
     */
    public Change() {
    }

    private Change(Parcel in) {
        this.intensity_id = in.readLong();
        this.mentality_id = in.readLong();
        this.lineup = (ArrayList<Long>) in.readSerializable();
        this.starter_match_player_ids = (ArrayList<String>) in.readSerializable();
    }
}

/*
 * Holds a named lineup as an ordered list of position ids, read from the JSON key position_ids,
 * and parcels it together with the inherited id.
 */
package com.galdezo.goldenmanager.lineup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

public class Lineup extends IdentifiedObject implements Parcelable {

    private String name;

    @SerializedName("position_ids")
    private ArrayList<Long> positionIds = new ArrayList<>();

    public Lineup() {
    }

    @Override
    public String toString() {
        return "Lineup{" +
                "name='" + name + '\'' +
                ", positionIds=" + positionIds +
                '}';
    }

    public String getName() {
        return name;
    }

    public ArrayList<Long> getPositionIds() {
        return positionIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The list goes through Java serialization, which works because ArrayList and Long are
        // both Serializable; name, list and id must be read back in this order.
        dest.writeSerializable(this.positionIds);
        dest.writeLong(this.id);
    }

    private Lineup(Parcel in) {
        this.name = in.readString();
        // readSerializable returns Object, so this cast is unchecked and holds only because
        // writeToParcel writes an ArrayList<Long> into this slot.
        this.positionIds = (ArrayList<Long>) in.readSerializable();
        this.id = in.readLong();
    }

    public static final Parcelable.Creator<Lineup> CREATOR = new Parcelable.Creator<Lineup>() {
        public Lineup createFromParcel(Parcel source) {
            return new Lineup(source);
        }

        public Lineup[] newArray(int size) {
            return new Lineup[size];
        }
    };
}

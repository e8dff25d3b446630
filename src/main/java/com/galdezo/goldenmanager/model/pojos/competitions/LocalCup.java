/*
 * Holds a local cup's numeric id, metal name and round ids, and parcels them in the order id,
 * metal name, round list. The private constructor reads them back in that same order.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LocalCup implements Parcelable {

    private long id;
    /**
     * Defaults to "golden" for objects built with the no-argument constructor. Reading from a
     * parcel overwrites it, with null if null was written.
     */
    private String metal_name = "golden";
    private ArrayList<String> round_ids = new ArrayList<>();

    public LocalCup() {
    }

    private LocalCup(Parcel in) {
        this.id = in.readLong();
        this.metal_name = in.readString();
        this.round_ids = (ArrayList<String>) in.readSerializable();
    }

    @Override
    public String toString() {
        // The output is labelled Tournament rather than with the class name.
        return "Tournament{" +
                "id=" + id +
                ", metal_name='" + metal_name + '\'' +
                ", round_ids=" + round_ids +
                '}';
    }

    public long getId() {
        return id;
    }

    public String getMetal_name() {
        return metal_name;
    }

    public ArrayList<String> getRound_ids() {
        return round_ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.metal_name);
        dest.writeSerializable(this.round_ids);
    }

    public static final Creator<LocalCup> CREATOR = new Creator<LocalCup>() {
        public LocalCup createFromParcel(Parcel in) {
            return new LocalCup(in);
        }

        public LocalCup[] newArray(int size) {
            return new LocalCup[size];
        }
    };
}

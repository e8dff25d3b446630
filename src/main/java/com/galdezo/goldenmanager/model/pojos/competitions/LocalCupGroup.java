/*
 * Holds a local cup group's string id and its list of pairing ids, and passes them through a
 * Parcel. They are written and read in the same order: the id, then the serialized list.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LocalCupGroup implements Parcelable {

    String id;
    ArrayList<Long> pairing_ids = new ArrayList<>();

    public LocalCupGroup() {
    }

    /**
     * Public, so code other than CREATOR can also rebuild a group from a Parcel. The parcel must
     * be positioned at the id written by writeToParcel.
     */
    public LocalCupGroup(Parcel in) {
        this.id = in.readString();
        this.pairing_ids = (ArrayList<Long>) in.readSerializable();
    }

    public String getId() {
        return id;
    }

    public ArrayList<Long> getPairing_ids() {
        return pairing_ids;
    }

    @Override
    public String toString() {
        return "LocalCupGroup{" +
                "id='" + id + '\'' +
                ", pairing_ids=" + pairing_ids +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.id);
        dest.writeSerializable(this.pairing_ids);
    }

    public static final Creator CREATOR = new Creator() {
        public LocalCupGroup createFromParcel(Parcel in) {
            return new LocalCupGroup(in);
        }

        public LocalCupGroup[] newArray(int size) {
            return new LocalCupGroup[size];
        }
    };
}

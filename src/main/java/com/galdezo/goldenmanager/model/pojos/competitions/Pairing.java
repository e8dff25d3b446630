/*
 * Links the first and second leg match ids of a pairing under a numeric id. They pass through a
 * Parcel written and read in the order id, first leg, second leg.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import android.os.Parcel;
import android.os.Parcelable;

public class Pairing implements Parcelable {

    long id;
    String first_leg_match_id;
    String second_leg_match_id;

    public Pairing() {
    }

    /**
     * Public, so a Pairing can be read directly from a Parcel. The reads must stay in
     * writeToParcel's order, and either match id comes back null if null was written.
     */
    public Pairing(Parcel in) {
        this.id = in.readLong();
        this.first_leg_match_id = in.readString();
        this.second_leg_match_id = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getFirst_leg_match_id() {
        return first_leg_match_id;
    }

    public String getSecond_leg_match_id() {
        return second_leg_match_id;
    }

    @Override
    public String toString() {
        return "Pairing{" +
                "id=" + id +
                ", first_leg_match_id='" + first_leg_match_id + '\'' +
                ", second_leg_match_id='" + second_leg_match_id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.first_leg_match_id);
        dest.writeString(this.second_leg_match_id);
    }

    public static final Creator CREATOR = new Creator() {
        public Pairing createFromParcel(Parcel in) {
            return new Pairing(in);
        }

        public Pairing[] newArray(int size) {
            return new Pairing[size];
        }
    };
}

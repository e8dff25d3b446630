/*
 * Holds three int adjustments, attack, passing and defense, that travel nested inside a Mentality
 * parcel. The class has no accessors; the no-arg constructor leaves all three at 0 and the Parcel
 * constructor restores them.
 */
package com.galdezo.goldenmanager.lineup.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MentalityChange implements Parcelable {

    private int attack;
    private int passing;
    private int defense;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order attack, passing, defense must match the Parcel constructor; all three are
        // ints, so a swap would not fail but would move values between fields.
        dest.writeInt(this.attack);
        dest.writeInt(this.passing);
        dest.writeInt(this.defense);
    }

    public MentalityChange() {
    }

    private MentalityChange(Parcel in) {
        this.attack = in.readInt();
        this.passing = in.readInt();
        this.defense = in.readInt();
    }

    public static final Parcelable.Creator<MentalityChange> CREATOR = new Parcelable.Creator<MentalityChange>() {
        public MentalityChange createFromParcel(Parcel source) {
            return new MentalityChange(source);
        }

        public MentalityChange[] newArray(int size) {
            return new MentalityChange[size];
        }
    };
}

/*
 * Parcelable set of three int adjustments, attack, passing and defense, which Mentality uses for
 * both its improvements and its reductions. It carries no id, and the three ints are written and
 * read in one fixed order.
 */
package com.galdezo.goldenmanager.model.pojos.lineup;

import android.os.Parcel;
import android.os.Parcelable;

public class MentalityChange implements Parcelable {

    private int attack;

    private int passing;

    private int defense;


    public static final Creator<MentalityChange> CREATOR = new Creator<MentalityChange>() {
        @Override
        public MentalityChange createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public MentalityChange[] newArray(int i) {
            return createArray(i);
        }

        public MentalityChange parseParcel(Parcel parcel) {
            return new MentalityChange(parcel);
        }

        public MentalityChange[] createArray(int i) {
            return new MentalityChange[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order attack, passing, defense must match the Parcel constructor below.
        parcel.writeInt(attack);
        parcel.writeInt(passing);
        parcel.writeInt(defense);
    }

    public MentalityChange() {

    }


    private MentalityChange(Parcel parcel) {
        this.attack = parcel.readInt();
        this.passing = parcel.readInt();
        this.defense = parcel.readInt();
    }

}

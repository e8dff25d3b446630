/*
 * Holds a user's available and blocked amounts of money and ingots, which Gson parses, and passes
 * between Android components as a Parcelable of four longs. Lombok supplies getters, toString, and
 * equals and hashCode that compare field by field, while only the two available amounts get
 * setters.
 */
package com.galdezo.goldenmanager.model.pojos.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public class Wallet implements Parcelable {

    public static Parcelable.Creator<Wallet> CREATOR = new Parcelable.Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel source) {
            return new Wallet(source);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };

    @Setter
    @SerializedName("available_money")
    private long availableMoney = 0;
    @Setter
    @SerializedName("available_ingots")
    private long availableIngots = 0;
    /**
     * The blocked amounts have no setter, so after construction only Gson or the Parcel
     * constructor sets them.
     */
    @SerializedName("blocked_money")
    private long bloquedMoney = 0;
    @SerializedName("blocked_ingots")
    private long bloquedIngots = 0;

    public Wallet() {

    }

    /**
     * Reads the four longs in the order writeToParcel writes them: available money, available
     * ingots, then the two blocked amounts.
     */
    private Wallet(Parcel in) {
        availableMoney = in.readLong();
        availableIngots = in.readLong();
        bloquedMoney = in.readLong();
        bloquedIngots = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(availableMoney);
        dest.writeLong(availableIngots);
        dest.writeLong(bloquedMoney);
        dest.writeLong(bloquedIngots);
    }
}

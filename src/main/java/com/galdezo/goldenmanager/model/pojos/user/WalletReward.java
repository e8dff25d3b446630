/*
 * Holds a wallet reward made of a money amount, an ingot amount and a transaction concept. It is
 * built through Lombok's constructors or builder and passes between Android components as a
 * Parcelable.
 */
package com.galdezo.goldenmanager.model.pojos.user;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Getter
@EqualsAndHashCode
@ToString
public class WalletReward implements Parcelable {
    public static long DEFAULT_AWARD = 0;

    /**
     * The no-args constructor leaves both amounts at DEFAULT_AWARD, which is 0, and the concept as
     * an empty string.
     */
    private long totalMoney = DEFAULT_AWARD;
    private long totalIngots = DEFAULT_AWARD;
    private String conceptTransaction = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.totalMoney);
        dest.writeLong(this.totalIngots);
        dest.writeString(this.conceptTransaction);
    }

    /**
     * Called by CREATOR. It reads the two longs and then the string in the order writeToParcel
     * writes them.
     */
    WalletReward(Parcel in) {
        this.totalMoney = in.readLong();
        this.totalIngots = in.readLong();
        this.conceptTransaction = in.readString();
    }

    public static final Parcelable.Creator<WalletReward> CREATOR = new Parcelable.Creator<WalletReward>() {
        @Override
        public WalletReward createFromParcel(Parcel source) {
            return new WalletReward(source);
        }

        @Override
        public WalletReward[] newArray(int size) {
            return new WalletReward[size];
        }
    };
}

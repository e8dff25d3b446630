/*
 * Carries one position's prize data (ingots and money) plus promotion and relegation flags, so it
 * can be passed between Android components as a Parcelable. Lombok supplies the no-arg, all-args
 * and builder construction, and the Parcel constructor rebuilds an instance from the exact
 * sequence that writeToParcel emits.
 */
package com.galdezo.goldenmanager.championships.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Bundle to transfer the rules and prizes data.
 */
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class RulesAndPrizesBundle implements Parcelable {

    private int position;
    private int ingots;
    private long money;
    private boolean promotion, relegation;

    public int getPosition() {
        return position;
    }

    public int getIngots() {
        return ingots;
    }

    public long getMoney() {
        return money;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public boolean isRelegation() {
        return relegation;
    }

    /**
     * Gives the position as text for display; for example, 3 becomes "3".
     */
    public String getTxtPosition() {
        return String.valueOf(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or values land
        // in the wrong fields.
        dest.writeInt(this.position);
        dest.writeInt(this.ingots);
        dest.writeLong(this.money);
        // Each boolean is stored as one byte, 1 for true and 0 for false; reading treats any
        // nonzero byte as true.
        dest.writeByte(promotion ? (byte) 1 : (byte) 0);
        dest.writeByte(relegation ? (byte) 1 : (byte) 0);
    }

    protected RulesAndPrizesBundle(Parcel in) {
        this.position = in.readInt();
        this.ingots = in.readInt();
        this.money = in.readLong();
        this.promotion = in.readByte() != 0;
        this.relegation = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RulesAndPrizesBundle> CREATOR = new Parcelable.Creator<RulesAndPrizesBundle>() {
        @Override
        public RulesAndPrizesBundle createFromParcel(Parcel source) {
            return new RulesAndPrizesBundle(source);
        }

        @Override
        public RulesAndPrizesBundle[] newArray(int size) {
            return new RulesAndPrizesBundle[size];
        }
    };
}

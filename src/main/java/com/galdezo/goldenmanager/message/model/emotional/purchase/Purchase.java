/*
 * Parcelable Lombok bean for a store purchase: its kind, pack, money and ingot amounts and product
 * image. It is written to and read from a Parcel in one fixed order.
 */
package com.galdezo.goldenmanager.message.model.emotional.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * A purchase made in the currency store, as told by a wallet transaction.
 */
@Data
public class Purchase implements Parcelable {

    public enum Type {
        MONEY_PACK, INGOTS_PACK, OFFER, UNKNOWN
    }

    private String id;
    private Type type;
    private String pack;
    private long money;
    private long ingots;
    private String productImage;

    public Purchase() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The type travels as its ordinal, with -1 for null; OFFER, for example, is 2. Adding or
        // reordering constants changes what a parcelled number means.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.pack);
        dest.writeLong(this.money);
        dest.writeLong(this.ingots);
        dest.writeString(this.productImage);
    }

    protected Purchase(Parcel in) {
        this.id = in.readString();
        int tmpType = in.readInt();
        // Reads must mirror the write order exactly; an ordinal outside values() would throw
        // ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.pack = in.readString();
        this.money = in.readLong();
        this.ingots = in.readLong();
        this.productImage = in.readString();
    }

    public static final Parcelable.Creator<Purchase> CREATOR = new Parcelable.Creator<Purchase>() {
        @Override
        public Purchase createFromParcel(Parcel source) {
            return new Purchase(source);
        }

        @Override
        public Purchase[] newArray(int size) {
            return new Purchase[size];
        }
    };
}

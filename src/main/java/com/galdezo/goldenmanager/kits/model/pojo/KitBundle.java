/*
 * Extends Kit with selection and shop state: enabled, equipped, official-product flags, a team kit
 * type id, two resource ids and a price string. Every public constructor goes through Kit's
 * four-argument constructor, so the type is re-resolved from the source kit's name instead of
 * copied. Parceling writes the Kit fields first and these fields after them, in the same order the
 * parcel constructor reads them.
 */
package com.galdezo.goldenmanager.kits.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class KitBundle extends Kit {

    @Setter
    private boolean enabled;
    @Setter
    private boolean equipped;
    private boolean officialProduct;
    
    @Getter
    private long teamKitTypeId = 0L;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEquipped() {
        return equipped;
    }

    public boolean isOfficialProduct() {
        return officialProduct;
    }

    /**
     * super(in) must run first because the base fields come first in the parcel.
     */
    protected KitBundle(Parcel in) {
        super(in);
        this.enabled = in.readByte() != 0;
        this.equipped = in.readByte() != 0;
        this.officialProduct = in.readByte() != 0;
        this.teamKitTypeId = in.readLong();
        // The two resource ids are assigned only here; the other constructors and the class's
        // setters never set them, so they stay 0 unless they come from a parcel.
        this.imgIconResource = in.readInt();
        this.imgKitResource = in.readInt();
        this.price = in.readString();
    }

    /**
     * price is final and must be set in every constructor; here it is empty. The flags stay false
     * and teamKitTypeId stays 0.
     */
    public KitBundle(Kit type) {
        // isNewPack is false here, so a source kit named "BARCELONA" whose type is BARCELONA_2017
        // yields a bundle typed BARCELONA.
        super(type.getName(), type.getPrimaryColor(), type.getSecondaryColor(), false);
        this.price = "";
    }

    public KitBundle(Kit type, boolean enabled, String price, boolean officialProduct, long teamKitTypeId, boolean isNewPack) {
        super(type.getName(), type.getPrimaryColor(), type.getSecondaryColor(), isNewPack);
        this.enabled = enabled;
        this.price = price;
        this.officialProduct = officialProduct;
        this.teamKitTypeId = teamKitTypeId;
    }

    @Getter
    private int imgIconResource;

    @Getter
    private int imgKitResource;

    @Getter
    private final String price;


    public static KitBundle getBasicBundle(){
        // The name is BASIC's kitName "BASIC", which resolves back to Type.BASIC because isNewPack
        // is false.
        return new KitBundle(new Kit(Type.BASIC.kitName,"007fd3","3a7bbc", false));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.equipped ? (byte) 1 : (byte) 0);
        dest.writeByte(this.officialProduct ? (byte) 1 : (byte) 0);
        dest.writeLong(this.teamKitTypeId);
        dest.writeInt(this.imgIconResource);
        dest.writeInt(this.imgKitResource);
        dest.writeString(this.price);
    }

    public static final Parcelable.Creator<KitBundle> CREATOR = new Parcelable.Creator<KitBundle>() {
        @Override
        public KitBundle createFromParcel(Parcel source) {
            return new KitBundle(source);
        }

        @Override
        public KitBundle[] newArray(int size) {
            return new KitBundle[size];
        }
    };
}

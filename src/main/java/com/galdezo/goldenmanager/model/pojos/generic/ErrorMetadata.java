/*
 * ErrorMetadata carries the details attached to an error: a translation key read from the JSON
 * "i18n" field, min and max bounds, and a kit role. Gson fills these fields, and there are no
 * setters, so outside code only reads them. GMError parcels it, and the fields are written and
 * read in the fixed order key, min, max, kitRole. Lombok derives equals, hashCode and toString
 * from all four fields.
 */
package com.galdezo.goldenmanager.model.pojos.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class ErrorMetadata implements Parcelable {

    //<editor-fold desc="FIELDS">
    @SerializedName("i18n")
    private String key;
    /**
     * With no SerializedName, min and max bind to JSON keys of the same name, and they stay 0 when
     * those keys are absent.
     */
    private int min;
    private int max;
    @SerializedName("kit_role")
    private String kitRole;
    //</editor-fold>

    public String getKey() {
        return key;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public String getKitRole() {
        return kitRole;
    }

    //<editor-fold desc="Parcelization">
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeInt(this.min);
        dest.writeInt(this.max);
        dest.writeString(this.kitRole);
    }

    /**
     * The constructor is private, so outside code gets parceled instances through CREATOR rather
     * than by calling new.
     */
    private ErrorMetadata(Parcel in) {
        this.key = in.readString();
        this.min = in.readInt();
        this.max = in.readInt();
        this.kitRole = in.readString();
    }

    public static final Parcelable.Creator<ErrorMetadata> CREATOR = new Parcelable.Creator<ErrorMetadata>() {
        @Override
        public ErrorMetadata createFromParcel(Parcel source) {
            return new ErrorMetadata(source);
        }

        @Override
        public ErrorMetadata[] newArray(int size) {
            return new ErrorMetadata[size];
        }
    };
    //</editor-fold>
}

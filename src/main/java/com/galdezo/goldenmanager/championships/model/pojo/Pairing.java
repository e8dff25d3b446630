/*
 * Links a two-legged tie to its matches by the string ids of the first and second leg, with a
 * numeric id of its own that LocalCupGroup.pairingIds refers to. Lombok generates getters,
 * toString, and equals and hashCode over all three fields. The parcel carries id, then the
 * first-leg id, then the second-leg id.
 */
package com.galdezo.goldenmanager.championships.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class Pairing implements Parcelable {

    @SerializedName("id") private long id;

    @SerializedName("first_leg_match_id") private String firstLegMatchId;

    @SerializedName("second_leg_match_id") private String secondLegMatchId;

    public Pairing() {

    }


    /**
     * This constructor is public, unlike the Parcel constructors of the other model classes here;
     * its reads must stay in writeToParcel's order.
     */
    public Pairing(Parcel in) {
        id = in.readLong();
        firstLegMatchId = in.readString();
        secondLegMatchId = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(firstLegMatchId);
        dest.writeString(secondLegMatchId);
    }


    /**
     * Android finds this field by the name CREATOR to rebuild Pairing objects from a parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override public Pairing createFromParcel(Parcel in) {return new Pairing(in);}

        @Override public Pairing[] newArray(int size) {return new Pairing[size];}
    };
}

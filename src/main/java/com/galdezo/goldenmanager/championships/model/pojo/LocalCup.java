/*
 * Holds a local cup as an id, a metal name and the ids of its rounds. It is parsed from JSON and
 * passed between components as a Parcelable. The three fields are written and read back in the
 * same order: id, metalName, roundIds.
 */
package com.galdezo.goldenmanager.championships.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class LocalCup implements Parcelable {

    @SerializedName("id") private long id;

    /**
     * Gson builds the object through the no-argument constructor, so this "golden" default stays
     * when the JSON omits metal_name; a parcel read overwrites it with whatever was written, null
     * included.
     */
    @SerializedName("metal_name") private String metalName = "golden";

    /**
     * Round ids are strings, matching LocalCupRound.id.
     */
    @SerializedName("round_ids") private ArrayList<String> roundIds = new ArrayList<>();


    public LocalCup() {
    }

    protected LocalCup(Parcel in) {
        id = in.readLong();
        metalName = in.readString();
        roundIds = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(metalName);
        dest.writeStringList(roundIds);
    }

    public static final Parcelable.Creator<LocalCup> CREATOR = new Parcelable.Creator<LocalCup>() {
        @Override public LocalCup createFromParcel(Parcel source) {return new LocalCup(source);}

        @Override public LocalCup[] newArray(int size) {return new LocalCup[size];}
    };
}

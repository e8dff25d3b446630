/*
 * Holds one round of a local cup: its id, the owning cup's id, the dates of both legs and the ids
 * of its groups. It is parsed from JSON and is Parcelable, with writeToParcel and the Parcel
 * constructor walking the five fields in the same order.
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
public class LocalCupRound implements Parcelable {


    @SerializedName("id") private String id;

    /**
     * This is numeric like LocalCup.id, while round and group ids are strings.
     */
    @SerializedName("local_cup_id") private long localCupId;

    /**
     * Leg dates stay as the raw JSON strings; nothing in this class parses them.
     */
    @SerializedName("first_leg_date") private String firstLegDate;

    @SerializedName("second_leg_date") private String secondLegDate;

    @SerializedName("group_ids") private ArrayList<String> groupIds = new ArrayList<>();

    public LocalCupRound() {
    }


    protected LocalCupRound(Parcel in) {
        id = in.readString();
        localCupId = in.readLong();
        firstLegDate = in.readString();
        secondLegDate = in.readString();
        // createStringArrayList returns a fresh list built from what writeStringList wrote,
        // replacing the one from the field initializer.
        groupIds = in.createStringArrayList();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(localCupId);
        dest.writeString(firstLegDate);
        dest.writeString(secondLegDate);
        dest.writeStringList(groupIds);

    }


    public static final Parcelable.Creator<LocalCupRound> CREATOR = new Parcelable.Creator<LocalCupRound>() {
        @Override public LocalCupRound createFromParcel(Parcel source) {return new LocalCupRound(source);}

        @Override public LocalCupRound[] newArray(int size) {return new LocalCupRound[size];}
    };
}

/*
 * Holds one group of a local cup round: a string id and the ids of the pairings in it. It is
 * parsed from JSON and passed as a Parcelable, with the id written before the pairing list and
 * read back in that order.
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
public class LocalCupGroup implements Parcelable {


    @SerializedName("id") private String id;

    /**
     * Pairing ids are longs, matching Pairing.id, while the group's own id is a string, as listed
     * in LocalCupRound.groupIds.
     */
    @SerializedName("pairing_ids") private ArrayList<Long> pairingIds = new ArrayList<>();


    public LocalCupGroup() {

    }

    protected LocalCupGroup(Parcel in) {
        id = in.readString();
        pairingIds = new ArrayList<>();
        // readList fills the list passed in, so the empty list is made first; the Long class
        // loader lets the boxed values be read back.
        in.readList(pairingIds, Long.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeList(pairingIds);

    }


    public static final Parcelable.Creator<LocalCupGroup> CREATOR = new Parcelable.Creator<LocalCupGroup>() {
        @Override public LocalCupGroup createFromParcel(Parcel source) {return new LocalCupGroup(source);}

        @Override public LocalCupGroup[] newArray(int size) {return new LocalCupGroup[size];}
    };
}

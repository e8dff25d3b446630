/*
 * Holds intensity and mentality ids, a lineup of long ids and starter player ids. Gson maps them
 * from snake_case JSON keys, and they can cross Android components as a Parcel. Lombok adds
 * getters, equals, hashCode and toString over all four fields.
 */
package com.galdezo.goldenmanager.match.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class Change implements Parcelable {
    @SerializedName("intensity_id")
    private long intensityId = 0;
    /**
     * Both ids default to 0 when the JSON or the no-argument constructor leaves them unset.
     */
    @SerializedName("mentality_id")
    private long mentalityId = 0;


    @SerializedName("lineup")
    private ArrayList<Long> lineup;

    @SerializedName("starter_match_player_ids")
    private ArrayList<String> startMatchPlayerIds;

    public Change() {
    }

    public Change(long intensityId, long mentalityId, ArrayList<Long> lineup, ArrayList<String> startMatchPlayerIds) {
        this.intensityId = intensityId;
        this.mentalityId = mentalityId;
        this.lineup = lineup;
        this.startMatchPlayerIds = startMatchPlayerIds;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; lineup is always a fresh list
     * here, filled in place by readList.
     */
    protected Change(Parcel in) {
        intensityId = in.readLong();
        mentalityId = in.readLong();
        lineup = new ArrayList<>();
        in.readList(lineup, Long.class.getClassLoader());
        startMatchPlayerIds = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(intensityId);
        dest.writeLong(mentalityId);
        dest.writeList(lineup);
        dest.writeStringList(startMatchPlayerIds);
    }

    public static final Creator<Change> CREATOR = new Creator<Change>() {
        @Override
        public Change createFromParcel(Parcel in) {
            return new Change(in);
        }

        @Override
        public Change[] newArray(int size) {
            return new Change[size];
        }
    };
}

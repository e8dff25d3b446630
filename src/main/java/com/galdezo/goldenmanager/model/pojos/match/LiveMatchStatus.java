/*
 * Parcelable holder of a live match's end date, mapped from the end_date JSON key through Gson's
 * SerializedName.
 */
package com.galdezo.goldenmanager.model.pojos.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Status of a live match; a change of its end date means the match must be reloaded.
 */
public class LiveMatchStatus implements Parcelable {

    /**
     * Raw string as received; it is not parsed into a date here.
     */
    @SerializedName("end_date") private String endDate;

    public String getEndDate() {
        return endDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.endDate);
    }

    /**
     * The only constructor declared, so this class builds instances itself only from a Parcel.
     */
    protected LiveMatchStatus(Parcel in) {
        this.endDate = in.readString();
    }

    public static final Creator<LiveMatchStatus> CREATOR = new Creator<LiveMatchStatus>() {
        public LiveMatchStatus createFromParcel(Parcel source) {
            return new LiveMatchStatus(source);
        }

        public LiveMatchStatus[] newArray(int size) {
            return new LiveMatchStatus[size];
        }
    };
}

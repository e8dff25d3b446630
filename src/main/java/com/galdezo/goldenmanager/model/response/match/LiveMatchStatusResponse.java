/*
 * Wraps one LiveMatchStatus that Gson reads from the live_match_status key and makes it
 * Parcelable. writeToParcel stores the status as a nested parcelable, and the private constructor,
 * called through CREATOR, reads it back.
 */
package com.galdezo.goldenmanager.model.response.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.match.LiveMatchStatus;

public class LiveMatchStatusResponse implements Parcelable {

    @SerializedName("live_match_status")
    private LiveMatchStatus liveMatchStatus;

    public LiveMatchStatus getLiveMatchStatus() {
        return liveMatchStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null status is written as a null marker and comes back as null from readParcelable.
        dest.writeParcelable(this.liveMatchStatus, 0);
    }

    public LiveMatchStatusResponse() {
    }

    private LiveMatchStatusResponse(Parcel in) {
        this.liveMatchStatus = in.readParcelable(LiveMatchStatus.class.getClassLoader());
    }

    public static final Creator<LiveMatchStatusResponse>
            CREATOR = new Creator<LiveMatchStatusResponse>() {
        public LiveMatchStatusResponse createFromParcel(Parcel source) {
            return new LiveMatchStatusResponse(source);
        }

        public LiveMatchStatusResponse[] newArray(int size) {
            return new LiveMatchStatusResponse[size];
        }
    };
}

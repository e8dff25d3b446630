/*
 * Carries a server time value and an app revision string, with Lombok generating getTime,
 * getApp_revision and toString. Parceling writes time as a double and then app_revision as a
 * string, and the private constructor reads them in that order.
 */
package com.galdezo.goldenmanager.model.response.application;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.ToString;

/**
 * A simple POJO/POSO for dealing with heartbeat responses.
 */
@Getter
@ToString
public class HeartbeatResponse implements Parcelable {

    private double time;
    private String app_revision;

    public HeartbeatResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.time);
        dest.writeString(this.app_revision);
    }

    /**
     * Reads must follow the write order exactly, since a Parcel holds raw values with no field
     * names.
     */
    private HeartbeatResponse(Parcel in) {
        this.time = in.readDouble();
        this.app_revision = in.readString();
    }

    public static Creator<HeartbeatResponse> CREATOR = new Creator<HeartbeatResponse>() {
        @Override
        public HeartbeatResponse createFromParcel(Parcel source) {
            return new HeartbeatResponse(source);
        }

        @Override
        public HeartbeatResponse[] newArray(int size) {
            return new HeartbeatResponse[size];
        }
    };
}

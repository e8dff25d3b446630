/*
 * Wraps a single Award so it can be passed between Android components as a Parcelable:
 * writeToParcel stores the award as a nested parcelable, and the private Parcel constructor,
 * reached through CREATOR, reads it back.
 */
package com.galdezo.goldenmanager.club.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.club.model.Award;

public class AwardResponse implements Parcelable {

    Award award;

    public AwardResponse() {
    }

    @Override
    public String toString() {
        return "AwardResponse{" + "award=" + award + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.award, 0);
    }

    /**
     * This constructor must read in the same order that writeToParcel writes. Award's class loader
     * is passed so the nested parcelable type can be resolved.
     */
    private AwardResponse(Parcel in) {
        this.award = in.readParcelable(Award.class.getClassLoader());
    }

    public static final Parcelable.Creator<AwardResponse> CREATOR = new Parcelable.Creator<AwardResponse>() {
        @Override
        public AwardResponse createFromParcel(Parcel source) {
            return new AwardResponse(source);
        }

        @Override
        public AwardResponse[] newArray(int size) {
            return new AwardResponse[size];
        }
    };
}

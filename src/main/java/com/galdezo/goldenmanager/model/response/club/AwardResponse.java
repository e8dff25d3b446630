/*
 * Wraps one Award and parcels it as a nested Parcelable. The public no-args constructor leaves it
 * null.
 */
package com.galdezo.goldenmanager.model.response.club;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.club.Award;

import lombok.Getter;

@Getter
public class AwardResponse implements Parcelable {
    Award award;

    @Override
    public String toString() {
        return "AwardResponse{award=" + award + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Award's class name before its data, and writes a null award
        // as a null marker, so the reader can rebuild either case.
        dest.writeParcelable(this.award, 0);
    }

    public AwardResponse() {
    }

    AwardResponse(Parcel in) {
        // The Award class loader lets readParcelable find the class named in the parcel.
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

/*
 * Holds a list of Award objects and parcels it as a typed list, which is read back through
 * Award.CREATOR.
 */
package com.galdezo.goldenmanager.model.response.club;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.club.Award;

import java.util.List;

public class AwardsResponse implements Parcelable {

    private List<Award> awards;

    public List<Award> getAwards() {
        return awards;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Writes the item count and each Award without class names; a null list is written as a
        // count of -1.
        dest.writeTypedList(this.awards);
    }

    AwardsResponse(Parcel in) {
        // createTypedArrayList returns null for a count of -1, so a null list is still null after
        // a round trip.
        this.awards = in.createTypedArrayList(Award.CREATOR);
    }

    public static final Parcelable.Creator<AwardsResponse> CREATOR = new Parcelable.Creator<AwardsResponse>() {
        @Override public AwardsResponse createFromParcel(Parcel source) {
            return new AwardsResponse(source);
        }

        @Override public AwardsResponse[] newArray(int size) {
            return new AwardsResponse[size];
        }
    };
}

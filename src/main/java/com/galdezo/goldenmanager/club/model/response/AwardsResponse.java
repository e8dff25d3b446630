/*
 * Carries a list of Award objects between Android components as a Parcelable: writeTypedList
 * writes the list, and CREATOR with the private Parcel constructor rebuilds it.
 */
package com.galdezo.goldenmanager.club.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.club.model.Award;

import java.util.List;

public class AwardsResponse implements Parcelable {

    public static final Creator<AwardsResponse> CREATOR = new Creator<AwardsResponse>() {
        @Override
        public AwardsResponse createFromParcel(Parcel source) {
            return new AwardsResponse(source);
        }

        @Override
        public AwardsResponse[] newArray(int size) {
            return new AwardsResponse[size];
        }
    };
    private List<Award> awards;

    public List<Award> getAwards() {
        return awards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.awards);
    }

    /**
     * Award.CREATOR rebuilds each element, so the elements come back in the order writeTypedList
     * wrote them.
     */
    private AwardsResponse(Parcel in) {
        this.awards = in.createTypedArrayList(Award.CREATOR);
    }

}

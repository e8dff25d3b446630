/*
 * Holds the maximum number of ingots for an automatic bid and parcels it as a single long. The
 * write and read paths each touch only that one value, so they stay in step. The no-argument
 * constructor leaves the maximum at the long default of 0.
 */
package com.galdezo.goldenmanager.model.request.market;

import android.os.Parcel;
import android.os.Parcelable;

public class BidForPlaceAutoBidRequest implements Parcelable {

    /**
     * Upper ingot limit for the automatic bid. The snake_case name is kept as it stands.
     */
    private long maximum_ingots;

    public static Creator<BidForPlaceAutoBidRequest> CREATOR = new Creator<BidForPlaceAutoBidRequest>() {
        @Override
        public BidForPlaceAutoBidRequest createFromParcel(Parcel source) {
            return new BidForPlaceAutoBidRequest(source);
        }

        @Override
        public BidForPlaceAutoBidRequest[] newArray(int size) {
            return new BidForPlaceAutoBidRequest[size];
        }
    };

    public BidForPlaceAutoBidRequest(long maximum_ingots) {
        this.maximum_ingots = maximum_ingots;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.maximum_ingots);
    }

    public BidForPlaceAutoBidRequest() {
    }

    private BidForPlaceAutoBidRequest(Parcel in) {
        // Reads back the single long written by writeToParcel.
        this.maximum_ingots = in.readLong();
    }
}

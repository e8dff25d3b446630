/*
 * Holds the number of ingots offered in a manual bid, parcelled as a single long. Writing and
 * reading each handle only this value. The no-argument constructor leaves the amount at 0, so an
 * unset request carries a zero bid.
 */
package com.galdezo.goldenmanager.model.request.market;

import android.os.Parcel;
import android.os.Parcelable;

public class BidForPlaceBidRequest implements Parcelable {

    /**
     * Ingot amount of the bid. The snake_case name is kept as it stands.
     */
    private long current_ingots;

    public static Creator<BidForPlaceBidRequest> CREATOR = new Creator<BidForPlaceBidRequest>() {
        @Override
        public BidForPlaceBidRequest createFromParcel(Parcel source) {
            return new BidForPlaceBidRequest(source);
        }

        @Override
        public BidForPlaceBidRequest[] newArray(int size) {
            return new BidForPlaceBidRequest[size];
        }
    };

    public BidForPlaceBidRequest(long current_ingots) {
        this.current_ingots = current_ingots;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.current_ingots);
    }

    public BidForPlaceBidRequest() {
    }

    private BidForPlaceBidRequest(Parcel in) {
        // Reads back the single long written by writeToParcel.
        this.current_ingots = in.readLong();
    }
}

/*
 * Wraps a BidForPlaceBidRequest under the field bid, mirroring the automatic-bid wrapper.
 * Parcelling writes the inner bid as one nested Parcelable and reads it back with that class's
 * loader.
 */
package com.galdezo.goldenmanager.model.request.market;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceBidRequest implements Parcelable {

    private BidForPlaceBidRequest bid;

    public static Creator<PlaceBidRequest> CREATOR = new Creator<PlaceBidRequest>() {
        @Override
        public PlaceBidRequest createFromParcel(Parcel source) {
            return new PlaceBidRequest(source);
        }

        @Override
        public PlaceBidRequest[] newArray(int size) {
            return new PlaceBidRequest[size];
        }
    };

    public PlaceBidRequest(BidForPlaceBidRequest bid) {
        this.bid = bid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the only field. A null bid is written as a null entry and comes back as null.
        dest.writeParcelable(this.bid, 0);
    }

    public PlaceBidRequest() {
    }

    private PlaceBidRequest(Parcel in) {
        // Passes the inner class's loader so the nested CREATOR can be found.
        this.bid = in.readParcelable(BidForPlaceBidRequest.class.getClassLoader());
    }
}

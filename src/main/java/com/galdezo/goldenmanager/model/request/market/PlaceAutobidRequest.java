/*
 * Wraps a BidForPlaceAutoBidRequest under the field bid, giving the automatic bid the same nesting
 * shape as the manual bid. Parcelling stores the inner bid as a nested Parcelable. The no-argument
 * constructor leaves it null.
 */
package com.galdezo.goldenmanager.model.request.market;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceAutobidRequest implements Parcelable {

    private BidForPlaceAutoBidRequest bid;

    public static Creator<PlaceAutobidRequest> CREATOR = new Creator<PlaceAutobidRequest>() {
        @Override
        public PlaceAutobidRequest createFromParcel(Parcel source) {
            return new PlaceAutobidRequest(source);
        }

        @Override
        public PlaceAutobidRequest[] newArray(int size) {
            return new PlaceAutobidRequest[size];
        }
    };

    public PlaceAutobidRequest(BidForPlaceAutoBidRequest bid) {
        this.bid = bid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the nested bid. A null bid is written as a null entry.
        dest.writeParcelable(this.bid, 0);
    }

    public PlaceAutobidRequest() {
    }

    private PlaceAutobidRequest(Parcel in) {
        // Passes the inner class's loader so its CREATOR resolves when the bid is read back.
        this.bid = in.readParcelable(BidForPlaceAutoBidRequest.class.getClassLoader());
    }
}

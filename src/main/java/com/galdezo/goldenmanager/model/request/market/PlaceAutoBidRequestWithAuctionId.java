/*
 * Pairs a PlaceAutobidRequest with the id of the auction it targets, with getters for both.
 * Parcelling writes the nested request first and then the auction id as a long. The private Parcel
 * constructor reads them in that same order, so reordering either side would read the id out of
 * the nested request's bytes.
 */
package com.galdezo.goldenmanager.model.request.market;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceAutoBidRequestWithAuctionId implements Parcelable {
    /**
     * Holds the wrapped automatic bid, which in turn wraps the maximum-ingot bid.
     */
    private PlaceAutobidRequest placeAutoBidRequest;
    private long                auctionId;

    public static Creator<PlaceAutoBidRequestWithAuctionId> CREATOR = new Creator<PlaceAutoBidRequestWithAuctionId>() {
        @Override
        public PlaceAutoBidRequestWithAuctionId createFromParcel(Parcel source) {
            return new PlaceAutoBidRequestWithAuctionId(source);
        }

        @Override
        public PlaceAutoBidRequestWithAuctionId[] newArray(int size) {
            return new PlaceAutoBidRequestWithAuctionId[size];
        }
    };

    public PlaceAutobidRequest getPlaceAutoBidRequest() {
        return placeAutoBidRequest;
    }

    public long getAuctionId() {
        return auctionId;
    }

    public PlaceAutoBidRequestWithAuctionId(PlaceAutobidRequest placeAutoBidRequest, long auctionId) {
        this.placeAutoBidRequest = placeAutoBidRequest;
        this.auctionId = auctionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.placeAutoBidRequest, 0);
        dest.writeLong(this.auctionId);
    }

    /**
     * The read order mirrors writeToParcel: the nested request first, then the long id.
     */
    private PlaceAutoBidRequestWithAuctionId(Parcel in) {
        this.placeAutoBidRequest = in.readParcelable(PlaceAutobidRequest.class.getClassLoader());
        this.auctionId = in.readLong();
    }
}

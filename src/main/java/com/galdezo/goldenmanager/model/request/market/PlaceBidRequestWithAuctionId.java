/*
 * Pairs a PlaceBidRequest with the id of the auction being bid on, with getters for both.
 * Parcelling writes the nested request, whose content is the ingot amount, followed by the auction
 * id as a long. The private constructor reads them back in the same order. The no-argument
 * constructor leaves the request null and the id at 0.
 */
package com.galdezo.goldenmanager.model.request.market;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceBidRequestWithAuctionId implements Parcelable {
    private PlaceBidRequest placeBidRequest;
    /**
     * Auction targeted by the bid. It defaults to 0 until set through the two-argument
     * constructor.
     */
    private long            auctionId;

    public static Creator<PlaceBidRequestWithAuctionId> CREATOR = new Creator<PlaceBidRequestWithAuctionId>() {
        @Override
        public PlaceBidRequestWithAuctionId createFromParcel(Parcel source) {
            return new PlaceBidRequestWithAuctionId(source);
        }

        @Override
        public PlaceBidRequestWithAuctionId[] newArray(int size) {
            return new PlaceBidRequestWithAuctionId[size];
        }
    };

    public PlaceBidRequest getPlaceBidRequest() {
        return placeBidRequest;
    }

    public long getAuctionId() {
        return auctionId;
    }

    public PlaceBidRequestWithAuctionId(PlaceBidRequest placeBidRequest, long auctionId) {
        this.placeBidRequest = placeBidRequest;
        this.auctionId = auctionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested request must come first because the reading constructor consumes it before
        // the long.
        dest.writeParcelable(this.placeBidRequest, 0);
        dest.writeLong(this.auctionId);
    }

    public PlaceBidRequestWithAuctionId() {
    }

    private PlaceBidRequestWithAuctionId(Parcel in) {
        this.placeBidRequest = in.readParcelable(PlaceBidRequest.class.getClassLoader());
        this.auctionId = in.readLong();
    }
}

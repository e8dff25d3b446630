/*
 * Wraps a BidForJoinAuctionRequest under the field bid, adding one level of nesting around the
 * join bid. Parcelling stores the inner request as a nested Parcelable.
 */
package com.galdezo.goldenmanager.model.request.market;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinAuctionRequest implements Parcelable {

    private BidForJoinAuctionRequest bid;

    public static Creator<JoinAuctionRequest> CREATOR = new Creator<JoinAuctionRequest>() {
        @Override
        public JoinAuctionRequest createFromParcel(Parcel source) {
            return new JoinAuctionRequest(source);
        }

        @Override
        public JoinAuctionRequest[] newArray(int size) {
            return new JoinAuctionRequest[size];
        }
    };

    public JoinAuctionRequest() {
    }

    public JoinAuctionRequest(BidForJoinAuctionRequest bid) {
        this.bid = bid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inner request writes its own long, byte and string inside this entry. A null bid is
        // written as null.
        dest.writeParcelable(this.bid, 0);
    }

    private JoinAuctionRequest(Parcel in) {
        // Uses the inner class's loader so its CREATOR can be found, which yields null when a null
        // bid was written.
        this.bid = in.readParcelable(BidForJoinAuctionRequest.class.getClassLoader());
    }
}

/*
 * Carries the data for bidding to join an auction: the auction id, whether the join was free, and
 * an optional video event id. Gson maps each field to the snake_case JSON key named in its
 * @SerializedName. The Parcelable methods copy the same three values as a long, then a byte, then
 * a string, so writing and reading must keep that order.
 */
package com.galdezo.goldenmanager.model.request.market;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BidForJoinAuctionRequest implements Parcelable {
    @SerializedName("auction_id")
    private long    auctionId        = 0L;
    @SerializedName("joined_for_free")
    private boolean joinedForFree    = false;
    @SerializedName("video_event_id")
    private String  videoUID   = null;

    public BidForJoinAuctionRequest() {
    }

    public BidForJoinAuctionRequest(long auctionId, boolean joinedForFree, String videoUID) {
        this.auctionId = auctionId;
        this.joinedForFree = joinedForFree;
        // TextUtils.isEmpty treats null and "" alike, so an empty id leaves the field null rather
        // than storing an empty string.
        if (!TextUtils.isEmpty(videoUID)) {
            this.videoUID = videoUID;
        }
    }

    protected BidForJoinAuctionRequest(Parcel in) {
        auctionId = in.readLong();
        // The boolean is stored as a byte, 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        joinedForFree = in.readByte() != 0;
        videoUID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(auctionId);
        dest.writeByte((byte) (joinedForFree ? 1 : 0));
        dest.writeString(videoUID);
    }

    public static final Parcelable.Creator<BidForJoinAuctionRequest> CREATOR = new Parcelable
            .Creator<BidForJoinAuctionRequest>() {
        @Override
        public BidForJoinAuctionRequest createFromParcel(Parcel source) {
            return new BidForJoinAuctionRequest(source);
        }

        @Override
        public BidForJoinAuctionRequest[] newArray(int size) {
            return new BidForJoinAuctionRequest[size];
        }
    };
}

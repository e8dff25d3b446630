/*
 * Mutable holder that pairs an auction with its player and the user's bid, plus a flag for
 * switching off the countdown. isParticipating derives participation from whether a bid is set. It
 * is Parcelable, with each part written in a fixed order and read back with its own class loader.
 */
package com.galdezo.goldenmanager.model.bundle.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;

/**
 * An auction with its player and the user's bid on it, if any.
 */
public class AuctionBundle implements Parcelable {
    private Auction auction;
    private Player player;
    private Bid bid;
    /**
     * Neither constructor sets this, so it stays false until setDisableCountDownTime is called.
     */
    private boolean disableCountDownTime;

    public AuctionBundle() {
    }

    /**
     * The bid may be null for an auction the user has not bid on.
     */
    public AuctionBundle(Auction auction, Player player, Bid bid) {
        this.auction = auction;
        this.player = player;
        this.bid = bid;
    }

    public Auction getAuction() {
        return auction;
    }

    public void setAuction(Auction auction) {
        this.auction = auction;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Bid getBid() {
        return bid;
    }

    public void setBid(Bid bid) {
        this.bid = bid;
    }

    /**
     * The user takes part in the auction once he has a bid on it.
     */
    public boolean isParticipating() {
        return bid != null;
    }

    public boolean isDisableCountDownTime() {
        return disableCountDownTime;
    }

    public void setDisableCountDownTime(boolean disableCountDownTime) {
        this.disableCountDownTime = disableCountDownTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, with flags 0; null values are allowed and come back as
        // null.
        dest.writeParcelable(auction, 0);
        dest.writeParcelable(player, 0);
        dest.writeParcelable(bid, 0);
        // The boolean goes as one byte, 1 or 0; the reader takes any non-zero byte as true.
        dest.writeByte(disableCountDownTime ? (byte) 1 : (byte) 0);
    }

    protected AuctionBundle(Parcel in) {
        // Reads in the write order, so a null bid stays null and isParticipating stays false after
        // the round trip.
        this.auction = in.readParcelable(Auction.class.getClassLoader());
        this.player = in.readParcelable(Player.class.getClassLoader());
        this.bid = in.readParcelable(Bid.class.getClassLoader());
        this.disableCountDownTime = in.readByte() != 0;
    }

    public static final Creator<AuctionBundle> CREATOR = new Creator<AuctionBundle>() {
        public AuctionBundle createFromParcel(Parcel source) {
            return new AuctionBundle(source);
        }

        public AuctionBundle[] newArray(int size) {
            return new AuctionBundle[size];
        }
    };
}

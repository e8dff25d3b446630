/*
 * Carries one Bid together with lists of auctions and wallets, exposes each through a getter, and
 * round-trips them through a Parcel in the order bid, auctions, wallets.
 */
package com.galdezo.goldenmanager.model.response.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;

public class BidResponse implements Parcelable {

  private Bid bid;
  /**
   * The lists start empty, so the getters return an empty list rather than null on a response made
   * by the no-arg constructor.
   */
  private ArrayList<Auction> auctions = new ArrayList<>();
  private ArrayList<Wallet> wallets = new ArrayList<>();

  public BidResponse() {
  }

  public Bid getBid() {
    return bid;
  }

  public ArrayList<Auction> getAuctions() {
    return auctions;
  }

  public ArrayList<Wallet> getWallets() {
    return wallets;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.bid, 0);
    // Both lists use Java serialization, so every Auction and Wallet in them must be Serializable.
    dest.writeSerializable(this.auctions);
    dest.writeSerializable(this.wallets);
  }

  private BidResponse(Parcel in) {
    this.bid = in.readParcelable(Bid.class.getClassLoader());
    // The reads mirror the writes one for one. A null list written above comes back as null and
    // replaces the empty default.
    this.auctions = (ArrayList<Auction>) in.readSerializable();
    this.wallets = (ArrayList<Wallet>) in.readSerializable();
  }

  public static Parcelable.Creator<BidResponse> CREATOR =
      new Parcelable.Creator<BidResponse>() {
        @Override public BidResponse createFromParcel(Parcel source) {
          return new BidResponse(source);
        }

        @Override public BidResponse[] newArray(int size) {
          return new BidResponse[size];
        }
      };
}

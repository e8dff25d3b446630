/*
 * Bundles one Auction, one Bid and a list of wallets into a Parcelable. The auction is reachable
 * through getAuction, while the bid and wallets appear only in toString and in the parcel. The
 * Parcel constructor reads the three values in exactly the order writeToParcel writes them.
 */
package com.galdezo.goldenmanager.model.response.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;

public class AuctionResponse implements Parcelable {

  private Auction auction;
  private Bid bid;
  private ArrayList<Wallet> wallets = new ArrayList<>();

  public AuctionResponse() {
  }

  @Override public String toString() {
    return "AuctionResponse{"
        + "auction="
        + auction
        + ", bid="
        + bid
        + ", wallets="
        + wallets
        + '}';
  }

  public Auction getAuction() {
    return auction;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The order is auction, bid, wallets. Swapping two writes without changing the constructor
    // would make, for example, the Bid reader consume the Auction bytes.
    dest.writeParcelable(this.auction, 0);
    dest.writeParcelable(this.bid, 0);
    // The wallet list goes through Java serialization, so each Wallet it holds must be
    // Serializable.
    dest.writeSerializable(this.wallets);
  }

  private AuctionResponse(Parcel in) {
    this.auction = in.readParcelable(Auction.class.getClassLoader());
    this.bid = in.readParcelable(Bid.class.getClassLoader());
    // If a null list was written, this replaces the empty default with null.
    this.wallets = (ArrayList<Wallet>) in.readSerializable();
  }

  public static Parcelable.Creator<AuctionResponse> CREATOR =
      new Parcelable.Creator<AuctionResponse>() {
        @Override public AuctionResponse createFromParcel(Parcel source) {
          return new AuctionResponse(source);
        }

        @Override public AuctionResponse[] newArray(int size) {
          return new AuctionResponse[size];
        }
      };
}

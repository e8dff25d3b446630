/*
 * Carries four lists for the auction market (auctions, players, bids and wallets), each with a
 * getter. It moves them through a Parcel as typed lists using each element type's CREATOR. Writing
 * and reading follow the same fixed order: auctions, players, bids, wallets.
 */
package com.galdezo.goldenmanager.model.response.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;

public class AuctionsResponse implements Parcelable {

  /**
   * The lists are created eagerly because the Parcel constructor fills them in place with
   * readTypedList. Field initializers run before the constructor body, so the lists are non-null
   * there.
   */
  ArrayList<Auction> auctions = new ArrayList<>();
  ArrayList<Player> players = new ArrayList<>();
  ArrayList<Bid> bids = new ArrayList<>();
  ArrayList<Wallet> wallets = new ArrayList<>();

  public AuctionsResponse() {
  }

  @Override public String toString() {
    return "AuctionsResponse{"
        + "auctions="
        + auctions
        + ", players="
        + players
        + ", bids="
        + bids
        + ", wallets="
        + wallets
        + '}';
  }

  public ArrayList<Auction> getAuctions() {
    return auctions;
  }

  public ArrayList<Player> getPlayers() {
    return players;
  }

  public ArrayList<Bid> getBids() {
    return bids;
  }

  public ArrayList<Wallet> getWallets() {
    return wallets;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // writeTypedList writes the size and then each element without its class name, so the reader
    // must already know the element type.
    dest.writeTypedList(this.auctions);
    dest.writeTypedList(this.players);
    dest.writeTypedList(this.bids);
    dest.writeTypedList(this.wallets);
  }

  private AuctionsResponse(Parcel in) {
    // Each call must name the CREATOR that matches the list written at the same position, or
    // elements are decoded as the wrong type.
    in.readTypedList(this.auctions, Auction.CREATOR);
    in.readTypedList(this.players, Player.CREATOR);
    in.readTypedList(this.bids, Bid.CREATOR);
    in.readTypedList(this.wallets, Wallet.CREATOR);
  }

  public static Parcelable.Creator<AuctionsResponse> CREATOR =
      new Parcelable.Creator<AuctionsResponse>() {
        @Override public AuctionsResponse createFromParcel(Parcel source) {
          return new AuctionsResponse(source);
        }

        @Override public AuctionsResponse[] newArray(int size) {
          return new AuctionsResponse[size];
        }
      };
}

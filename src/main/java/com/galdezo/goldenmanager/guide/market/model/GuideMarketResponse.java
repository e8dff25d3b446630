/*
 * Carries four lists (auctions, players, bids and users) and makes them Parcelable so one response
 * can cross Android component boundaries in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must read and write the lists in the same order. The no-argument constructor leaves
 * every list empty. The setters replace a list reference outright.
 */
package com.galdezo.goldenmanager.guide.market.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.User;

import java.util.ArrayList;
import java.util.List;

public class GuideMarketResponse implements Parcelable {

  /**
   * Android calls this to rebuild an instance from a Parcel, and to allocate typed arrays when a
   * list of responses is unparcelled.
   */
  public static final Parcelable.Creator<GuideMarketResponse> CREATOR = new Parcelable.Creator<GuideMarketResponse>() {
    @Override public GuideMarketResponse createFromParcel(Parcel source) {return new GuideMarketResponse(source);}

    @Override public GuideMarketResponse[] newArray(int size) {return new GuideMarketResponse[size];}
  };
  /**
   * Each list starts empty, so the getters return an empty list rather than null until a setter
   * replaces it.
   */
  List<Auction> auctions = new ArrayList<>();
  List<Player> players = new ArrayList<>();
  List<Bid> bids = new ArrayList<>();
  List<User> users = new ArrayList<>();

  public GuideMarketResponse() {
  }

  /**
   * Reads in the exact order writeToParcel wrote: auctions, players, bids, users. Swapping one
   * side only would feed one type's bytes to another type's CREATOR.
   */
  protected GuideMarketResponse(Parcel in) {
    this.auctions = in.createTypedArrayList(Auction.CREATOR);
    this.players = in.createTypedArrayList(Player.CREATOR);
    this.bids = in.createTypedArrayList(Bid.CREATOR);
    this.users = in.createTypedArrayList(User.CREATOR);
  }

  public void setAuctions(List<Auction> auctions) {
    this.auctions = auctions;
  }

  public void setBids(List<Bid> bids) {
    this.bids = bids;
  }

  public void setPlayers(List<Player> players) {
    this.players = players;
  }

  public void setUsers(List<User> users) {
    this.users = users;
  }

  @Override public String toString() {
    return "GuideMarketResponse(" +
        "auctions=" + getAuctions() +
        ", players=" + getPlayers() +
        ", bids=" + getBids() +
        ", users=" + getUsers() +
        ')';
  }

  public List<Auction> getAuctions() {
    return auctions;
  }

  public List<Player> getPlayers() {
    return players;
  }

  public List<Bid> getBids() {
    return bids;
  }

  public List<User> getUsers() {
    return users;
  }

  /**
   * Returns 0 because no field carries a file descriptor or other special object.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order here is the read order the Parcel constructor depends on.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.auctions);
    dest.writeTypedList(this.players);
    dest.writeTypedList(this.bids);
    dest.writeTypedList(this.users);
  }
}

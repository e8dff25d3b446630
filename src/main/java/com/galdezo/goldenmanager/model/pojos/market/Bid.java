/*
 * Holds a bid's maximum ingot amount and the auction it belongs to, and carries both plus the
 * inherited id across Android Parcels.
 */
package com.galdezo.goldenmanager.model.pojos.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class Bid extends IdentifiedObject implements Parcelable {

  public static Parcelable.Creator<Bid> CREATOR = new Parcelable.Creator<Bid>() {
    @Override public Bid createFromParcel(Parcel source) {
      return new Bid(source);
    }

    @Override public Bid[] newArray(int size) {
      return new Bid[size];
    }
  };

  /**
   * Package-private and without SerializedName, so Gson maps these fields to JSON keys spelled
   * exactly like the field names.
   */
  long maximum_ingots;

  long auction_id;

  @Override public String toString() {
    return "Bid{" +
        "maximum_ingots=" + maximum_ingots +
        ", auction_id=" + auction_id +
        '}';
  }

  public long getMaximumIngots() {
    return maximum_ingots;
  }

  public void setMaximum_ingots(long maximum_ingots) {
    this.maximum_ingots = maximum_ingots;
  }

  public long getAuctionId() {
    return auction_id;
  }

  public void setAuctionId(long auction_id) {
    this.auction_id = auction_id;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Order is maximum_ingots, auction_id, then id; the private Parcel constructor reads them back
   * in the same order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(maximum_ingots);
    dest.writeLong(auction_id);
    dest.writeLong(id);
  }

  public Bid() {
  }

  private Bid(Parcel in) {
    this.maximum_ingots = in.readLong();
    this.auction_id = in.readLong();
    this.id = in.readLong();
  }
}

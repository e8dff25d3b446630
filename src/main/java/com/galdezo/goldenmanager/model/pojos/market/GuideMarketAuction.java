/*
 * An Auction variant whose finished state is whatever was stored in the field rather than derived
 * from the server clock. Its copy constructor moves a parent auction's values across through the
 * setters.
 */
package com.galdezo.goldenmanager.model.pojos.market;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideMarketAuction extends Auction {

  public GuideMarketAuction() {
  }

  /**
   * Copies the ending time through getEndingTime, so a trailing Z in the source arrives here as
   * +00:00; finished and id are not copied and stay at this object's defaults.
   */
  public GuideMarketAuction(Auction auction) {
    this.setEndingTime(auction.getEndingTime());
    this.setPlayerId(auction.getPlayerId());
    this.setWinningBid(auction.getWinningBid());
    this.setWinnerId(auction.getWinnerId());
    this.setParticipantIds(auction.getParticipantIds());
    this.setBidId(auction.getBidId());
  }

  @Override public String toString() {
    return "GuideMarketAuction(" + ")";
  }

  /**
   * Returns the stored field, which starts as false and may be null after a Parcel round trip.
   */
  @Override public Boolean isFinished() {
    return finished;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The Parcel layout is exactly the parent's, so the inherited Parcel constructor reads it back
   * unchanged.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected GuideMarketAuction(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<GuideMarketAuction> CREATOR =
      new Parcelable.Creator<GuideMarketAuction>() {
        @Override public GuideMarketAuction createFromParcel(Parcel source) {
          return new GuideMarketAuction(source);
        }

        @Override public GuideMarketAuction[] newArray(int size) {
          return new GuideMarketAuction[size];
        }
      };
}

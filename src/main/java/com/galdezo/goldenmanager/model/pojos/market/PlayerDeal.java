/*
 * Represents a timed deal on one player, keeping its ending time as the raw JSON string and
 * parsing it on demand through Utils in getEndingDate. It travels between Android components as a
 * Parcelable.
 */
package com.galdezo.goldenmanager.model.pojos.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;
import com.galdezo.goldenmanager.util.Utils;

import java.util.Date;

public class PlayerDeal extends IdentifiedObject implements Parcelable {

  public static Parcelable.Creator<PlayerDeal> CREATOR = new Parcelable.Creator<PlayerDeal>() {
    @Override public PlayerDeal createFromParcel(Parcel source) {
      return new PlayerDeal(source);
    }

    @Override public PlayerDeal[] newArray(int size) {
      return new PlayerDeal[size];
    }
  };

  /**
   * Stored unchanged; unlike Auction.getEndingTime, the getter here returns it without rewriting
   * the Z suffix.
   */
  @SerializedName("ending_time")
  private String endingTime;

  @SerializedName("player_id")
  private long playerId;

  @Override public String toString() {
    return "PlayerDeal{" +
        "endingTime='" + endingTime + '\'' +
        ", playerId=" + playerId +
        '}';
  }

  public String getEndingTime() {
    return endingTime;
  }

  public long getPlayerId() {
    return playerId;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes endingTime, playerId and id in that order, the same order the private constructor reads
   * them.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(endingTime);
    dest.writeLong(playerId);
    dest.writeLong(id);
  }

  public PlayerDeal() {
  }

  private PlayerDeal(Parcel in) {
    this.endingTime = in.readString();
    this.playerId = in.readLong();
    this.id = in.readLong();
  }

  /**
   * Hands the raw string to Utils on every call, so the result is not cached.
   */
  public Date getEndingDate() {
    return Utils.getStandardDate(endingTime);
  }
}

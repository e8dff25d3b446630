/*
 * Records a purchase of a player received as JSON: an action string, the purchase date and the
 * player id, plus the inherited id. The only constructor is private and reads the fields from a
 * Parcel in the same order writeToParcel writes them.
 */
package com.galdezo.goldenmanager.model.pojos.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class PlayerPurchase extends IdentifiedObject implements Parcelable {

  public static Parcelable.Creator<PlayerPurchase> CREATOR = new Parcelable.Creator<PlayerPurchase>() {
    @Override public PlayerPurchase createFromParcel(Parcel source) {
      return new PlayerPurchase(source);
    }

    @Override public PlayerPurchase[] newArray(int size) {
      return new PlayerPurchase[size];
    }
  };
  private String action;
  @SerializedName("purchase_date")
  private String purchaseDate;
  @SerializedName("player_id")
  private long playerId;

  @Override public String toString() {
    return "PlayerPurchase(" + "action=" + getAction() + ", purchaseDate=" + getPurchaseDate()
        + ", playerId=" + getPlayerId() + ")";
  }

  public String getAction() {
    return action;
  }

  /**
   * Rewrites every Z as +00:00 on each call and leaves the stored value untouched; throws
   * NullPointerException when no purchase date was set.
   */
  public String getPurchaseDate() {
    return purchaseDate.replace("Z", "+00:00");
  }

  public long getPlayerId() {
    return playerId;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The inherited id is written last and read last, set directly by the private constructor
   * instead of through IdentifiedObject's Parcel methods.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.action);
    dest.writeString(this.purchaseDate);
    dest.writeLong(this.playerId);
    dest.writeLong(this.id);
  }

  private PlayerPurchase(Parcel in) {
    this.action = in.readString();
    this.purchaseDate = in.readString();
    this.playerId = in.readLong();
    this.id = in.readLong();
  }
}

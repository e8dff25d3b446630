/*
 * Wraps the id of a player deal for a direct purchase and passes it across Parcels as a single
 * long. It does not extend IdentifiedObject, so the deal id is the only value it carries.
 */
package com.galdezo.goldenmanager.model.pojos.market;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerDirectPurchase implements Parcelable {

  public static Parcelable.Creator<PlayerDirectPurchase> CREATOR =
      new Parcelable.Creator<PlayerDirectPurchase>() {
        @Override public PlayerDirectPurchase createFromParcel(Parcel source) {
          return new PlayerDirectPurchase(source);
        }

        @Override public PlayerDirectPurchase[] newArray(int size) {
          return new PlayerDirectPurchase[size];
        }
      };

  /**
   * Snake-case name with no SerializedName, so Gson maps it to the player_deal_id key as written.
   */
  private long player_deal_id;

  public PlayerDirectPurchase(long player_deal_id) {
    this.player_deal_id = player_deal_id;
  }

  @Override public String toString() {
    return "PlayerPurchase{" +
        "player_deal_id=" + player_deal_id +
        '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(player_deal_id);
  }

  public PlayerDirectPurchase() {
  }

  private PlayerDirectPurchase(Parcel in) {
    this.player_deal_id = in.readLong();
  }
}

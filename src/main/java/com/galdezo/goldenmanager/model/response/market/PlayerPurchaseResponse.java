/*
 * Holds lists of player purchases and players, with getters and toString generated by Lombok from
 * the fields. Both lists pass through a Parcel as Java-serialized values, purchases first, then
 * players.
 */
package com.galdezo.goldenmanager.model.response.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerPurchase;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@Getter @ToString
public class PlayerPurchaseResponse implements Parcelable {
  /**
   * Gson reads this field from the JSON key player_purchases instead of the Java field name.
   */
  @SerializedName("player_purchases") private ArrayList<PlayerPurchase> playerPurchases = new ArrayList<>();
  private ArrayList<Player> players = new ArrayList<>();

  private PlayerPurchaseResponse(Parcel in) {
    // Reading must follow the write order below, and a null list written there comes back as null
    // here.
    playerPurchases = (ArrayList<PlayerPurchase>) in.readSerializable();
    players = (ArrayList<Player>) in.readSerializable();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(playerPurchases);
    dest.writeSerializable(players);
  }

  public static Creator<PlayerPurchaseResponse> CREATOR =
      new Creator<PlayerPurchaseResponse>() {
        @Override public PlayerPurchaseResponse createFromParcel(Parcel in) {
          return new PlayerPurchaseResponse(in);
        }

        @Override public PlayerPurchaseResponse[] newArray(int size) {
          return new PlayerPurchaseResponse[size];
        }
      };
}

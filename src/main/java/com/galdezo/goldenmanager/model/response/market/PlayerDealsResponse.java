/*
 * Pairs a list of player deals with a list of players and exposes both through getters and
 * toString. The pair passes through a Parcel as two Java-serialized lists, deals first.
 */
package com.galdezo.goldenmanager.model.response.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerDeal;

import java.util.ArrayList;

public class PlayerDealsResponse implements Parcelable {

  private ArrayList<PlayerDeal> player_deals = new ArrayList<>();
  private ArrayList<Player> players = new ArrayList<>();

  public PlayerDealsResponse() {
  }

  @Override public String toString() {
    return "PlayerDealsResponse{" + "player_deals=" + player_deals + ", players=" + players + '}';
  }

  /**
   * Returns the live list rather than a copy, so changes made by a caller show up in this
   * response.
   */
  public ArrayList<PlayerDeal> getPlayer_deals() {
    return player_deals;
  }

  public ArrayList<Player> getPlayers() {
    return players;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Writing deals before players fixes the order in which the Parcel constructor reads them
    // back.
    dest.writeSerializable(this.player_deals);
    dest.writeSerializable(this.players);
  }

  private PlayerDealsResponse(Parcel in) {
    // Each readSerializable yields the list written at the same position, or null if null was
    // written, replacing the empty default.
    this.player_deals = (ArrayList<PlayerDeal>) in.readSerializable();
    this.players = (ArrayList<Player>) in.readSerializable();
  }

  public static Parcelable.Creator<PlayerDealsResponse> CREATOR =
      new Parcelable.Creator<PlayerDealsResponse>() {
        @Override public PlayerDealsResponse createFromParcel(Parcel source) {
          return new PlayerDealsResponse(source);
        }

        @Override public PlayerDealsResponse[] newArray(int size) {
          return new PlayerDealsResponse[size];
        }
      };
}

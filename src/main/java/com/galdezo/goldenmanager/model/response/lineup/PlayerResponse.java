/*
 * Wraps one market Player as a Parcelable, with a matching Parcel constructor and CREATOR, plus a
 * toString for logging.
 */
package com.galdezo.goldenmanager.model.response.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.market.Player;

public class PlayerResponse implements Parcelable {

  private Player player;

  public PlayerResponse() {
  }

  @Override public String toString() {
    return "PlayerResponse{" + "player=" + player + '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // A null player is written as a null marker and comes back as null on read.
    dest.writeParcelable(this.player, 0);
  }

  private PlayerResponse(Parcel in) {
    // Reads with the Player class loader so the Player CREATOR can be located, mirroring the
    // single write above.
    this.player = in.readParcelable(Player.class.getClassLoader());
  }

  public static final Parcelable.Creator<PlayerResponse> CREATOR =
      new Parcelable.Creator<PlayerResponse>() {
        @Override public PlayerResponse createFromParcel(Parcel source) {
          return new PlayerResponse(source);
        }

        @Override public PlayerResponse[] newArray(int size) {
          return new PlayerResponse[size];
        }
      };
}

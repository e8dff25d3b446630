/*
 * Pairs a team player id with an ingot amount for a sale, and carries both across Parcels after
 * IdentifiedObject has handled its own part.
 */
package com.galdezo.goldenmanager.model.pojos.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class PlayerSale extends IdentifiedObject implements Parcelable {

  public static final Parcelable.Creator<PlayerSale> CREATOR =
      new Parcelable.Creator<PlayerSale>() {
        @Override public PlayerSale createFromParcel(Parcel source) {
          return new PlayerSale(source);
        }

        @Override public PlayerSale[] newArray(int size) {
          return new PlayerSale[size];
        }
      };

  @SerializedName("team_player_id")
  private long teamPlayerId;

  /**
   * Has no accessor here; Gson fills it from the JSON key ingots, and the Parcel round trip keeps
   * it.
   */
  private long ingots;

  public PlayerSale() {
  }

  public long getTeamPlayerId() {
    return teamPlayerId;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Calls super first, then writes teamPlayerId and ingots; the protected constructor calls
   * super(in) and reads the two longs in the same order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeLong(this.teamPlayerId);
    dest.writeLong(this.ingots);
  }

  protected PlayerSale(Parcel in) {
    super(in);
    this.teamPlayerId = in.readLong();
    this.ingots = in.readLong();
  }
}

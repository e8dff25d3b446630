/*
 * Describes the player detail screen for a team player. The TeamPlayerBundle and the sellDisabled
 * flag are passed together to PlayerDetailFragment. Both are written to a Parcel in a fixed order
 * so CREATOR can rebuild the action.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.lineup.fragment.PlayerDetailFragment;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;

public class PlayerDetailDetailAction extends DetailAction implements Parcelable {
  private final TeamPlayerBundle teamPlayerBundle;
  private final boolean sellDisabled;
  public PlayerDetailDetailAction(TeamPlayerBundle teamPlayerBundle, boolean sellDisabled) {
    this.teamPlayerBundle = teamPlayerBundle;
    this.sellDisabled = sellDisabled;
  }

  @Override
  public Fragment createFragmentInstance() {
    return PlayerDetailFragment.newInstance(teamPlayerBundle, sellDisabled);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.teamPlayerBundle, 0);
    // The flag is stored as one byte, 1 for true and 0 for false. It must stay after the bundle
    // because the Parcel constructor reads the values in the same order.
    dest.writeByte(sellDisabled ? (byte) 1 : (byte) 0);
  }

  protected PlayerDetailDetailAction(Parcel in) {
    this.teamPlayerBundle = in.readParcelable(TeamPlayerBundle.class.getClassLoader());
    // Any non-zero byte reads back as true.
    this.sellDisabled = in.readByte() != 0;
  }

  public static final Parcelable.Creator<PlayerDetailDetailAction> CREATOR = new Parcelable.Creator<PlayerDetailDetailAction>() {
    public PlayerDetailDetailAction createFromParcel(Parcel source) {
      return new PlayerDetailDetailAction(source);
    }

    public PlayerDetailDetailAction[] newArray(int size) {
      return new PlayerDetailDetailAction[size];
    }
  };
}

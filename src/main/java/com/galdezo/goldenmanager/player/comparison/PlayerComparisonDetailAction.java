/*
 * Carries a team player bundle and a background resource id until a detail screen asks for the
 * player comparison fragment, and lets that pair travel through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order: the bundle first, then the int.
 */
package com.galdezo.goldenmanager.player.comparison;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.detail.action.DetailAction;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;

public class PlayerComparisonDetailAction extends DetailAction implements Parcelable {

  private int playerComparisonBg;
  private TeamPlayerBundle teamPlayerBundle;

  public PlayerComparisonDetailAction(TeamPlayerBundle teamPlayerBundle, int playerComparisonBg) {
    this.teamPlayerBundle = teamPlayerBundle;
    this.playerComparisonBg = playerComparisonBg;
  }

  @Override
  public Fragment createFragmentInstance() {
    // Hands both stored values to the fragment factory, which puts them into the fragment's
    // arguments.
    return PlayerComparisonFragment.newInstance(teamPlayerBundle, playerComparisonBg);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here must match the read order in the Parcel constructor, or the int would
    // be read from the bundle's bytes.
    dest.writeParcelable(this.teamPlayerBundle, flags);
    dest.writeInt(this.playerComparisonBg);
  }

  /**
   * Reads the fields back in exactly the order writeToParcel wrote them.
   */
  protected PlayerComparisonDetailAction(Parcel in) {
    this.teamPlayerBundle =
        in.readParcelable(TeamPlayerBundle.class.getClassLoader());
    this.playerComparisonBg = in.readInt();
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<PlayerComparisonDetailAction> CREATOR =
      new Parcelable.Creator<PlayerComparisonDetailAction>() {
        @Override
        public PlayerComparisonDetailAction createFromParcel(Parcel source) {
          return new PlayerComparisonDetailAction(source);
        }

        @Override
        public PlayerComparisonDetailAction[] newArray(int size) {
          return new PlayerComparisonDetailAction[size];
        }
      };
}

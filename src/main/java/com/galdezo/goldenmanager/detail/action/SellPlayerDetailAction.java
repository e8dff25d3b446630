/*
 * Describes the sell-player screen. It wraps a TeamPlayerBundle, passes it to SellPlayerFragment
 * when the fragment is created, and writes only that bundle to the Parcel so CREATOR can rebuild
 * the action.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.market.fragment.SellPlayerFragment;

public class SellPlayerDetailAction extends DetailAction implements Parcelable {
  private final TeamPlayerBundle teamPlayerBundle;

  public SellPlayerDetailAction(TeamPlayerBundle teamPlayerBundle) {
    this.teamPlayerBundle = teamPlayerBundle;
  }

  @Override
  public Fragment createFragmentInstance() {
    return SellPlayerFragment.newInstance(teamPlayerBundle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The bundle is written as a nested Parcelable with flags 0. The protected constructor reads
    // it back using TeamPlayerBundle's class loader, so any added field must be written and read
    // in step on both sides.
    dest.writeParcelable(this.teamPlayerBundle, 0);
  }

  protected SellPlayerDetailAction(Parcel in) {
    this.teamPlayerBundle = in.readParcelable(TeamPlayerBundle.class.getClassLoader());
  }

  public static final Parcelable.Creator<SellPlayerDetailAction> CREATOR = new Parcelable.Creator<SellPlayerDetailAction>() {
    public SellPlayerDetailAction createFromParcel(Parcel source) {
      return new SellPlayerDetailAction(source);
    }

    public SellPlayerDetailAction[] newArray(int size) {
      return new SellPlayerDetailAction[size];
    }
  };
}

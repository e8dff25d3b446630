/*
 * Describes the player deal detail screen. A PlayerDealBundle given at construction is passed to
 * PlayerDealDetailFragment when the fragment is created. It is the only value written to and read
 * from the Parcel.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.market.fragment.PlayerDealDetailFragment;
import com.galdezo.goldenmanager.model.bundle.market.PlayerDealBundle;

public class PlayerDealDetailAction extends DetailAction implements Parcelable {
  private final PlayerDealBundle playerDealBundle;

  public PlayerDealDetailAction(PlayerDealBundle playerDealBundle) {
    this.playerDealBundle = playerDealBundle;
  }

  /**
   * After the base action-bar setup, this hides the extra action-bar area; unlike the match-days
   * action, it does not change the up button or the title here.
   */
  @Override
  public void setupActionBar(ActionBarActivity actionBarActivity) {
    super.setupActionBar(actionBarActivity);
    actionBarActivity.hideActionBarExtra();
  }

  @Override
  public Fragment createFragmentInstance() {
    return PlayerDealDetailFragment.newInstance(playerDealBundle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.playerDealBundle, 0);
  }

  protected PlayerDealDetailAction(Parcel in) {
    // Reads the bundle back with PlayerDealBundle's class loader, matching the single
    // writeParcelable call in writeToParcel.
    this.playerDealBundle = in.readParcelable(PlayerDealBundle.class.getClassLoader());
  }

  public static final Parcelable.Creator<PlayerDealDetailAction> CREATOR = new Parcelable.Creator<PlayerDealDetailAction>() {
    public PlayerDealDetailAction createFromParcel(Parcel source) {
      return new PlayerDealDetailAction(source);
    }

    public PlayerDealDetailAction[] newArray(int size) {
      return new PlayerDealDetailAction[size];
    }
  };
}

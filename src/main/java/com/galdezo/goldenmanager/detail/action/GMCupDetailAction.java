/*
 * Detail action that creates a TournamentTabStripFragment and, after the base action bar setup,
 * turns on the up arrow. CREATOR rebuilds it through the Parcel constructor, which reads nothing
 * to match the empty writeToParcel; any field stored here has to be written and read in the same
 * order in both.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.championships.fragment.TournamentTabStripFragment;

/**
 * Opens the GM Cup screen and holds no state. The Parcel is written and read empty.
 */
public class GMCupDetailAction extends DetailAction implements Parcelable {

  @Override
  public Fragment createFragmentInstance() {
    return TournamentTabStripFragment.newInstance();
  }

  @Override
  public void setupActionBar(ActionBarActivity actionBarActivity) {
    super.setupActionBar(actionBarActivity);
    actionBarActivity.setHomeAsUpVisibility(true);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  public GMCupDetailAction() {
  }

  protected GMCupDetailAction(Parcel in) {
  }

  public static final Parcelable.Creator<GMCupDetailAction> CREATOR = new Parcelable.Creator<GMCupDetailAction>() {
    public GMCupDetailAction createFromParcel(Parcel source) {
      return new GMCupDetailAction(source);
    }

    public GMCupDetailAction[] newArray(int size) {
      return new GMCupDetailAction[size];
    }
  };
}

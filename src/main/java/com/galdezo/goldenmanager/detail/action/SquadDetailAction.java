/*
 * Detail action that creates a SquadFragment outside a tab strip, so that fragment sets its own
 * action bar title, and turns on the up arrow after the base setup. CREATOR rebuilds it through
 * the Parcel constructor, which reads nothing to match the empty writeToParcel.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.lineup.fragment.SquadFragment;

/**
 * Opens the squad screen and holds no state. The Parcel is written and read empty.
 */
public class SquadDetailAction extends DetailAction implements Parcelable {

  @Override
  public Fragment createFragmentInstance() {
    return SquadFragment.newInstance(false);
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

  public SquadDetailAction() {
  }

  protected SquadDetailAction(Parcel in) {
  }

  public static final Parcelable.Creator<SquadDetailAction> CREATOR = new Parcelable.Creator<SquadDetailAction>() {
    public SquadDetailAction createFromParcel(Parcel source) {
      return new SquadDetailAction(source);
    }

    public SquadDetailAction[] newArray(int size) {
      return new SquadDetailAction[size];
    }
  };
}

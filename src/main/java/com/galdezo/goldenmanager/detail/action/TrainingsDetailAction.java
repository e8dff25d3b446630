/*
 * Describes the trainings screen opened as a detail. It creates TrainingsFragment with the flag
 * true and turns on the up button after the base action-bar setup. It holds no state, so
 * parcelling writes and reads nothing.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.trainings.fragment.TrainingsFragment;

public class TrainingsDetailAction extends DetailAction implements Parcelable {

  @Override
  public Fragment createFragmentInstance() {
    return TrainingsFragment.newInstance(true);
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

  /**
   * Empty because the class has no fields; the Parcel constructor likewise reads nothing, so
   * CREATOR just returns a fresh instance.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  public TrainingsDetailAction() {
  }

  protected TrainingsDetailAction(Parcel in) {
  }

  public static final Parcelable.Creator<TrainingsDetailAction> CREATOR = new Parcelable.Creator<TrainingsDetailAction>() {
    public TrainingsDetailAction createFromParcel(Parcel source) {
      return new TrainingsDetailAction(source);
    }

    public TrainingsDetailAction[] newArray(int size) {
      return new TrainingsDetailAction[size];
    }
  };
}

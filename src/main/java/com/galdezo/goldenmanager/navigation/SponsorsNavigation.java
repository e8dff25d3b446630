/*
 * Opens the sponsors screen through the parent's listener flow, building a new SponsorsFragment
 * each time. It adds no state, so the parcel holds only the parent's name and back-stack flag.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.finances.fragment.SponsorsFragment;

public class SponsorsNavigation extends Navigation implements Parcelable {

  public SponsorsNavigation() {
    // The simple class name lets the parent skip navigation when the sponsors screen is already
    // showing.
    super(SponsorsFragment.class.getSimpleName());
  }

  @Override public Fragment createFragment() {
    return SponsorsFragment.newInstance();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected SponsorsNavigation(Parcel in) {
    super(in);
  }

  public static final Creator<SponsorsNavigation> CREATOR = new Creator<SponsorsNavigation>() {
    @Override
    public SponsorsNavigation createFromParcel(Parcel source) {
      return new SponsorsNavigation(source);
    }

    @Override public SponsorsNavigation[] newArray(int size) {
      return new SponsorsNavigation[size];
    }
  };
}

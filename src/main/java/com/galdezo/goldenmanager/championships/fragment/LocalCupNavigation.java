/*
 * Navigation target that opens a TournamentTabStripFragment and selects the page the tab strip
 * maps to "my_last_round_tab". It adds no state of its own: the constructor passes the fragment's
 * simple class name to TabStripNavigation, and both the Parcel constructor and writeToParcel leave
 * all parceling to the superclass, so the two sides stay in step through it.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.app.Fragment;
import android.os.Parcel;

import com.galdezo.goldenmanager.navigation.TabStripNavigation;
import com.galdezo.goldenmanager.tabs.PageContainer;

/**
 * Opens the GM cup tab strip on the last round my team plays in.
 */
public class LocalCupNavigation extends TabStripNavigation {

  public static final Creator<LocalCupNavigation> CREATOR = new Creator<LocalCupNavigation>() {
    @Override public LocalCupNavigation createFromParcel(Parcel source) {
      return new LocalCupNavigation(source);
    }

    @Override public LocalCupNavigation[] newArray(int size) {
      return new LocalCupNavigation[size];
    }
  };

  public LocalCupNavigation() {
    super(TournamentTabStripFragment.class.getSimpleName());
  }

  protected LocalCupNavigation(Parcel in) {
    super(in);
  }

  @Override public Fragment createFragment() {
    return TournamentTabStripFragment.newInstance();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override public int getPage(PageContainer tabFragment) {
    return tabFragment.getPageFor("my_last_round_tab");
  }
}

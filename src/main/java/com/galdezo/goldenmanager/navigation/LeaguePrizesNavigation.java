/*
 * Opens the league tab strip on a fixed page, reusing LeagueTabNavigation to build the fragment
 * and to parcel it. It adds no state of its own, so its parcel holds only what the parent writes.
 */
package com.galdezo.goldenmanager.navigation;

import android.os.Parcel;

import com.galdezo.goldenmanager.tabs.PageContainer;

public class LeaguePrizesNavigation extends LeagueTabNavigation {

  public static final Creator<LeaguePrizesNavigation> CREATOR =
      new Creator<LeaguePrizesNavigation>() {
        @Override public LeaguePrizesNavigation createFromParcel(Parcel source) {
          return new LeaguePrizesNavigation(source);
        }

        @Override public LeaguePrizesNavigation[] newArray(int size) {
          return new LeaguePrizesNavigation[size];
        }
      };

  public LeaguePrizesNavigation() {
  }

  @Override public int getPage(PageContainer tabFragment) {
    // Fixed index that never reads the container, which is why LeagueTabNavigation can call it
    // with null.
    return 2;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected LeaguePrizesNavigation(Parcel in) {
    super(in);
  }
}

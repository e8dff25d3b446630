/*
 * League tab navigation that always selects page index 0 and is Parcelable through its
 * superclass's parcel constructor and its own CREATOR.
 */
package com.galdezo.goldenmanager.menu.fragment;

import android.os.Parcel;

import com.galdezo.goldenmanager.navigation.LeagueTabNavigation;
import com.galdezo.goldenmanager.tabs.PageContainer;

/**
 * Navigation to the first page (the table) of the user's league tabs.
 */
public class MyLeagueNavigation extends LeagueTabNavigation {

  public static final Creator<MyLeagueNavigation> CREATOR = new Creator<MyLeagueNavigation>() {
    @Override public MyLeagueNavigation createFromParcel(Parcel source) {
      return new MyLeagueNavigation(source);
    }

    @Override public MyLeagueNavigation[] newArray(int size) {
      return new MyLeagueNavigation[size];
    }
  };

  public MyLeagueNavigation() {
  }

  @Override public int getPage(PageContainer tabFragment) {
    return 0;
  }

  /**
   * Adds no fields, so the parcel holds only what LeagueTabNavigation writes.
   */
  protected MyLeagueNavigation(Parcel in) {
    super(in);
  }
}

/*
 * Opens the players update screen through the parent's listener flow. It adds no fields, builds a
 * fresh PlayersUpdateFragment each time and parcels only the name and back-stack flag.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;

import com.galdezo.goldenmanager.player.update.fragment.PlayersUpdateFragment;

public class PlayersUpdatesNavigation extends Navigation {

  public PlayersUpdatesNavigation() {
    // The simple class name lets the parent skip navigation when this fragment is already in the
    // container.
    super(PlayersUpdateFragment.class.getSimpleName());
  }

  @Override public Fragment createFragment() {
    return PlayersUpdateFragment.newInstance();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected PlayersUpdatesNavigation(Parcel in) {
    super(in);
  }

  public static final Creator<PlayersUpdatesNavigation> CREATOR =
      new Creator<PlayersUpdatesNavigation>() {
        @Override public PlayersUpdatesNavigation createFromParcel(Parcel source) {
          return new PlayersUpdatesNavigation(source);
        }

        @Override public PlayersUpdatesNavigation[] newArray(int size) {
          return new PlayersUpdatesNavigation[size];
        }
      };
}

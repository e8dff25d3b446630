/*
 * Opens the match tab strip for the currently active match, built as a multiplayer match. No match
 * data is stored or parceled, so the match is looked up each time the fragment is built.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;

import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.match.builder.MatchFragmentBuilder;
import com.galdezo.goldenmanager.match.fragment.MatchTabStripFragment;

public class MatchNavigation extends Navigation {

  public MatchNavigation() {
    super(MatchTabStripFragment.class.getSimpleName());
  }

  @Override public Fragment createFragment() {
    MatchFragmentBuilder matchFragmentBuilder =
        new MatchFragmentBuilder(MatchFragmentBuilder.Type.MULTIPLAYER);
    // Read when the fragment is created, not when the navigation is constructed, so a navigation
    // restored from a parcel shows whichever match is active at that point.
    MatchCalendarBundle activeMatchBundle = MatchesCalendarManager.getActiveMatchBundle();
    return MatchTabStripFragment.newInstance(activeMatchBundle, matchFragmentBuilder);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Only the parent's name and back-stack flag are written.
    super.writeToParcel(dest, flags);
  }

  protected MatchNavigation(Parcel in) {
    super(in);
  }

  public static final Creator<MatchNavigation> CREATOR = new Creator<MatchNavigation>() {
    @Override public MatchNavigation createFromParcel(Parcel source) {
      return new MatchNavigation(source);
    }

    @Override public MatchNavigation[] newArray(int size) {
      return new MatchNavigation[size];
    }
  };
}

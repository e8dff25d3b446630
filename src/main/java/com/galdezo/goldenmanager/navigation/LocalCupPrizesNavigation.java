/*
 * Opens the tournament tab strip and selects its prizes page, which is looked up by key from the
 * container rather than held as a fixed index. It carries no state beyond the parent's.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;

import com.galdezo.goldenmanager.championships.fragment.TournamentTabStripFragment;
import com.galdezo.goldenmanager.tabs.PageContainer;

public class LocalCupPrizesNavigation extends TabStripNavigation {

  public static final Creator<LocalCupPrizesNavigation> CREATOR =
      new Creator<LocalCupPrizesNavigation>() {
        @Override public LocalCupPrizesNavigation createFromParcel(Parcel source) {
          return new LocalCupPrizesNavigation(source);
        }

        @Override public LocalCupPrizesNavigation[] newArray(int size) {
          return new LocalCupPrizesNavigation[size];
        }
      };

  public LocalCupPrizesNavigation() {
    super(TournamentTabStripFragment.class.getSimpleName());
  }

  @Override public Fragment createFragment() {
    return TournamentTabStripFragment.newInstance(true);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected LocalCupPrizesNavigation(Parcel in) {
    super(in);
  }

  @Override public int getPage(PageContainer tabFragment) {
    // The container must be non-null, since it is asked for the page index under the key
    // prizes_tab; the result depends on how that container orders its pages.
    return tabFragment.getPageFor("prizes_tab");
  }
}

/*
 * Base for navigations into the league tab strip: it names the target fragment and builds it for
 * the session's official league, while subclasses choose the page through getPage.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.fragment.LeagueTabStripFragment;

public abstract class LeagueTabNavigation extends TabStripNavigation {

  public LeagueTabNavigation() {
    super(LeagueTabStripFragment.class.getSimpleName());
  }

  @Override public Fragment createFragment() {
    // The id is -1 when the session has no official league; the session getter is read again for
    // the id.
    Long leagueId = BaseApplication.getInstance().getGoldenSession().getOfficialLeague() == null
        ? -1L
        : BaseApplication.getInstance().getGoldenSession().getOfficialLeague().getId();
    // No container exists yet, so getPage receives null; overrides used through this class must
    // not read it.
    return LeagueTabStripFragment.newInstance(leagueId, getPage(null));
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected LeagueTabNavigation(Parcel in) {
    super(in);
  }
}

/*
 * Holds the arguments for opening the friends league table tab strip fragment and survives being
 * passed through a Parcel. Each public constructor sets a league id and optionally either a league
 * code or a page. createFragment then picks one of three factory calls from whichever optional
 * argument was set. The Parcel constructor must read fields in the same order that writeToParcel
 * writes them.
 */
package com.galdezo.goldenmanager.menu.fragment;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.league.FriendsLeagueTableTabStripFragment;
import com.galdezo.goldenmanager.navigation.TabStripNavigation;
import com.galdezo.goldenmanager.tabs.PageContainer;
import com.zendesk.util.StringUtils;

/**
 * Navigation to FriendsLeagueTableTabStripFragment class.
 */
public class FriendsLeagueTableNavigation extends TabStripNavigation {

  public static final Parcelable.Creator<FriendsLeagueTableNavigation> CREATOR = new Parcelable.Creator<FriendsLeagueTableNavigation>() {
    @Override public FriendsLeagueTableNavigation createFromParcel(Parcel source) {
      return new FriendsLeagueTableNavigation(source);
    }

    @Override public FriendsLeagueTableNavigation[] newArray(int size) {
      return new FriendsLeagueTableNavigation[size];
    }
  };
  private Long leagueId;
  private String leagueCode;
  /**
   * -1 means no page was chosen. createFragment tests page > -1, so any negative value counts as
   * "no page".
   */
  private int page = -1;

  /**
   * Reads the superclass data first, then leagueId, leagueCode and page, matching writeToParcel.
   * Reordering either side would restore the wrong values.
   */
  protected FriendsLeagueTableNavigation(Parcel in) {
    super(in);
    // readValue/writeValue are used so that a null leagueId round-trips, which a primitive long
    // write could not do.
    this.leagueId = (Long) in.readValue(Long.class.getClassLoader());
    this.leagueCode = in.readString();
    this.page = in.readInt();
  }

  public FriendsLeagueTableNavigation(Long leagueId) {
    super(FriendsLeagueTableTabStripFragment.class.getSimpleName());
    this.leagueId = leagueId;
  }

  public FriendsLeagueTableNavigation(Long leagueId, String leagueCode) {
    this(leagueId);
    this.leagueCode = leagueCode;
  }

  public FriendsLeagueTableNavigation(Long leagueId, int page) {
    this(leagueId);
    this.page = page;
  }

  /**
   * Returns the stored page whatever tabFragment is passed, or -1 when no page was given.
   */
  @Override public int getPage(PageContainer tabFragment) {
    return this.page;
  }

  /**
   * Page takes priority over code. For example, (5L, 2) calls newInstance(5, 2). (5L, "abc")
   * leaves page at -1 and uses the code. (5L) alone, with leagueCode empty per
   * StringUtils.isEmpty, falls to the single-argument factory.
   */
  @Override public Fragment createFragment() {
    return page > -1 ? FriendsLeagueTableTabStripFragment.newInstance(leagueId, page)
        : !StringUtils.isEmpty(leagueCode) ? FriendsLeagueTableTabStripFragment.newInstance(leagueId, leagueCode)
            : FriendsLeagueTableTabStripFragment.newInstance(leagueId);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeValue(this.leagueId);
    dest.writeString(this.leagueCode);
    dest.writeInt(this.page);
  }
}

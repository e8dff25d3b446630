/*
 * Base for the screen navigations here: each instance names a target fragment by simple class name
 * and carries a back-stack flag. navigate(Activity) passes the activity as listener when it
 * implements OnNavigationListener; navigate(Activity, listener) then checks preconditions, skips
 * if the target is already on screen, shows progress and hands over the created fragment. valueOf
 * turns a deep link or web link into the matching subclass by name. The base parcels its two
 * fields and subclasses append their own after them.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ProgressScreen;
import com.galdezo.goldenmanager.championships.fragment.LocalCupNavigation;
import com.galdezo.goldenmanager.friends_league.fragment.navigation.FriendsLeagueNavigation;
import com.galdezo.goldenmanager.menu.fragment.MyLeagueNavigation;
import com.galdezo.goldenmanager.navigation.interfaces.OnNavigationListener;
import com.galdezo.goldenmanager.util.UriHelper;

import java.util.HashMap;

/**
 * Type wrapper for a fragment name.
 */
public class Navigation implements Parcelable {

  /**
   * Compared by isCurrentFragmentVisible with the on-screen fragment's simple class name; null
   * when the no-argument constructor is used.
   */
  protected String fragmentName;

  /**
   * Set only by cleanBackStack(), handed to the listener with the fragment and kept across
   * parceling.
   */
  protected boolean cleanBackStack;

  /**
   * Default constructor
   */
  protected Navigation() {
  }

  /**
   * Basic fragment navigation.
   */
  public Navigation(String fragmentName) {
    this.fragmentName = fragmentName;
  }

  public String getFragmentName() {
    return fragmentName;
  }

  public Fragment createFragment() {
    // The base builds nothing; subclasses that navigate through a listener override this to supply
    // their fragment.
    return null;
  }

  /**
   * Navigates using the activity as listener when it is an {@link OnNavigationListener}.
   *
   * When navigating, {@link ProgressScreen#showProgress()} is called if the activity is a
   * progress screen.
   */
  public void navigate(Activity activity) {
    // Activities that don't implement OnNavigationListener get no navigation and no progress.
    boolean instanceOfNavigation = activity instanceof OnNavigationListener;
    if (instanceOfNavigation) {
      navigate(activity, (OnNavigationListener) activity);
    }
  }

  public void navigate(Activity activity, OnNavigationListener onNavigationListener) {
    // If the target fragment is already in the container nothing happens, so selecting the current
    // screen again does not push it a second time.
    if (checkPreconditions() && !isCurrentFragmentVisible(activity, getFragmentName())) {
      showProgress(activity);
      onNavigationListener.navigateToFragment(createFragment(), cleanBackStack);
    }
  }

  /**
   * Setup this navigation so it cleans the back stack.
   */
  public Navigation cleanBackStack() {
    cleanBackStack = true;
    // Returns this so the call chains, for example new LineupNavigation().cleanBackStack()
    // followed by navigate.
    return this;
  }

  protected void showProgress(Activity activity) {
    if (activity instanceof ProgressScreen) {
      ((ProgressScreen) activity).showProgress();
    }
  }

  /**
   * Check whether the fragment to be navigated is in the stack.
   */
  protected boolean inBackStack(Activity activity, String fragmentName) {
    // Finds only fragments that were added with this name as their tag.
    Fragment fragment = activity.getFragmentManager().findFragmentByTag(fragmentName);
    return fragment != null;
  }

  /**
   * Check if Precondition to navigate are correct.
   */
  protected boolean checkPreconditions() {
    // Always true in the base; a subclass can override it to block navigation.
    return true;
  }

  /**
   * Check whether the current fragment is the one being called for navigation.
   *
   * @param fragmentNameToNavigate name of the fragment trying to navigate
   */
  public boolean isCurrentFragmentVisible(Activity activity, String fragmentNameToNavigate) {
    Fragment fragment = getCurrentFragment(activity);
    boolean current = false;
    if (fragment != null) {
      // fragmentNameToNavigate must be non-null whenever the container holds a fragment. Example:
      // with a LineupFragment on screen, a LineupNavigation matches and navigation is skipped.
      current = fragmentNameToNavigate.equals(fragment.getClass().getSimpleName());
    }
    return current;
  }

  protected Fragment getCurrentFragment(Activity activity) {
    return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Builds the navigation for a deep link or web link.
   *
   * @param sectionFrom tells from which section the navigation was started.
   */
  public static Navigation valueOf(Uri uri, String sectionFrom) {
    String name;
    // The scheme must be non-null. For the goldenmanager scheme the host names the screen, so a
    // URI with host lineup yields LineupNavigation.
    if (uri.getScheme().equals("goldenmanager")) {
      name = uri.getHost();
    } else if (uri.getScheme().equals("https") || uri.getScheme().equals("http")) {
      // For web links the last path segment names the screen, so a path ending in leagueprizes
      // yields LeaguePrizesNavigation; any other scheme yields null.
      name = uri.getLastPathSegment();
    } else {
      return null;
    }
    // Query parameters are parsed once here and passed down for the cases that read them.
    HashMap<String, String> uriParams = UriHelper.getUriParams(uri);
    return Navigation.valueOf(name, uriParams, sectionFrom);
  }

  public static Navigation valueOf(String name, HashMap<String, String> params,
      String sectionFrom) {
    Navigation navigation = null;
    // Null or empty names return null before the switch, which would throw on a null string.
    if(TextUtils.isEmpty(name)){
      return navigation;
    }
    // Unmatched names fall through and return null. params must be non-null for worldtour,
    // friendsleague, joinfriendsleague and managerprofile, which read code or action from it.
    switch (name) {
      case "offersmarket":
        navigation = new OffersNavigation(sectionFrom);
        break;
      case "ingotsmarket":
        navigation = new IngotsMarketNavigation();
        break;
      case "moneystore":
        navigation = new MoneyStoreNavigation();
        break;
      case "auctions":
        navigation = new AuctionsNavigation();
        break;
      case "directtransfer":
        navigation = new DirectTransferNavigation();
        break;
      case "lineup":
        navigation = new LineupNavigation();
        break;
      case "league":
        navigation = new MyLeagueNavigation();
        break;
      case "leaguematchday":
        navigation = new LeagueMatchdayNavigation();
        break;
      case "leagueprizes":
        navigation = new LeaguePrizesNavigation();
        break;
      case "championship":
        navigation = new GenericChampionsShipNavigation();
        break;
      case "championshiptable":
        navigation = new ChampionsShipTableNavigation();
        break;
      case "championshipprizes":
        navigation = new ChampionsShipPrizesNavigation();
        break;
      case "gmcup":
        navigation = new LocalCupNavigation();
        break;
      case "gmcupprizes":
        navigation = new LocalCupPrizesNavigation();
        break;
      case "worldtour":
        navigation = new WorldTourNavigation(params.get("code"));
        break;
      case "trainings":
        navigation = new TrainingsNavigation();
        break;
      case "friendsleague":
      case "joinfriendsleague":
        navigation = new FriendsLeagueNavigation(params.get("code"));
        break;
      case "friendsleaguematchdays":
        navigation = new FriendsLeagueNavigation(true, false);
        break;
      case "friendsleagueprizes":
        navigation = new FriendsLeagueNavigation(false, true);
        break;
      case "helpcenter":
        navigation = new SupportNavigation();
        break;
      case "stats":
        navigation = new TeamStatsNavigation();
        break;
      case "sponsors":
        navigation = new SponsorsNavigation();
        break;
      case "kits":
        navigation = new KitsNavigation();
        break;
      case "honors":
        navigation = new HonorsNavigation();
        break;
      case "trophyhistory":
        navigation = new TrophyHistoryNavigation();
        break;
      case "ticketsprize":
        navigation = new TicketsNavigation();
        break;
      case "playerupdates":
        navigation = new PlayersUpdatesNavigation();
        break;
      case "managerprofile":
        navigation = new ManagerProfileNavigation(params.get("action"));
        break;
      case "inbox":
        navigation = new InboxNavigation();
        break;
    }
    return navigation;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Name first, then the flag as one byte; subclasses write their fields after this, and the
    // Parcel constructor reads in the same order.
    dest.writeString(this.fragmentName);
    dest.writeByte(this.cleanBackStack ? (byte) 1 : (byte) 0);
  }

  protected Navigation(Parcel in) {
    this.fragmentName = in.readString();
    this.cleanBackStack = in.readByte() != 0;
  }

  /**
   * Subclasses declare their own CREATOR because Parcel.readParcelable looks it up on the written
   * class, so a restored instance keeps its subclass type and extra fields.
   */
  public static final Parcelable.Creator<Navigation> CREATOR = new Parcelable.Creator<Navigation>() {
    @Override public Navigation createFromParcel(Parcel source) {
      return new Navigation(source);
    }

    @Override public Navigation[] newArray(int size) {
      return new Navigation[size];
    }
  };
}

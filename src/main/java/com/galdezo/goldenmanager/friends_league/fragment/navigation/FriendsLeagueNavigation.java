/*
 * Navigation entry for the friends league that picks, at navigation time, which screen to open and
 * then delegates page and fragment questions to that choice. navigate first builds the delegate
 * from the current league status and then runs the base navigation. getPage, getFragmentName,
 * createFragment and isCurrentFragmentVisible therefore need navigate to have run, or a delegate
 * restored from a parcel. With an existing friends league the delegate targets the league table
 * for that league's id; otherwise it targets the room tab strip.
 */
package com.galdezo.goldenmanager.friends_league.fragment.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.dashboard.presenter.LeagueStatusInspector;
import com.galdezo.goldenmanager.friends_ranking.FriendsStatusInspector;
import com.galdezo.goldenmanager.menu.fragment.FriendsLeagueTableNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.navigation.TabStripNavigation;
import com.galdezo.goldenmanager.tabs.PageContainer;

public class FriendsLeagueNavigation extends TabStripNavigation implements Parcelable {

    public static final Parcelable.Creator<FriendsLeagueNavigation> CREATOR = new Parcelable.Creator<FriendsLeagueNavigation>() {
        @Override
        public FriendsLeagueNavigation createFromParcel(Parcel source) {
            return new FriendsLeagueNavigation(source);
        }

        @Override
        public FriendsLeagueNavigation[] newArray(int size) {
            return new FriendsLeagueNavigation[size];
        }
    };
    private String leagueCode;
    private boolean navigateToMatchDays;
    private boolean navigateToPrizes;
    /**
     * Rebuilt by createDelegate on each navigate and written to the parcel, so a restored instance
     * keeps the choice made before it was parceled.
     */
    private TabStripNavigation navigationDelegate;

    /**
     * Defaults to an empty league code, which the chosen delegate then receives as its code.
     */
    public FriendsLeagueNavigation() {
        this("");
    }

    public FriendsLeagueNavigation(String leagueCode) {
        super("");
        this.leagueCode = leagueCode;
    }

    /**
     * When both flags are true, match days wins over prizes in createDelegate.
     */
    public FriendsLeagueNavigation(boolean navigateToMatchDays, boolean navigateToPrizes) {
        this.navigateToMatchDays = navigateToMatchDays;
        this.navigateToPrizes = navigateToPrizes;
    }

    @Override
    public void navigate(Activity activity) {
        createDelegate();
        super.navigate(activity);
    }

    @Override
    public int getPage(PageContainer tabFragment) {
        return navigationDelegate.getPage(tabFragment);
    }

    /**
     * The league status is asked afresh on every call, so a league joined after this object was
     * built changes the target. Precedence runs match days, then prizes, then the league code. For
     * example, with a league and only navigateToPrizes set, the table navigation gets page 2.
     * Without a league, match days has no case of its own and falls through to the code.
     */
    private void createDelegate() {
        LeagueStatusInspector statusInspector = new LeagueStatusInspector();
        boolean hasFriendsLeague = statusInspector.hasFriendsLeague();
        if (hasFriendsLeague) {
            League friendsLeague = BaseApplication.getInstance().getGoldenSession().getFriendsLeague();
            if (navigateToMatchDays) {
                navigationDelegate = new FriendsLeagueTableNavigation(Long.valueOf(friendsLeague.getId()), 1);
            } else if (navigateToPrizes) {
                navigationDelegate = new FriendsLeagueTableNavigation(Long.valueOf(friendsLeague.getId()), 2);
            } else {
                navigationDelegate = new FriendsLeagueTableNavigation(Long.valueOf(friendsLeague.getId()), leagueCode);
            }
        } else {
            if (navigateToPrizes) {
                navigationDelegate = new FriendsLeagueRoomNavigation(1);
            } else {
                navigationDelegate = new FriendsLeagueRoomNavigation(leagueCode);
            }
        }
    }

    @Override
    public String getFragmentName() {
        return navigationDelegate.getFragmentName();
    }

    @Override
    public Fragment createFragment() {
        return navigationDelegate.createFragment();
    }

    /**
     * Allows this navigation only while FriendsStatusInspector reports the friends league as
     * enabled.
     */
    @Override
    protected boolean checkPreconditions() {
        FriendsStatusInspector friendsStatusInspector = new FriendsStatusInspector();
        return friendsStatusInspector.isFriendsLeagueEnabled();
    }

    /**
     * Checks the delegate's own fragment name, because the delegate decides which screen this
     * navigation shows.
     */
    @Override
    public boolean isCurrentFragmentVisible(Activity activity, String fragmentName) {
        return navigationDelegate.isCurrentFragmentVisible(activity, navigationDelegate.getFragmentName());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Write order is base state, delegate, league code, match-days byte, prizes byte. The Parcel
     * constructor reads in the same order, so any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.navigationDelegate, flags);
        dest.writeString(this.leagueCode);
        dest.writeByte(navigateToMatchDays ? (byte) 1 : (byte) 0);
        dest.writeByte(navigateToPrizes ? (byte) 1 : (byte) 0);
    }

    protected FriendsLeagueNavigation(Parcel in) {
        super(in);
        // readParcelable needs a class loader that can find the delegate's concrete class and its
        // CREATOR.
        this.navigationDelegate = in.readParcelable(Navigation.class.getClassLoader());
        this.leagueCode = in.readString();
        this.navigateToMatchDays = in.readByte() != 0;
        this.navigateToPrizes = in.readByte() != 0;
    }
}

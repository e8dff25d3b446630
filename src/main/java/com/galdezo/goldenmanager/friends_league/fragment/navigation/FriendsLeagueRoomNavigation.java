/*
 * Navigation target for the friends league room tab strip, registered under
 * FriendsLeagueTabStripFragment's simple class name. It carries either a league code or a page
 * index, turns whichever was given into the matching tab strip factory call, and keeps both across
 * parceling.
 */
package com.galdezo.goldenmanager.friends_league.fragment.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.friends_league.fragment.FriendsLeagueTabStripFragment;
import com.galdezo.goldenmanager.navigation.TabStripNavigation;
import com.galdezo.goldenmanager.tabs.PageContainer;

public class FriendsLeagueRoomNavigation extends TabStripNavigation {

    public static final Parcelable.Creator<FriendsLeagueRoomNavigation> CREATOR = new Parcelable.Creator<FriendsLeagueRoomNavigation>() {
        public FriendsLeagueRoomNavigation createFromParcel(Parcel source) {
            return new FriendsLeagueRoomNavigation(source);
        }

        public FriendsLeagueRoomNavigation[] newArray(int size) {
            return new FriendsLeagueRoomNavigation[size];
        }
    };
    private String code;
    /**
     * -1 means no page was requested. Only the int constructor changes it, and getPage reports it
     * unchanged.
     */
    private int page = -1;

    public FriendsLeagueRoomNavigation() {
        super(FriendsLeagueTabStripFragment.class.getSimpleName());
    }

    protected FriendsLeagueRoomNavigation(Parcel in) {
        super(in);
        this.code = in.readString();
        this.page = in.readInt();
    }

    public FriendsLeagueRoomNavigation(String leagueCode) {
        this();
        code = leagueCode;
    }

    public FriendsLeagueRoomNavigation(int page) {
        this();
        this.page = page;
    }

    @Override
    public int getPage(PageContainer tabFragment) {
        return this.page;
    }

    /**
     * A page of 0 or more wins over the code. For example, new FriendsLeagueRoomNavigation(1)
     * opens the strip at page 1 with no code, while the String constructor leaves page at -1 and
     * forwards the code.
     */
    @Override
    public Fragment createFragment() {
        return this.page > -1 ?
                FriendsLeagueTabStripFragment.newInstance(this.page) :
                FriendsLeagueTabStripFragment.newInstance(this.code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes code, then page; the Parcel constructor must read them in that same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.code);
        dest.writeInt(this.page);
    }
}

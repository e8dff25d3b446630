/*
 * League tab target that selects page 1, the second tab. Construction and parcel handling add
 * nothing and defer to LeagueTabNavigation.
 */
package com.galdezo.goldenmanager.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.tabs.PageContainer;

public class LeagueMatchdayNavigation extends LeagueTabNavigation {

    public LeagueMatchdayNavigation() {
    }

    /**
     * The index is fixed and the container is never read, so null is accepted.
     */
    @Override
    public int getPage(PageContainer tabFragment) {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected LeagueMatchdayNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<LeagueMatchdayNavigation> CREATOR = new Parcelable.Creator<LeagueMatchdayNavigation>() {
        @Override
        public LeagueMatchdayNavigation createFromParcel(Parcel source) {
            return new LeagueMatchdayNavigation(source);
        }

        @Override
        public LeagueMatchdayNavigation[] newArray(int size) {
            return new LeagueMatchdayNavigation[size];
        }
    };
}

/*
 * Navigation target in the trophy room tab family that always selects page 1. It reuses the
 * parent's name and navigation logic and adds no parcel state.
 */
package com.galdezo.goldenmanager.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.tabs.PageContainer;

public class TrophyHistoryNavigation extends TrophyRoomTabNavigation {

    /**
     * Relies on the parent's no-argument constructor to set up the base.
     */
    public TrophyHistoryNavigation() {
    }

    @Override public int getPage(PageContainer tabFragment) {
        // The index is constant whatever container is passed, so the container's own page lookup
        // is never consulted.
        return 1;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TrophyHistoryNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<TrophyHistoryNavigation> CREATOR = new Parcelable.Creator<TrophyHistoryNavigation>() {
        @Override public TrophyHistoryNavigation createFromParcel(Parcel source) {
            return new TrophyHistoryNavigation(source);
        }

        @Override public TrophyHistoryNavigation[] newArray(int size) {
            return new TrophyHistoryNavigation[size];
        }
    };
}

/*
 * Trophy-room tab target that selects page 0. It sets no fragment name of its own and holds no
 * state, so construction and parcel handling defer entirely to TrophyRoomTabNavigation.
 */
package com.galdezo.goldenmanager.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.tabs.PageContainer;

public class HonorsNavigation extends TrophyRoomTabNavigation {

    public HonorsNavigation() {
    }

    /**
     * The index is fixed and the container argument is ignored.
     */
    @Override
    public int getPage(PageContainer tabFragment) {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected HonorsNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<HonorsNavigation> CREATOR = new Parcelable.Creator<HonorsNavigation>() {
        @Override
        public HonorsNavigation createFromParcel(Parcel source) {
            return new HonorsNavigation(source);
        }

        @Override
        public HonorsNavigation[] newArray(int size) {
            return new HonorsNavigation[size];
        }
    };
}

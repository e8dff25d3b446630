/*
 * Navigation target for the market tab strip opened on its second page, index 1. It shares
 * MarketTabStripFragment's name with AuctionsNavigation and differs only in the page chosen.
 * Parcel handling adds nothing beyond the base class.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.market.fragment.MarketTabStripFragment;
import com.galdezo.goldenmanager.tabs.PageContainer;

public class DirectTransferNavigation extends TabStripNavigation implements Parcelable {
    public DirectTransferNavigation() {
        super(MarketTabStripFragment.class.getSimpleName());
    }

    /**
     * Passing null to getPage works only because this override ignores its argument and returns 1,
     * so the fragment is created on the same page that getPage reports.
     */
    @Override
    public Fragment createFragment() {
        return MarketTabStripFragment.newInstance(getPage(null));
    }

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

    protected DirectTransferNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<DirectTransferNavigation> CREATOR = new Parcelable.Creator<DirectTransferNavigation>() {
        @Override
        public DirectTransferNavigation createFromParcel(Parcel source) {
            return new DirectTransferNavigation(source);
        }

        @Override
        public DirectTransferNavigation[] newArray(int size) {
            return new DirectTransferNavigation[size];
        }
    };
}

/*
 * Navigation target for the market tab strip opened on its first page. Its fragment name comes
 * from MarketTabStripFragment, the same one DirectTransferNavigation uses, so the two targets
 * differ only by page index. Parcel handling adds no fields and defers to the base class.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.market.fragment.MarketTabStripFragment;
import com.galdezo.goldenmanager.tabs.PageContainer;

public class AuctionsNavigation extends TabStripNavigation implements Parcelable {
    public AuctionsNavigation() {
        super(MarketTabStripFragment.class.getSimpleName());
    }

    /**
     * Fixed at page 0 whatever container is passed, so the container is never read and may be
     * null.
     */
    @Override
    public int getPage(PageContainer tabFragment) {
        return 0;
    }

    /**
     * No page argument is given here, unlike DirectTransferNavigation, which passes its page
     * explicitly.
     */
    @Override
    public Fragment createFragment() {
        return MarketTabStripFragment.newInstance();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AuctionsNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AuctionsNavigation> CREATOR = new Parcelable.Creator<AuctionsNavigation>() {
        @Override
        public AuctionsNavigation createFromParcel(Parcel source) {
            return new AuctionsNavigation(source);
        }

        @Override
        public AuctionsNavigation[] newArray(int size) {
            return new AuctionsNavigation[size];
        }
    };
}

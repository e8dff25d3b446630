/*
 * Navigation target for the championship tab strip focused on its table section. The key
 * "section_table" both builds the fragment and is looked up in a PageContainer to find the
 * matching page index, so the index follows the container's layout instead of being hard-coded. No
 * state is added, and parcel work is left to TabStripNavigation.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.fragment.GenericChampionshipTabStripFragment;
import com.galdezo.goldenmanager.tabs.PageContainer;

public class ChampionsShipTableNavigation extends TabStripNavigation {

    public ChampionsShipTableNavigation() {
        super(GenericChampionshipTabStripFragment.class.getSimpleName());
    }

    /**
     * Keep this key in step with the one in getPage, or the fragment and the selected page would
     * point at different sections.
     */
    @Override
    public Fragment createFragment() {
        return GenericChampionshipTabStripFragment.newInstance("section_table");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected ChampionsShipTableNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ChampionsShipTableNavigation> CREATOR = new Parcelable.Creator<ChampionsShipTableNavigation>() {
        @Override
        public ChampionsShipTableNavigation createFromParcel(Parcel source) {
            return new ChampionsShipTableNavigation(source);
        }

        @Override
        public ChampionsShipTableNavigation[] newArray(int size) {
            return new ChampionsShipTableNavigation[size];
        }
    };

    /**
     * Asks the container for the index at run time, so a null container would throw here.
     */
    @Override
    public int getPage(PageContainer tabFragment) {
        return tabFragment.getPageFor("section_table");
    }


}

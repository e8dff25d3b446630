/*
 * Navigation target for the championship tab strip focused on its prizes section. The key
 * "section_prizes" is used twice: to build the fragment and to ask a PageContainer which page
 * index holds that section, so the index is found at run time rather than fixed. The class adds no
 * state, so its parcel methods only defer to TabStripNavigation.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.fragment.GenericChampionshipTabStripFragment;
import com.galdezo.goldenmanager.tabs.PageContainer;

public class ChampionsShipPrizesNavigation extends TabStripNavigation {

    public ChampionsShipPrizesNavigation() {
        super(GenericChampionshipTabStripFragment.class.getSimpleName());
    }

    /**
     * This key must stay equal to the one in getPage; changing only one would build one section
     * but select the page of another.
     */
    @Override
    public Fragment createFragment() {
        return GenericChampionshipTabStripFragment.newInstance("section_prizes");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected ChampionsShipPrizesNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ChampionsShipPrizesNavigation> CREATOR = new Parcelable.Creator<ChampionsShipPrizesNavigation>() {
        @Override
        public ChampionsShipPrizesNavigation createFromParcel(Parcel source) {
            return new ChampionsShipPrizesNavigation(source);
        }

        @Override
        public ChampionsShipPrizesNavigation[] newArray(int size) {
            return new ChampionsShipPrizesNavigation[size];
        }
    };

    /**
     * Unlike the fixed-index market targets, this calls into the container, so the argument must
     * not be null.
     */
    @Override
    public int getPage(PageContainer tabFragment) {
        return tabFragment.getPageFor("section_prizes");
    }
}

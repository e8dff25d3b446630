/*
 * Navigation target for the championship tab strip with the rounds section as its page. The
 * fragment is created without a section key, and the section is named only in getPage, which asks
 * the container for the page index of "section_rounds". The class carries no state and leaves
 * parcel work to TabStripNavigation.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.fragment.GenericChampionshipTabStripFragment;
import com.galdezo.goldenmanager.tabs.PageContainer;

public class GenericChampionsShipNavigation extends TabStripNavigation implements Parcelable {

    public GenericChampionsShipNavigation() {
        super(GenericChampionshipTabStripFragment.class.getSimpleName());
    }

    /**
     * Unlike the prizes and table targets, no section key is passed to the fragment here.
     */
    @Override
    public Fragment createFragment() {
        return GenericChampionshipTabStripFragment.newInstance();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected GenericChampionsShipNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GenericChampionsShipNavigation> CREATOR = new Parcelable.Creator<GenericChampionsShipNavigation>() {
        @Override
        public GenericChampionsShipNavigation createFromParcel(Parcel source) {
            return new GenericChampionsShipNavigation(source);
        }

        @Override
        public GenericChampionsShipNavigation[] newArray(int size) {
            return new GenericChampionsShipNavigation[size];
        }
    };

    /**
     * Resolves the index at run time from the container, which therefore must not be null.
     */
    @Override
    public int getPage(PageContainer tabFragment) {
        return tabFragment.getPageFor("section_rounds");
    }
}

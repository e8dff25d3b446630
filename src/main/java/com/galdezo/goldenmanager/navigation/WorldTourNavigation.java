/*
 * Navigation target for the world tours tab strip, with an optional code that picks a tour page
 * and the fragment factory. Navigation runs through the tab strip logic only when both the world
 * tours A/B test and the feature flip are active. The code is parcelled after the base fields.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.navigation.interfaces.OnNavigationListener;
import com.galdezo.goldenmanager.tabs.PageContainer;
import com.galdezo.goldenmanager.world_tour.fragment.WorldToursFragment;

public class WorldTourNavigation extends TabStripNavigation implements Parcelable {

    private String code;

    public WorldTourNavigation() {
        super(WorldToursFragment.class.getSimpleName());
    }

    public WorldTourNavigation(String code) {
        super(WorldToursFragment.class.getSimpleName());
        this.code = code;
    }

    @Override public void navigate(Activity fromActivity, OnNavigationListener onNavigationListener) {
        String worldToursKey = "world_tours";
        // both checks are always evaluated
        boolean worldToursABTest = FeatureManager.isABTestActive(worldToursKey);
        boolean worldToursFeature = FeatureManager.isFeatureFlipActive(worldToursKey);
        boolean worldToursEnable = worldToursABTest && worldToursFeature;
        // When this is false, nothing happens: the listener is never called and no progress is
        // shown.
        if (worldToursEnable) {
            super.navigate(fromActivity, onNavigationListener);
        }
    }

    @Override public int getPage(PageContainer tabFragment) {
        // The page index comes from the container's lookup for code, which stays null after the
        // default constructor.
        return tabFragment.getPageFor(code);
    }

    @Override public Fragment createFragment() {
        // isEmpty treats both null and an empty string as no code. For example, new
        // WorldTourNavigation("") opens the default fragment.
        return TextUtils.isEmpty(code) ? WorldToursFragment.newInstance() : WorldToursFragment.newInstance(code);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.code);
    }

    protected WorldTourNavigation(Parcel in) {
        super(in);
        // Read after super(in) to mirror the write order. A null code written by writeString comes
        // back as null.
        this.code = in.readString();
    }

    public static final Parcelable.Creator<WorldTourNavigation> CREATOR = new Parcelable.Creator<WorldTourNavigation>() {
        @Override public WorldTourNavigation createFromParcel(Parcel source) {
            return new WorldTourNavigation(source);
        }

        @Override public WorldTourNavigation[] newArray(int size) {
            return new WorldTourNavigation[size];
        }
    };
}

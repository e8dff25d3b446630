/*
 * Navigation target for the dashboard that overrides navigate to avoid stacking a second
 * dashboard. The DashboardFragment simple name serves as the tag for both the visibility check and
 * the back-stack lookup, after which it either pops back to an existing entry or asks the listener
 * to push a new fragment. Parcel handling holds no extra state and defers to Navigation.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.dashboard.fragment.DashboardFragment;
import com.galdezo.goldenmanager.navigation.interfaces.OnNavigationListener;

public class DashboardNavigation extends Navigation {

    public DashboardNavigation() {
        super(DashboardFragment.class.getSimpleName());
    }

    @Override
    public void navigate(Activity activity, OnNavigationListener onNavigationListener) {
        // When the dashboard is already showing, nothing happens: no progress indicator and no
        // listener call.
        if (!isCurrentFragmentVisible(activity, fragmentName)) {
            showProgress(activity);
            boolean inBackStack = inBackStack(activity, fragmentName);
            // An existing back-stack entry is reused by popping to it; only when none exists is a
            // new fragment built, pushed with the inherited cleanBackStack flag.
            if (inBackStack) {
                onNavigationListener.popToFragment(fragmentName);
            } else {
                onNavigationListener.navigateToFragment(createFragment(), cleanBackStack);
            }
        }
    }

    @Override
    public Fragment createFragment() {
        return DashboardFragment.newInstance();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected DashboardNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<DashboardNavigation> CREATOR = new Parcelable.Creator<DashboardNavigation>() {
        @Override
        public DashboardNavigation createFromParcel(Parcel source) {
            return new DashboardNavigation(source);
        }

        @Override
        public DashboardNavigation[] newArray(int size) {
            return new DashboardNavigation[size];
        }
    };
}

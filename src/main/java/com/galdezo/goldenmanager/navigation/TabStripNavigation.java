/*
 * Base for navigation targets whose screen holds pages. Navigating either switches the page inside
 * a screen already showing, or hands the listener a newly built fragment. Subclasses supply the
 * page index through getPage and the fragment through createFragment.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.os.Parcel;

import com.galdezo.goldenmanager.navigation.interfaces.OnNavigationListener;
import com.galdezo.goldenmanager.tabs.PageContainer;

public abstract class TabStripNavigation extends Navigation {

    public TabStripNavigation() {
        super();
    }

    public TabStripNavigation(Parcel in) {
        super(in);
    }

    public TabStripNavigation(String fragmentName) {
        super(fragmentName);
    }

    @Override public void navigate(Activity fromActivity, OnNavigationListener onNavigationListener) {
        Fragment currentFragment = getCurrentFragment(fromActivity);
        // If the target screen is already visible, no fragment is created. The page changes only
        // when the shown fragment is a PageContainer not already on the wanted page, so a repeated
        // call does nothing.
        if (isCurrentFragmentVisible(fromActivity, fragmentName)) {
            if (currentFragment instanceof PageContainer && !isCurrentPageVisible((PageContainer) currentFragment)) {
                navigateToTab((PageContainer) currentFragment);
            }
        } else {
            // Otherwise progress is shown before the listener receives the new fragment together
            // with the base's cleanBackStack setting.
            showProgress(fromActivity);
            onNavigationListener.navigateToFragment(createFragment(), cleanBackStack);
        }
    }

    public abstract int getPage(PageContainer tabFragment);

    protected void navigateToTab(PageContainer pageContainer) {
        pageContainer.setCurrentPage(getPage(pageContainer));
    }

    private boolean isCurrentPageVisible(PageContainer pageContainer) {
        return pageContainer.getCurrentPage() == getPage(pageContainer);
    }

}

/*
 * Navigation target for a WebFragment. It keeps the url, title and toolbar flag, and
 * createFragment passes them to WebFragment.newInstance, so each call returns a new fragment.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;

import com.galdezo.goldenmanager.fragment.support.WebFragment;

public class NavigationSupport extends Navigation {


    private final String url;
    private final String title;

    private final boolean showToolbar;

    public NavigationSupport(String url, String title, boolean showToolbar) {
        super(WebFragment.class.getSimpleName());
        this.url = url;
        this.title = title;
        this.showToolbar = showToolbar;
    }

    // region Public method
    @Override
    public Fragment createFragment() {
        return WebFragment.newInstance(this.url, this.title, this.showToolbar);
    }
    // endregion
}

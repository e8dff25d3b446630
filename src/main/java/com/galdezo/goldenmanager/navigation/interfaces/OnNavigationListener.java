/*
 * Callbacks navigation targets use to pop to or show fragments.
 */
package com.galdezo.goldenmanager.navigation.interfaces;

import android.app.Fragment;

public interface OnNavigationListener {

    void popToFragment(String fragmentName);

    void navigateToFragment(Fragment fragment, boolean cleanBackStack);
}

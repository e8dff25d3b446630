/*
 * Declares what guide steps may ask of the action bar: setting its title, toggling swipe menus,
 * and querying drawer and menu state.
 */
package com.galdezo.goldenmanager.guide.viewHolder;

import android.view.View;

public interface ActionbarGuideViewHolder extends GuideViewHolder {

    void showTitle(int titleRes);

    void enableSwipeMenu(boolean enable);

    boolean isNavigationDrawerOpen();

    View getMenuView();

    boolean isLeftMenuOpened();

    boolean isRightMenuOpened();
}

/*
 * Navigation to the trophy room tab strip, built for the current session's own team; subclasses
 * choose the page through getPage.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.trophy_room.TrophyRoomTabStripFragment;

/**
 * Navigation to a page of the trophy room tabs; subclasses pick the page.
 */
public abstract class TrophyRoomTabNavigation extends TabStripNavigation {

    public TrophyRoomTabNavigation() {
        super(TrophyRoomTabStripFragment.class.getSimpleName());
    }

    @Override public Fragment createFragment() {
        // The team id is read when the fragment is created, not when this navigation is built or
        // restored from a Parcel.
        return TrophyRoomTabStripFragment.newInstance(BaseApplication.getInstance().getGoldenSession()
                .getMyTeam().getId(), true, getPage(null));
    }

    /**
     * Writes nothing of its own, so the Parcel constructor below only needs the superclass's
     * fields.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TrophyRoomTabNavigation(Parcel in) {
        super(in);
    }
}

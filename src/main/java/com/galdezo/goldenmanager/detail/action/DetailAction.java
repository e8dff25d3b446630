package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;

import com.galdezo.goldenmanager.activity.ActionBarActivity;

/**
 * Base class for an action that creates the corresponding fragment to show
 */
public abstract class DetailAction {
    /**
     * Each subclass builds the fragment it shows.
     */
    public abstract Fragment createFragmentInstance();
    /**
     * Progress is hidden by default. Subclasses override this to keep it.
     */
    public boolean shouldHideProgress() { return true; }
    /**
     * The action bar hooks default to no-ops.
     */
    public void setupActionBar(ActionBarActivity actionBarActivity){};
    public void setActionBarTitle(ActionBarActivity actionBarActivity){};
    public void showActionBarCentral(ActionBarActivity actionBarActivity){};
}

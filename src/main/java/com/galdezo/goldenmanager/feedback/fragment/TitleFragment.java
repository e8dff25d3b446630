package com.galdezo.goldenmanager.feedback.fragment;

import com.galdezo.goldenmanager.fragment.base.BaseFragment;

/**
 * Fragment that has a title. Child {@link android.app.Fragment} fragments should extend from this.
 */
public abstract class TitleFragment extends BaseFragment {
    /**
     * Shown as the container heading while this page is selected.
     */
    public abstract String getTitle();
}

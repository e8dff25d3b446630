/*
 * Shows a fixed layout without requesting any data, so onEvent ignores every event. Once the
 * activity is created it hides the progress indicator at once, shows the up arrow and disables the
 * navigation drawer.
 */
package com.galdezo.goldenmanager.finances.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;

/**
 * SponsorDetailFederationFragment. Shows info about the default sponsor of all the teams.
 */
public class SponsorDetailFederationFragment extends BaseFragment {


    public static SponsorDetailFederationFragment newInstance() {
        return new SponsorDetailFederationFragment();
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_sponsor_offer_federation, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onEvent(GenericEvent event) {
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        hideProgress();
        getBaseActivity().setHomeAsUpVisibility(true);
        // FinanceSummaryFragment enables the drawer, whereas this screen disables it while shown.
        getBaseActivity().disableDrawer();
    }
}

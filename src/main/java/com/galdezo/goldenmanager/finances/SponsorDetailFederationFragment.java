/*
 * Shows the federation sponsor-offer layout, which has no views or data of its own. It inflates
 * and binds the layout, then, once the activity exists, enables back navigation and shows the
 * action bar. Bus events have no effect here.
 */
package com.galdezo.goldenmanager.finances;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;

import unnamed.BusEvent;

/**
 * SPONSOR OFFERS FOR FEDERATION TEAM.
 */
public class SponsorDetailFederationFragment extends BaseFragment {

    @Override public String getFragmentTag() {
        return SponsorDetailFederationFragment.class.getSimpleName();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sponsor_offer_federation, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void onEvent(BusEvent event) {
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
    }

    private void setupActionBar() {
        getMainActivity().setBackEnabled(true);
        getMainActivity().showActionBar();
    }
}

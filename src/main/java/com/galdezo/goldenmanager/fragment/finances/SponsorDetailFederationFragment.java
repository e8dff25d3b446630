/*
 * Shows the federation sponsor offer layout and turns on the host's action bar. It does no other
 * setup and ignores every event.
 */
package com.galdezo.goldenmanager.fragment.finances;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;

public class SponsorDetailFederationFragment extends BaseFragment {

	@Override public String getFragmentTag() {
		return SponsorDetailFederationFragment.class.getSimpleName();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_sponsor_offer_federation, container, false);
		ButterKnife.inject(this, layout);
		return layout;
	}

	@Override public void onEvent(GenericEvent event) {
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initActionBar();
	}

	/**
	 * Makes the action bar visible before refreshing it, so the refresh applies to a shown bar.
	 */
	private void initActionBar() {
		getHostActivity().setActionBarVisible(true);
		getHostActivity().updateActionBar();
	}

}

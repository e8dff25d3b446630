/*
 * Shows a sponsor's offers as tabs, one SponsorOfferFragment per offer in the bundle. Once the
 * activity exists, populateOffers clears the tabs and builds each page's label, offer and signed
 * and accepted flags from the bundle. setBundle must therefore be called before the fragment
 * reaches onActivityCreated.
 */
package com.galdezo.goldenmanager.fragment.finances;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.bundle.finances.SponsorBundle;
import com.galdezo.goldenmanager.model.pojos.finances.SponsorOffer;

public class SponsorDetailFragment extends BaseTabStripFragment {

	/**
	 * Set through setBundle before onActivityCreated; when missing, as after recreation, no offers are populated.
	 */
	SponsorBundle sponsorBundle;

	@Override public String getFragmentTag() {
		return SponsorDetailFragment.class.getSimpleName();
	}

	@Override public void onEvent(GenericEvent event) {

	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_sponsor_detail, container, false);
		ButterKnife.inject(this, layout);
		return layout;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		populateOffers();
	}

	/**
	 * The action bar is refreshed even when there is no bundle to show.
	 */
	private void populateOffers() {
		getHostActivity().setActionBarVisible(true);
		getHostActivity().updateActionBar();

		if (sponsorBundle == null) {
			return;
		}

		clearTabs();
		SponsorOfferFragment sponsorOfferFragment;
		SponsorOffer currentSponsorOffer;
		String description;
		for (int i = 0; i < sponsorBundle.getSponsorOffers().size(); i++) {
			currentSponsorOffer = sponsorBundle.getSponsorOffers().get(i);
			sponsorOfferFragment = new SponsorOfferFragment();
			// The first offer gets the "offer A" label and every later offer gets "offer B".
			description = i == 0 ? getString(R.string.club_sponsors_offer_a) : getString(R.string.club_sponsors_offer_b);

			sponsorOfferFragment.setOfferName(description);
			// The post text is the final character of that localized label.
			sponsorOfferFragment.setPostText(description.substring(description.length() - 1, description.length()));
			sponsorOfferFragment.setOffer(currentSponsorOffer);
			// Every tab is marked signed as soon as any sponsorship exists, not only the accepted
			// one.
			sponsorOfferFragment.setSigned(sponsorBundle.getSponsorship() != null);

			if (sponsorBundle.getSponsorship() != null) {
				// The accepted flag is set only on the offer whose id equals the sponsorship's
				// accepted offer id.
				sponsorOfferFragment.setAccepted(sponsorBundle.getSponsorship().getAccepted_offer_id()
						.equals(sponsorBundle.getSponsorOffers().get(i).getId()));
			} else {
				sponsorOfferFragment.setAccepted(false);
			}

			addTab(sponsorOfferFragment, description);

		}
	}

	public void setBundle(SponsorBundle bundle) {
		this.sponsorBundle = bundle;
	}

}

/*
 * Builds the sponsor detail screen as a tab strip with one SponsorOfferFragment per offer in the
 * bundle passed through setBundle. For each offer it chooses a tab name and takes a short post
 * label from it. It also marks whether a sponsorship is already signed and whether this offer is
 * the accepted one.
 */
package com.galdezo.goldenmanager.finances;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.bundle.finances.SponsorBundle;
import com.galdezo.goldenmanager.model.pojos.finances.SponsorOffer;

import unnamed.BusEvent;

/**
 * SPONSOR DETAIL SCREEN.
 */
public class SponsorDetailFragment extends BaseTabStripFragment {
    /**
     * Set through setBundle before onActivityCreated; when missing, as after recreation, no offers
     * are set up.
     */
    SponsorBundle bundle;

    @Override
    public String getFragmentTag() {
        return SponsorDetailFragment.class.getSimpleName();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sponsor_detail, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupOffers();
    }

    /**
     * The back button, action bar and tab strip are set up before the bundle check, so they are in
     * place even when no offers are added.
     */
    private void setupOffers() {
        getMainActivity().setBackEnabled(true);
        getMainActivity().showActionBar();
        setupTabStrip();
        if (bundle == null) {
            return;
        }
        for (int i = 0; i < bundle.getSponsorOffers().size(); i++) {
            final SponsorOffer offer = bundle.getSponsorOffers().get(i);
            final SponsorOfferFragment fragment  = new SponsorOfferFragment();
            // Only the first offer gets the offer_a name; every later offer is named offer_b, so
            // with three offers the last two share a name.
            final String name = (i == 0) ? getString(R.string.club_sponsors_offer_a) : getString(R.string.club_sponsors_offer_b);

            fragment.setOfferName(name);
            // The post label is the last character of the tab name.
            fragment.setOfferPost(name.substring(name.length() - 1, name.length()));
            fragment.setOffer(offer);

            // signed is the same for every offer: any sponsorship on the bundle marks all offers
            // as signed, and then only the offer whose id equals the accepted offer id is marked
            // accepted.
            final boolean signed = bundle.getSponsorship() != null;
            fragment.setSigned(signed);
            if (signed) {
                fragment.setAccepted(bundle.getSponsorship().getAcceptedOfferId().equals(bundle.getSponsorOffers().get(i).getId()));
            } else {
                fragment.setAccepted(false);
            }
            addTab(fragment, name);
        }
    }

    public void setBundle(SponsorBundle bundle) {
        this.bundle = bundle;
    }

    @Override public void onEvent(BusEvent event) {
    }
}

/*
 * Shows one sponsor's offers as pages of a tab strip pager. newInstance stores the SponsorBundle
 * in the arguments, and once the activity is created initData reads it back. It builds one
 * SponsorOfferFragment per offer with its name, offer and signing state, then hands the list of
 * pages to the pager. Creating the fragment without newInstance leaves no arguments, and initData
 * throws.
 */
package com.galdezo.goldenmanager.finances.fragment;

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
import com.galdezo.goldenmanager.model.pojos.finances.Sponsorship;

import java.util.ArrayList;

/**
 * SponsorDetailFragment. Shows the details of a sponsor and its offers.
 */
public class SponsorDetailFragment extends BaseTabStripFragment {

    /**
     * Read from the arguments in initData and not set before that.
     */
    private SponsorBundle sponsorBundle;

    public static SponsorDetailFragment newInstance(SponsorBundle sponsorBundle) {
        SponsorDetailFragment sponsorDetailFragment = new SponsorDetailFragment();
        Bundle bundle = new Bundle();
        // This key must match the one initData reads back.
        bundle.putParcelable("arg.sponsor.bundle", sponsorBundle);
        sponsorDetailFragment.setArguments(bundle);
        return sponsorDetailFragment;
    }

    @Override
    public void onEvent(GenericEvent event) {
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_sponsor_detail, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Initialize the data of the fragment from its arguments and add a page for each sponsor offer.
     */
    private void initData() {
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("You should use the newInstance method");
        }
        hideProgress();
        sponsorBundle = arguments.getParcelable("arg.sponsor.bundle");
        getBaseActivity().setHomeAsUpVisibility(true);
        getBaseActivity().disableDrawer();
        setPagerMargin();
        ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();
        String nameOffer;
        // -- Add a fragment for each offer

        for (int i = 0; i < sponsorBundle.getSponsorOffers().size(); i++) {
            SponsorOffer sponsorOffer = sponsorBundle.getSponsorOffers().get(i);
            SponsorOfferFragment offerFragment = new SponsorOfferFragment();
            // Index 0 gets the offer_a string and every other index the offer_b string.
            nameOffer = i == 0 ? getString(R.string.club_sponsors_offer_a) : getString(R.string.club_sponsors_offer_b);
            offerFragment.setOfferName(nameOffer);
            // The post text is the name's last character alone, e.g. a seven-character name gives
            // its character at index 6.
            offerFragment.setOfferPostText(nameOffer.substring(nameOffer.length()-1, nameOffer.length()));
            offerFragment.setOffer(sponsorOffer);
            Sponsorship sponsorship = sponsorBundle.getSponsorship();
            // Any existing sponsorship marks every offer as belonging to a signed sponsor; the id
            // comparison then picks the one that was accepted.
            boolean offerSigned = sponsorship != null;
            offerFragment.setSponsorOfferSigned(offerSigned);
            if (offerSigned) {
                // Compared with equals, so the ids must match in value rather than identity.
                boolean iAmTheOfferSigned = sponsorBundle.getSponsorship().getAcceptedOfferId()
                        .equals(sponsorBundle.getSponsorOffers().get(i).getId());
                offerFragment.setTheOfferSigned(iAmTheOfferSigned);
            } else {
                offerFragment.setTheOfferSigned(false);
            }
            fragmentPageBundles.add(new FragmentPageBundle(offerFragment, nameOffer));
        }
        // Pages are added in offer order after the loop, so the first tab shows the first offer.
        addFragmentsToPager(fragmentPageBundles);
    }
}

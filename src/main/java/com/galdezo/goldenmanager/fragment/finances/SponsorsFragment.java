/*
 * Shows all sponsors in a grid, loaded through a chain of two requests. Task 127 fetches the
 * sponsors and offers, groups each sponsor's offers into a SponsorBundle in display order, and
 * then starts task 128. Task 128 attaches each sponsorship to its bundle and builds the adapter.
 * Task 111212034, posted by SponsorOfferFragment after a confirmed signing, replaces the signed
 * sponsor's data and refills the adapter in a new order. Tapping a bundle opens a federation
 * detail screen or a regular detail screen.
 */
package com.galdezo.goldenmanager.fragment.finances;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.bundle.finances.SponsorBundle;
import com.galdezo.goldenmanager.model.pojos.finances.Sponsor;
import com.galdezo.goldenmanager.model.pojos.finances.SponsorOffer;
import com.galdezo.goldenmanager.model.pojos.finances.Sponsorship;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.response.finances.SponsorShipsResponse;
import com.galdezo.goldenmanager.model.response.finances.SponsorsResponse;
import com.galdezo.goldenmanager.model.response.finances.SponsorshipSignResponse;
import com.galdezo.goldenmanager.renderer.finances.SponsorRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;

import java.util.ArrayList;

public class SponsorsFragment extends BaseFragment {
    /**
     * This ordered list is built by buildSponsorBundles and copied into the adapter by
     * setupAdapter. onSponsorshipSigned updates the bundle objects but not the order of this list.
     */
    ArrayList<SponsorBundle> sponsorBundles = new ArrayList<>();
    GridView sponsorsGrid;
    /**
     * This is null until the first task 128 success, so a signing event arriving before that point
     * cannot refill the grid.
     */
    private WBaseAdapter<SponsorBundle, SponsorRenderer> adapter;
    private SponsorsResponse sponsorsResponse;
    private SponsorShipsResponse sponsorshipsResponse;

    @Override
    public String getFragmentTag() {
        return SponsorsFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsors, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupView();
    }

    private void setupView() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setBackButtonVisible(true);
        actionBarActivity.resetActionBar();
        actionBarActivity.setActionBarType(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_sponsors));
        actionBarActivity.refreshActionBar();
        requestSponsors();

        sponsorsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MusicManager.playSound(R.raw.carpeta);
                SponsorBundle bundle = (SponsorBundle) sponsorsGrid.getItemAtPosition(position);
                // Federation sponsors open SponsorDetailFederationFragment without any data. Every
                // other type passes the tapped bundle to SponsorDetailFragment through setBundle.
                if (bundle.getSponsor().getType().equalsIgnoreCase("federation")) {
                    SponsorDetailFederationFragment fragment = new SponsorDetailFederationFragment();

                    getBaseActivity().showFragment(fragment);
                } else {
                    SponsorDetailFragment fragment = new SponsorDetailFragment();
                    fragment.setBundle(bundle);
                    getBaseActivity().showFragment(fragment);
                }
            }
        });
    }

    @Override
    public void onEvent(GenericEvent event) {
        // The error branch is checked first, so an error event for any of the three tasks is never
        // cast as response data. The status match here is case-sensitive.
        if (event.getStatus().equals("on_error") && (event.getTaskId() == 127
                || event.getTaskId() == 128 || event.getTaskId() == 111212034)) {
            if (getBaseActivity().isRunning()) {
                NotificationsCenter.showError(getActivity(), event.getMessage());
                hideLoading();
            }
        } else if (event.getTaskId() == 127) {
            this.sponsorsResponse = (SponsorsResponse) event.getData();
            buildSponsorBundles();
            requestSponsorships();
        } else if (event.getTaskId() == 128) {
            this.sponsorshipsResponse = (SponsorShipsResponse) event.getData();
            attachSponsorships();
            // A new adapter is created on each task 128 response, replacing any earlier one.
            setupAdapter();
            hideLoading();
        } else if (event.getTaskId() == 111212034) {
            // This branch needs the adapter, because onSponsorshipSigned clears and refills it.
            MusicManager.playSound(R.raw.firma_contrato);
            onSponsorshipSigned((SponsorshipSignResponse) event.getData());
            NotificationsCenter.showSuccess(getActivity(), getString(R.string.club_sponsors_contract_signed));
        }
    }

    private void requestSponsors() {
        // Neither load request carries a body. Task ids 127 and 128 are the ones onEvent branches
        // on.
        GenericTask genericTaskSponsors = new GenericTask(getActivity(), null, null, 127);
        genericTaskSponsors.start();
    }

    private void requestSponsorships() {
        GenericTask genericTaskSponsorships = new GenericTask(getActivity(), null, null, 128);
        genericTaskSponsorships.start();
    }

    // Unsigned sponsors go first, signed ones after them and the federation last
    private void buildSponsorBundles() {
        // Clearing first makes a repeated task 127 response rebuild the list instead of appending
        // duplicates.
        sponsorBundles.clear();
        SponsorBundle federationBundle = null;
        for (Sponsor sponsor : sponsorsResponse.getSponsors()) {
            SponsorBundle bundle = new SponsorBundle();
            bundle.setSponsor(sponsor);
            // Offers are matched to sponsors by sponsor id, and every sponsor scans the full offer
            // list.
            for (SponsorOffer sponsorOffer : sponsorsResponse.getSponsor_offers()) {
                boolean offerBelongsToSponsor = sponsor.getId() == sponsorOffer.getSponsor_id();
                if (offerBelongsToSponsor) {
                    bundle.addSponsorOffer(sponsorOffer);
                }
            }
            boolean isFederation = bundle.getSponsor().getType().equalsIgnoreCase("federation");
            // A sponsorship id of -1 means the sponsor has no signed contract.
            boolean hasSignedContract = bundle.getSponsor().getSponsorship_id() != -1;
            if (isFederation) {
                federationBundle = bundle;
            } else if (hasSignedContract) {
                sponsorBundles.add(bundle);
            } else {
                // Unsigned sponsors are inserted at index 0, so their order is reversed, while
                // signed sponsors keep response order. For example, A (unsigned), B (signed), C
                // (unsigned) becomes [C, A, B], with the federation then appended.
                sponsorBundles.add(0, bundle);
            }
        }
        // The federation bundle is kept aside during the loop and appended here, so it is placed
        // last.
        sponsorBundles.add(federationBundle);
    }

    private void attachSponsorships() {
        // Every sponsorship goes to each bundle with a matching sponsor id. A later sponsorship
        // for the same sponsor overwrites an earlier one.
        for (Sponsorship sponsorship : sponsorshipsResponse.getSponsorships()) {
            for (SponsorBundle bundle : sponsorBundles) {
                if (sponsorship.getSponsor_id() == bundle.getSponsor().getId()) {
                    bundle.setSponsorship(sponsorship);
                }
            }
        }
    }

    /**
     * Only the first sponsor in the response is used. The counter makes unsigned bundles keep
     * their current relative order. For example, [C, A, B, F] with A newly signed stays [C, A, B,
     * F], where C is unsigned, A and B are signed and F is the federation. A moves into the signed
     * group only if the returned sponsor carries a sponsorship id other than -1.
     */
    private void onSponsorshipSigned(SponsorshipSignResponse response) {
        ArrayList<SponsorBundle> bundleList = new ArrayList<>();
        int unsignedCount = 0;
        SponsorBundle federationBundle = null;
        for (SponsorBundle sponsorBundle : sponsorBundles) {
            Sponsor bundleSponsor = sponsorBundle.getSponsor();
            Sponsor responseSponsor = (Sponsor) response.getSponsors().get(0);
            if (bundleSponsor.getId() == responseSponsor.getId()) {
                sponsorBundle.setSponsor(responseSponsor);
                sponsorBundle.setSponsorship(response.getSponsorship());
            }
            boolean isFederation = sponsorBundle.getSponsor().getType().equalsIgnoreCase("federation");
            boolean hasSignedContract = sponsorBundle.getSponsor().getSponsorship_id() != -1;
            if (isFederation) {
                federationBundle = sponsorBundle;
            } else if (hasSignedContract) {
                bundleList.add(sponsorBundle);
            } else {
                bundleList.add(unsignedCount++, sponsorBundle);
            }
        }

        bundleList.add(federationBundle);

        // Only the adapter receives the new order. sponsorBundles keeps the order from
        // buildSponsorBundles.
        adapter.clear();
        adapter.addAll(bundleList);
    }

    private void setupAdapter() {
        // The bundles are copied into a GenericCollection because that is the data type
        // WBaseAdapter takes.
        GenericCollection<SponsorBundle> dataSet = new GenericCollection<>();
        dataSet.addAll(sponsorBundles);

        SponsorRenderer renderer = new SponsorRenderer();
        adapter = new WBaseAdapter<SponsorBundle, SponsorRenderer>(getActivity(), dataSet, renderer);
        sponsorsGrid.setAdapter(adapter);
    }

}

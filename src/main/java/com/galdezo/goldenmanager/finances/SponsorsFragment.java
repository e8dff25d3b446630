/*
 * Lists the club's sponsors in a grid and opens a detail screen for the tapped one. After the
 * action bar is set up, a sponsors request is sent; its response builds one bundle per sponsor
 * with its offers, then a sponsorships request follows, and its response attaches sponsorships to
 * the bundles before the adapter is created. onEvent routes each server result by request code and
 * also receives the signature event posted by the offer screen, which reorders the bundles and
 * refills the adapter.
 */
package com.galdezo.goldenmanager.finances;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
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

import java.util.ArrayList;

import unnamed.BusEvent;
import unnamed.MessageDialogs;
import unnamed.RendererAdapter;
import unnamed.ServerRequest;
import unnamed.SoundManager;

public class SponsorsFragment extends BaseFragment {

    @Bind(R.id.sponsors_grid)
    GridView gridView;

    /**
     * Stays null until the sponsorships response arrives and setupAdapter runs;
     * updateAfterSignature calls into it.
     */
    private RendererAdapter<SponsorBundle, SponsorRenderer> adapter;
    private SponsorsResponse sponsorsResponse;
    private SponsorShipsResponse sponsorShipsResponse;

    /**
     * Holds the bundles in display order; buildBundles clears and refills this same list on each
     * sponsors response.
     */
    final ArrayList<SponsorBundle> bundles = new ArrayList<>();

    @Override
    public String getFragmentTag() {
        return SponsorsFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsors, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupScreen();
    }

    private void setupScreen() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setCustomActionBar(true);
        actionBarActivity.resetActionBar();
        actionBarActivity.setLeftButton(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_sponsors));
        actionBarActivity.refreshActionBar();
        requestSponsors();
        gridView.setOnItemClickListener((parent, view, position, id) -> onSponsorItemClick(parent, view, position, id));
    }

    private void onSponsorItemClick(AdapterView<?> parent, View view, int position, long id) {
        SoundManager.play(R.raw.carpeta);

        // A federation sponsor opens its own detail screen without the bundle; any other sponsor's
        // bundle is handed to SponsorDetailFragment through setBundle.
        SponsorBundle sponsorBundle = (SponsorBundle) gridView.getItemAtPosition(position);
        if (sponsorBundle.getSponsor().getType().equalsIgnoreCase("federation")) {
            SponsorDetailFederationFragment sponsorDetailFederationFragment = new SponsorDetailFederationFragment();
            getMainActivity().addFragment(sponsorDetailFederationFragment);
        } else {
            SponsorDetailFragment sponsorDetailFragment = new SponsorDetailFragment();
            sponsorDetailFragment.setBundle(sponsorBundle);
            getMainActivity().addFragment(sponsorDetailFragment);
        }
    }

    // region :: Event Bus
    @Override
    public void onEvent(BusEvent event) {
        // An error for any of the three handled codes shows the message and hides loading, but
        // only while the main activity is active.
        if (event.getAction().equals("on_error") && (event.getRequestCode() == 1140060415 || event.getRequestCode() == 1141060415 || event.getRequestCode() == 111212034)) {
            if (getMainActivity().isActive()) {
                MessageDialogs.show(getActivity(), event.getMessage());
                hideLoading();
            }
        } else if (event.getRequestCode() == 1140060415) {
            sponsorsResponse = (SponsorsResponse) event.getData();
            buildBundles();
            requestSponsorShips();
        } else if (event.getRequestCode() == 1141060415) {
            sponsorShipsResponse = (SponsorShipsResponse) event.getData();
            attachSponsorships();
            setupAdapter();
            hideLoading();
        } else if (event.getRequestCode() == 111212034) {
            SoundManager.play(R.raw.firma_contrato);
            SponsorshipSignResponse response = (SponsorshipSignResponse) event.getData();
            updateAfterSignature(response);
        }
    }
    // endregion

    private void requestSponsors() {
        new ServerRequest(getActivity(), null, null, 1140060415).execute();
    }

    private void requestSponsorShips() {
        new ServerRequest(getActivity(), null, null, 1141060415).execute();
    }

    /**
     * Each sponsor gets the offers whose sponsor id equals its own, in response order. count stays
     * 0 here, so each unsigned sponsor is inserted at the front, ahead of the ones before it,
     * while signed sponsors are appended in order; for example, A unsigned, B signed, C unsigned
     * and a federation give C, A, B, then the federation.
     */
    private void buildBundles() {
        bundles.clear();
        int count = 0;
        SponsorBundle federationBundle = null;
        for (Sponsor sponsor : sponsorsResponse.getSponsors()) {
            SponsorBundle bundle = new SponsorBundle();
            bundle.setSponsor(sponsor);
            boolean matchOffer = false;
            for (SponsorOffer offer : sponsorsResponse.getSponsor_offers()) {
                matchOffer = sponsor.getId() == offer.getSponsor_id();
                if (matchOffer) {
                    bundle.addSponsorOffer(offer);
                }
            }

            boolean isFederation = bundle.getSponsor().getType().equalsIgnoreCase("federation");
            // A sponsorship id of -1 marks a sponsor with no signed sponsorship.
            boolean isSigned = bundle.getSponsor().getSponsorshipId() != -1L;
            if (isFederation) {
                federationBundle = bundle;
                continue;
            }
            if (isSigned) {
                bundles.add(bundle);
            } else {
                bundles.add(count, bundle);
            }
        }

        // the federation always goes last
        bundles.add(federationBundle);

    }

    /**
     * Gives each bundle the sponsorship whose sponsor id equals the bundle's sponsor id; if two
     * sponsorships name the same sponsor, the later one in the response replaces the earlier.
     */
    private void attachSponsorships() {
        for (Sponsorship sponsorship : sponsorShipsResponse.getSponsorships()) {
            for (SponsorBundle bundle : bundles) {
                boolean match = sponsorship.getSponsorId() == bundle.getSponsor().getId();
                if (match) {
                    bundle.setSponsorship(sponsorship);
                }
            }
        }
    }

    /**
     * Swaps in the updated sponsor and sponsorship for the bundle that matches the first sponsor
     * in the response, then rebuilds the order in a local list. Only the adapter receives that new
     * order; the bundles field keeps its old order.
     */
    private void updateAfterSignature(SponsorshipSignResponse response) {
        int count = 0;
        ArrayList<SponsorBundle> bundles = new ArrayList<>();
        SponsorBundle federationBundle = null;
        for (SponsorBundle bundle : this.bundles) {
            Sponsor responseSponsor = bundle.getSponsor();
            // The response must list at least one sponsor, since only its first entry is read.
            Sponsor responseSponsor2 = response.getSponsors().get(0);
            boolean match = responseSponsor.getId() == responseSponsor2.getId();
            if (match) {
                bundle.setSponsor(responseSponsor2);
                bundle.setSponsorship(response.getSponsorship());
            }
            boolean isFederation = bundle.getSponsor().getType().equalsIgnoreCase("federation");
            boolean isSigned = bundle.getSponsor().getSponsorshipId() != -1L;
            if (isFederation) {
                federationBundle = bundle;
                continue;
            }
            if (isSigned) {
                bundles.add(bundle);
            } else {
                // Here count advances, so unsigned sponsors keep their relative order at the
                // front; for example, C and A with A now signed, then B signed, become C, A, B,
                // followed by the federation.
                bundles.add(count++, bundle);
            }
        }

        bundles.add(federationBundle);

        // The adapter must already exist, which means the sponsorships response must have been
        // handled before any signature event.
        adapter.clear();
        adapter.addAll(bundles);
    }

    /**
     * Copies the current bundles into a new collection and creates a new adapter for the grid;
     * this runs on each sponsorships response.
     */
    private void setupAdapter() {
        GenericCollection<SponsorBundle> collection = new GenericCollection<>();
        collection.addAll(bundles);
        SponsorRenderer renderer = new SponsorRenderer();
        adapter = new RendererAdapter<>(getActivity(), collection, renderer);
        gridView.setAdapter(adapter);
    }

}

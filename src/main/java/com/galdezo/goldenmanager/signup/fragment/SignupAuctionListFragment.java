/*
 * Shows the signup auction list with a loading indicator, then points the user at the first row
 * with a tutorial overlay. initialize reads the auctions response and wallet stored by
 * newInstance, disables the list and waits for either a timer tick or a render event that finds
 * rows in the list. That event schedules the overlay after a delay taken from resources.
 * Separately, each onResume runs a background load whose result rebuilds the auction bundles when
 * the response holds players. Errors from both streams go to onLoadError.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.market.fragment.AuctionListBaseFragment;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.response.market.AuctionsResponse;
import com.galdezo.goldenmanager.renderer.market.AuctionsRenderer;
import com.galdezo.goldenmanager.view.actionbar.MoneyView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.signup.Overlay;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import unnamed.AppEvent;
import unnamed.AsyncStream;
import unnamed.DataLoader;
import unnamed.DelayedExecutor;
import unnamed.OverlayImageFactory;
import unnamed.OverlayNavigator;
import unnamed.PlayerUtils;
import unnamed.UiSchedulers;

public class SignupAuctionListFragment extends AuctionListBaseFragment {

    @Bind(R.id.lst_auctions) ListView lstAuctions;
    @Bind(R.id.actionbar_money)MoneyView actionbarMoney;
    @Bind(R.id.txt_loading) CustomFontTextView txtLoading;

    /**
     * Only event type 122119124 brings the loading indicator back, and every other type is
     * ignored.
     */
    @Override public void onEvent(AppEvent event) {
        switch (event.getType()) {
            case 122119124:
                showLoading();
                break;
            default:
                break;
        }
    }

    @Override public void onError(Throwable error) {
        // Hides the indicator before the base error handling, so a failed load does not leave the
        // animation running.
        hideLoading();
        super.onError(error);
    }

    public static SignupAuctionListFragment newInstance(AuctionsResponse auctionsInfo, Wallet wallet) {
        SignupAuctionListFragment fragment = new SignupAuctionListFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in initialize. Values stored as arguments are kept
        // with the fragment when the system recreates it.
        args.putParcelable("arg.auction.info", auctionsInfo);
        args.putParcelable("arg.signup.wallet", wallet);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_auction_list, container, false);
        // Fills lstAuctions, actionbarMoney and txtLoading. Every method here that touches those
        // fields needs this binding to have run first.
        ButterKnife.bind(this, v);
        return v;
    }

    private void showLoading() {
        txtLoading.setVisibility(View.VISIBLE);
        txtLoading.startLoadingAnimation();
    }

    private void hideLoading() {
        // Stops the animation before hiding the view, the reverse of the order used in
        // showLoading.
        txtLoading.stopLoadingAnimation();
        txtLoading.setVisibility(View.INVISIBLE);
    }


    /* ***************************************************************************************
     * System callbacks
     * *************************************************************************************** */

    @Override public void initialize() {
        // Fails fast with a localized message, because both the response and the wallet come only
        // from the arguments.
        if(getArguments() == null) throw new IllegalStateException(getString(R.string.invalid_arguments_error));
        showLoading();
        // Assigned before super.initialize(), so the field is already set when the base
        // initialization runs.
        auctionsResponse = getArguments().getParcelable("arg.auction.info");
        Wallet wallet = getArguments().getParcelable("arg.signup.wallet");
        super.initialize();
        actionbarMoney.setWallet(wallet);
        // Nothing in this class enables the list again, so it stays disabled for the whole flow.
        lstAuctions.setEnabled(false);
        loadAuctions();
    }

    private void loadAuctions() {
        // Start with a 4 seconds delay.
        AsyncStream obs = AsyncStream.timer(4, TimeUnit.SECONDS).first();

        AsyncStream auctionObs = obs.compose(bindToLifecycle());

        // Timer ticks and render events are checked on the main thread. takeFirst passes only the
        // first one for which isListReady is true and then ends, so the overlay is scheduled at
        // most once per call. For example, if rows render after 1 s, that render event schedules
        // it. If no rows exist when the tick arrives at 4 s, a later render event can still
        // qualify.
        AsyncStream.merge(auctionObs, AuctionsRenderer.renderEvents).compose(bindToLifecycle())
                .observeOn(UiSchedulers.mainThread())
                .takeFirst(this::isListReady)
                .subscribe(this::scheduleOverlay, this::onLoadError);
    }

    /**
     * A failure still ends in the first-row overlay when rows exist, which also hides the loading
     * indicator; otherwise only the loading indicator is hidden.
     */
    private void onLoadError(Throwable throwable) {
        if (isListReady(null)) showFirstItemOverlay();
        else hideLoading();
    }

    /**
     * Takes an ignored argument so it can serve both as a stream predicate and as a direct check.
     * It is true only while the fragment is attached and the list shows at least one child view.
     */
    private Boolean isListReady(Object o) {
        return getActivity() != null && getListView() != null && getListView().getChildCount() > 0;
    }

    private void scheduleOverlay(Object o) {
        // Alert the user.
        new DelayedExecutor().execute(
                () -> { if (isListReady(null)) showFirstItemOverlay(); },
                getResources().getInteger(R.integer.overlay_delay_time)
        );
    }

    /* ***************************************************************************************
     * Custom code
     * *************************************************************************************** */

    final void showFirstItemOverlay() {
        // Child 0 is the first visible row view, which is not necessarily the first auction. Its
        // image becomes the highlighted region of the overlay.
        OverlayImage image = OverlayImageFactory.fromView(getListView().getChildAt(0));
        String text = getString(R.string.general_tutorial_auction_place_big_bid);
        ArrayList<OverlayImage> images = new ArrayList<>();
        images.add(image);

        // Hiding here is also how onLoadError clears the indicator when rows exist.
        hideLoading();
        Overlay overlay = new Overlay(images, text, true, 0);
        OverlayNavigator.showOverlay(getActivity(), overlay, 113210124);
    }


    private void buildAuctionBundles() {
        // Clearing first makes each load, one per onResume, replace the bundles rather than append
        // to them. Each auction is paired with the player whose id matches its player id.
        auctionBundles.clear();
        for (Auction current : auctionsResponse.getAuctions()) {
            AuctionBundle auctionBundle = createAuctionBundle(current, PlayerUtils.findById(auctionsResponse.getPlayers(), current.getPlayerId()));
            auctionBundles.add(auctionBundle);
        }

        refreshList();
    }

    @Override public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // A new loader is made for each call. doAfterTerminate releases it after the stream ends,
        // whether by completion or by error.
        DataLoader dataSource = new DataLoader();

        // The load runs on the computation scheduler, and its result is delivered on the main
        // thread, where the list is updated.
        dataSource.load().compose(bindToLifecycle())
                .subscribeOn(Schedulers.computation())
                .observeOn(UiSchedulers.mainThread())
                .filter(this::hasPlayers)
                .doAfterTerminate(dataSource::release)
                .subscribe(this::onPlayersLoaded, this::onLoadError);
    }

    private Boolean hasPlayers(Double total) {
        // Ignores the emitted total. Values pass only when a response with at least one player is
        // present, so without players the bundles are never built.
        return auctionsResponse != null && !auctionsResponse.getPlayers().isEmpty();
    }

    private void onPlayersLoaded(Double total) {
        buildAuctionBundles();
    }

    /* ***************************************************************************************
     * Getters & Setters
     * *************************************************************************************** */

    @Override public void onAuctionSelected(int selectedPosition) {
        // Nothing to do
    }

    @Override public ListView getListView() {
        // Returns the bound field, so the result is null before binding and after onDestroyView
        // unbinds.
        return lstAuctions;
    }


    @Override public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never bound. The animation is stopped before
        // unbind clears the field.
        if(txtLoading != null) hideLoading();
        ButterKnife.unbind(this);
    }


}

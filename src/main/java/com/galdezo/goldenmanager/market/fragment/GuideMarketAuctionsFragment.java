/*
 * Shows a scripted, read-only auction list for the in-app guide, driven by a GuideActivity. When
 * the market opens it registers itself under FAKE_MARKET so the guide can ask it for anchor views,
 * and it unregisters on destroy. The first run loads fake auctions from a repository, fills the
 * not-participating list and fires "OnAuctionListDrawn". A row click fires "OnFakePlayerClicked"
 * and opens the guide detail screen with the stored response. Timers, refresh, events and tutorial
 * cleanup are overridden with empty bodies, so the parent's live-market behaviour does not run.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.championships.fragment.GenericChampionshipTabStripFragment;
import com.galdezo.goldenmanager.data.guides.repository.GuideMarketDataRepository;
import com.galdezo.goldenmanager.data.guides.repository.datastore.GuideMarketDataStoreFactory;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.market.mapper.GuideMarketResponseMapper;
import com.galdezo.goldenmanager.guide.market.model.GuideMarketResponse;
import com.galdezo.goldenmanager.guide.viewHolder.FakeMarketGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.GuideMarketAuction;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.util.ErrorUtils;
import com.galdezo.goldenmanager.util.MarketUtils;
import com.galdezo.goldenmanager.util.MusicManager;

import rx.android.schedulers.AndroidSchedulers;

public class GuideMarketAuctionsFragment extends AuctionsFragment implements FakeMarketGuideViewHolder {

    @Bind(R.id.list) ListView listView;
    @Bind(R.id.swipe_container) SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by onGuideMarketResponse and passed to the detail screen on click, so a click before the
     * response arrives passes null.
     */
    private GuideMarketResponse guideMarketReponse;

    @Override protected void onMarketOpened() {
        final Activity activity = getActivity();
        if (activity instanceof GuideActivity) {
            ((GuideActivity) activity).subscribeGuide(GuideViewHolder.Id.FAKE_MARKET, this);
        }
    }

    @Override public void onFragmentDestroy() {
        super.onFragmentDestroy();
        final Activity activity = getActivity();
        if (activity instanceof GuideActivity) {
            ((GuideActivity) activity).unSubscribeGuide(GuideViewHolder.Id.FAKE_MARKET);
        }
    }

    @Override protected void onFirstRun() {
        requestFakeMarket();
    }

    /**
     * Only ACTION_MOVE returns true; downs and ups return false, so taps still reach the list.
     */
    @Override protected void setupListView() {
        // Swallow move events so the list cannot be scrolled
        getList().setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
    }

    @Override protected void onMarketResume() {
        final BaseActivity baseActivity = getBaseActivity();
        if (baseActivity!= null) {
            baseActivity.hideProgress();
        }
    }

    @Override public void onEvent(final GenericEvent genericEvent) {

    }

    @Override public void onEventMainThread(final GenericEvent genericEvent) {

    }

    @Override protected void setupRemoveFinishedTimers() {

    }

    @Override protected void initSwipeRefreshLayout() {
        // The container stays disabled, and onRefresh is empty as well, so a pull can never reload
        // the list.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override protected void stopFinishedTimer() {

    }

    @Override protected void cleanInGameTutorial() {

    }

    @Override protected void onMarketDestroyed() {

    }

    @Override public void onRefresh() {
    }


    /**
     * The clicked position is not used: the first bundle of auctionsCollection is always opened,
     * and a null there restarts the app through manageError.
     */
    @Override public void onListItemClick(final int position) {
        MusicManager.playFX(R.raw.selection_2);
        AuctionBundle auctionBundle = auctionsCollection.get(0);
        if (auctionBundle != null) {
            final Activity activity = getActivity();
            if (activity instanceof GuideActivity) {
                ((GuideActivity) activity).sendTrigger("OnFakePlayerClicked");
            }

            // The bundle's auction is replaced by a GuideMarketAuction built from it before it
            // goes to the detail fragment.
            auctionBundle.setAuction(new GuideMarketAuction(auctionBundle.getAuction()));
            showProgress();
            final RootActivity rootActivity = (RootActivity) activity;
            // The back stack is cleared first, so going back from the detail screen does not
            // return to this list.
            rootActivity.clearBackStack();
            new Navigation(GenericChampionshipTabStripFragment.class.getSimpleName()) {
                @Override
                public Fragment createFragment() {
                    return GuideMarketAuctionDetailFragment.newInstance(guideMarketReponse, auctionBundle);
                }
            }.navigate(rootActivity);
        }
        else {
            manageError();
        }
    }

    private void requestFakeMarket() {
        final Context context = getActivity();
        // Builds a repository whose two boolean flags are both false, since the last argument
        // negates a comparison that is true.
        final GuideMarketDataStoreFactory guideMarketDataStoreFactory = new GuideMarketDataStoreFactory(context, false, !"pro".equals("pro"));
        final GuideMarketDataRepository guideMarketDataRepository = new GuideMarketDataRepository(guideMarketDataStoreFactory);

        // Results are delivered on the main thread; retry(3) resubscribes up to three more times
        // after a failure, and only then does the error handler restart the app.
        guideMarketDataRepository.getFakeAuctions()
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .subscribe((guideMarketResponse) -> onGuideMarketResponse(GuideMarketResponseMapper.transform(guideMarketResponse)),
                        (throwable) -> manageError());
    }

    /**
     * Every failure here, load or click, ends in an app restart with the default error message
     * rather than a retry on screen.
     */
    private void manageError() {
        ErrorUtils.restartAppWithDefaultErrorMessage(getActivity());
    }

    private void onGuideMarketResponse(GuideMarketResponse response) {
        guideMarketReponse = response;

        // The list is cleared before refilling, so a second response replaces rows instead of
        // adding duplicates.
        auctionsCollectionNotParticipating.clear();

        for (Auction auction : response.getAuctions()) {
            // Each auction is joined with its player by looking up auction.getPlayerId() in the
            // response's player list.
            Player player = MarketUtils.getPlayerByIdForAuction(response.getPlayers(), auction.getPlayerId());
            AuctionBundle auctionBundle = GuideMarketAuctionsFragment.this.generateAuctionBundle(auction, player);
            // Countdowns are disabled on every row, matching the empty timer overrides above.
            auctionBundle.setDisableCountDownTime(true);
            auctionsCollectionNotParticipating.add(auctionBundle);
        }

        // The trigger is sent only after refreshList, so the guide reacts once the rows are in the
        // adapter.
        refreshList();

        Activity activity = getActivity();
        if (activity instanceof GuideActivity) {
            ((GuideActivity) activity).sendTrigger("OnAuctionListDrawn");
        }
    }

    /**
     * Returns the player image inside the first not-participating row, which the guide uses as an
     * anchor.
     */
    @Override
    public View getFirstPlayer() {
        View firstPlayerView = getFirstNotParticipatingView();

        return firstPlayerView.findViewById(R.id.img_player);
    }

    @Override
    public View getAvailableMoney() {
        return getActionBarActivity().getAvailableMoneyView();
    }

    @Override
    public View getFirstAuctionMoney() {
        View firstAuctionBoxView = getFirstNotParticipatingView();

        return firstAuctionBoxView.findViewById(R.id.lyt_money);
    }

    private View getFirstNotParticipatingView() {
        // With no participating auctions the index is 0; with 2 participating auctions it is 2 + 1
        // = 3.
        int index = auctionsCollectionParticipating.size() == 0 ? 0 : auctionsCollectionParticipating.size() + 1; // El index es de AuctionsCollection (con las cabeceras incluidas)
        return listView.getChildAt(index);
    }
}

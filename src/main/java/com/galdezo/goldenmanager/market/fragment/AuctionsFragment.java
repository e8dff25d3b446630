/*
 * Shows the market auctions in two collections, one for auctions the user takes part in and one
 * for the rest, and keeps them current from server requests and pushed events. A refresh chains
 * two requests: the participating list is loaded first, and its result or error then starts the
 * not-participating request, which sorts, filters and ends the refresh. GenericEvent results
 * arrive in onEvent, while bid and auction updates arrive in onEventMainThread and change single
 * entries in place or fetch a missing player first. While the view is alive, a timer removes
 * expired auctions every ten seconds. When the host is a GuideActivity, the fragment also
 * registers as the market guide.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.MarketGuideViewHolder;
import com.galdezo.goldenmanager.market.AuctionViewModel;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.bundle.PlayerChangesBundle;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.MarketFilter;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.response.market.AuctionsResponse;
import com.galdezo.goldenmanager.model.response.match.PlayersResponse;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.player_replacements.PlayerChangesImpl;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.ArrayUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MarketUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The auction collections, auctionsResponse and the list helpers come from
 * AuctionListBaseFragment, and this class fills and prunes them.
 */
public class AuctionsFragment extends AuctionListBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseTabStripFragment.OnFragmentTabSelected, MarketGuideViewHolder {

    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.embeddedMessageView)
    EmbeddedMessageView embeddedMessageView;

    /**
     * Bound to the main looper, and only used so that cleanInGameTutorial can drop whatever is
     * still queued on it.
     */
    private final Handler inGameTutorialHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards onRefresh against starting a second request chain. It is set there and cleared when
     * the not-participating request succeeds or fails, and on some event paths.
     */
    boolean refreshing;
    /**
     * A Timer cannot be reused after cancel, so setupRemoveFinishedTimers makes a new one on each
     * resume.
     */
    private Timer finishedTimer;
    /**
     * Read by the star and position filters. It is replaced by a filter result event or
     * setMarketFilter, and navigateToMarketFilter fills it in when it is null.
     */
    MarketFilter marketFilter;
    /**
     * Kept so that a later empty-list check can drop the previous click subscription before it
     * makes a new one.
     */
    private Subscription innerNotificationSubscription;

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        onMarketOpened();
    }

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);
        AmazonTrackingUtils.getInstance().sendOpenMarketAuctionsEvent(getAmazonAnalyticsManager());
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // Starts the first load before the auctionJoined binding exists, so a join during that
        // load triggers a second refresh.
        onFirstRun();
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_market_list, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onMarketResume();
        // Runs on each resume; the setup cancels any earlier timer first, so resumes never stack
        // timers.
        setupRemoveFinishedTimers();
    }

    @Override
    public void setInitData() {
        initSwipeRefreshLayout();
        // Swipe listener is attached before the base setup, and the response is reset so that
        // nothing from an earlier view is read before the first load.
        auctionsResponse = new AuctionsResponse();
        super.setInitData();
    }

    @Override
    public void onFragmentDestroyView() {
        // The timer is stopped first so its task can't post removeFinished after the views are
        // unbound.
        stopFinishedTimer();
        cleanInGameTutorial();
        onMarketDestroyed();
        super.onFragmentDestroyView();
    }

    protected void onMarketOpened(){
        Activity activity = getActivity();
        // Registration only happens when the host activity is a GuideActivity, and
        // onMarketDestroyed undoes it on the same condition.
        if(activity instanceof GuideActivity) {
            GuideActivity guideActivity = (GuideActivity) activity;
            guideActivity.subscribeGuide(GuideViewHolder.Id.MARKET, this);
        }
    }

    protected void onFirstRun(){
        forceRefresh();
        setupBindings();
    }

    protected void onMarketResume(){
        Activity activity = getActivity();
        if(activity instanceof GuideActivity) {
            ((GuideActivity) activity).sendTrigger("OnMarketResume");
        }
    }

    protected void setupRemoveFinishedTimers(){
        // Cancelling first makes this method safe to call again.
        stopFinishedTimer();
        finishedTimer = new Timer();
        // First run after 10 ms, then every 10 s, on the Timer's own background thread.
        finishedTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The activity may be gone once the fragment is detached, so the post is skipped
                // then. removeFinished changes the list, so it must run on the UI thread.
                if (getBaseActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d("Auctions finished refresh", "Remove finished timer");
                            removeFinished();
                        }
                    });
                }
            }
        }, 10, Utils.secondsToMilliseconds(10));
    }

    protected void initSwipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(this);
        ViewUtils.initSwipeRefreshLayout(swipeRefreshLayout);
    }

    @SuppressWarnings("ConstantConditions")
    protected void cleanInGameTutorial() {
        if (inGameTutorialHandler != null) {
            // A null token removes every pending callback and message of this handler.
            inGameTutorialHandler.removeCallbacksAndMessages(null);
        }
    }

    protected void onMarketDestroyed(){
        Activity activity = getActivity();
        if(activity instanceof GuideActivity) {
            ((GuideActivity) activity).unSubscribeGuide(GuideViewHolder.Id.MARKET);
        }
    }

    protected void stopFinishedTimer() {
        if (finishedTimer != null) {
            Logger.d("Auctions", "Cancelling and purging finished timer tasks");
            // cancel stops future runs and purge drops the cancelled tasks from the timer's queue.
            finishedTimer.cancel();
            finishedTimer.purge();
        }
    }

    @Override
    public void onListItemClick(int position) {
        MusicManager.playFX(R.raw.selection_2);
        // Tapping an auction that has already ended by server time removes it locally and shows an
        // alert instead of opening it.
        AuctionBundle auctionBundle = auctionsCollection.get(position);
        if (auctionBundle != null) {
            if (isAuctionFinished(auctionBundle)) {
                removeFinished();
                // removeFinished only looks at the head of the list, so the tapped bundle is also
                // removed by its id.
                removeNotParticipatingBundle(auctionBundle.getAuction().getId());
                refreshList();
                CroutonManager.showAlertCrouton(getActivity(), getString(R.string.market_auction_finished));
            } else {
                EventManager.sendEvent(auctionBundle, 113701054);
            }
        }
    }

    @Override
    public ListView getList() {
        return listView;
    }

    /************************
     * *** REQUESTS       ***
     ***********************/

    private void forceRefresh(){
        // Only the spinner is delayed; the request starts at once through onRefresh. The null
        // check covers views unbound before the delay ends.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
        }, getResources().getInteger(R.integer.animation_time_2x_short));
        // Does nothing while a refresh is already running, so a forced refresh during a load only
        // shows the spinner.
        onRefresh();
    }

    private void setupBindings(){
        // Each auctionJoined emission reloads both lists. takeUntil(destroyed()) ends the
        // subscription along with the fragment.
        AuctionViewModel.auctionJoined()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long ignored) {
                        forceRefresh();
                    }
                });
    }

    private void requestAuctionsNotParticipating() {
        // Takes no parameters; the result comes back to onEvent with the same request type,
        // 1118070415.
        new GenericTask(getActivity(), null, null, 1118070415).execute();
    }

    private void requestAuctionsParticipating() {
        Map<String, List<String>> parameters = new HashMap<>();
        // Result arrives in onEvent as 1119070415, whose success and error branches both go on to
        // requestAuctionsNotParticipating.
        new GenericTask(getActivity(), parameters, null, 1119070415).execute();
    }

    /********************************
     * *** ASYNC  EVENT HANDLING  ***
     *******************************/

    @Override
    public void onEvent(GenericEvent event) {
        // Errors are told apart by the event type string, and each branch then dispatches on the
        // request type that started the task.
        final int requestType = event.getRequestType();

        if (event.getType().equals("on_error")) {
            switch (requestType) {
                // The not-participating request ends the chain, so its error stops the spinner and
                // clears the guard.
                case 1118070415:
                    swipeRefreshLayout.setRefreshing(false);
                    refreshing = false;
                    hideProgress();
                    if (getBaseActivity().isVisible()) {
                        CroutonManager.showAlertCrouton(getActivity(), event.getError());
                    }
                    break;
                case 1119070415:
                    // Even when the participating load fails, the second request still runs, and
                    // that is where refreshing gets cleared.
                    requestAuctionsNotParticipating();
                    if (getBaseActivity().isVisible()) {
                        CroutonManager.showAlertCrouton(getActivity(), event.getError());
                    }
                    break;
            }
        } else {
            switch (requestType) {
                case 17271445:
                    if (!ArrayUtils.isEmpty(auctionsCollectionNotParticipating.getAll())) {
                        removeReplacementsFromNotParticipatingList();
                    }
                    break;
                case 113704024:
                    // Stores the chosen filter and reloads; onRefresh ignores this while a refresh
                    // is still running.
                    marketFilter = ((MarketFilter) event.getResponseObject());
                    onRefresh();
                    break;
                case 1118070415:
                    auctionsResponse = ((AuctionsResponse) event.getResponseObject());
                    // The list is rebuilt from scratch on each load, while the participating list
                    // filled just before is kept.
                    auctionsCollectionNotParticipating.clear();
                    ArrayList<Auction> auctions = auctionsResponse.getAuctions();
                    // Sorted by ending date, soonest first: an auction ending sooner comes before
                    // one ending later. removeFinished depends on this and checks only the first
                    // entry.
                    Collections.sort(auctions, new Comparator<Auction>() {
                        @Override
                        public int compare(Auction lhs, Auction rhs) {
                            return lhs.getEndingDate().compareTo(rhs.getEndingDate());
                        }
                    });

                    for (Auction auction : auctions) {
                        // Auctions that have already ended are never added here.
                        if (!auction.isFinished()) {
                            Player player = MarketUtils.getPlayerByIdForAuction(auctionsResponse.getPlayers(), auction.getPlayerId());
                            AuctionBundle auctionBundle = generateAuctionBundle(auction, player);
                            manageBundleInNotParticipatingList(player, auctionBundle);
                        }
                    }

                    PlayerChangesBundle playerChanges = PlayerChangesImpl.playerChanges;
                    boolean playerUpdatesActivated = playerChanges.isActivated();
                    boolean playerUpdatesCached = playerChanges.isCached();
                    ArrayList<Long> playerReplacementIds = playerChanges.getPlayerReplacementIds();

                    // Replacement players are pruned only when player changes are active and
                    // cached and the list has entries.
                    if (playerUpdatesActivated && playerUpdatesCached && !auctionsCollectionNotParticipating.isEmpty()) {
                        if (!ArrayUtils.isEmpty(playerReplacementIds)) {
                            removeReplacementsFromNotParticipatingList();
                        }
                    }

                    refreshList();
                    hideProgress();
                    getBaseActivity().hideActionBarProgress();

                    /** Update GoldenWallet balance */
                    BaseApplication.getInstance().updateWallet(auctionsResponse.getWallets());
                    // Clears the guard that onRefresh set, so the next swipe or filter change can
                    // start a new chain.
                    swipeRefreshLayout.setRefreshing(false);
                    refreshing = false;

                    checkAuctionsListIsEmpty();
                    break;
                case 1119070415:
                    // Unlike the not-participating load, this one adds every auction, with no
                    // check for finished ones.
                    auctionsResponse = ((AuctionsResponse) event.getResponseObject());
                    auctionsCollectionParticipating.clear();
                    for (Auction auction : auctionsResponse.getAuctions()) {
                        Player player = MarketUtils.getPlayerByIdForAuction(auctionsResponse.getPlayers(), auction.getPlayerId());
                        AuctionBundle auctionBundle = generateAuctionBundle(auction, player);
                        auctionsCollectionParticipating.add(auctionBundle);
                    }
                    refreshList();

                    /** Update GoldenWallet balance */
                    BaseApplication.getInstance().updateWallet(auctionsResponse.getWallets());
                    /** We need more data to populate the 'Not participating' list. */
                    requestAuctionsNotParticipating();
                    break;
                case 1154060415:
                    // The reply to requestPlayer; the auction that needed the player rides along
                    // as the side-loaded object.
                    PlayersResponse playersResponse = ((PlayersResponse) event.getResponseObject());

                    if (event.getSideLoadedObject() instanceof Auction) {
                        // requestPlayer asks for a single id, so the first player is the one for
                        // this auction.
                        Player player = playersResponse.getPlayers().get(0);
                        Auction auction = ((Auction) event.getSideLoadedObject());

                        AuctionBundle auctionBundle = generateAuctionBundle(auction, player);

                        long userId = BaseApplication.getInstance().getGoldenSession().getUser().getId();
                        ArrayList<Long> participantIds = auction.getParticipantIds();

                        // When the user's id is among the participants, the auction belongs in the
                        // participating list, as a new entry or an update.
                        if (!ArrayUtils.isEmpty(participantIds) && participantIds.contains(userId)) {
                            if (!isOnParticipatingList(auction.getId())) {
                                auctionsCollectionParticipating.add(auctionBundle);

                                // The auction and player are also appended to the cached response,
                                // so later lookups by player id find them and don't request again.
                                auctionsResponse.getAuctions().add(auction);
                                auctionsResponse.getPlayers().add(player);
                                refreshList();
                            } else {
                                /** If it's already on the Participating list we just update it with new data */
                                updateParticipatingAuction(auction);
                            }
                        } else {
                            boolean filteredByStar = PlayerUtils.shouldShowForFilteredStar(player, marketFilter);
                            boolean filteredByPosition = PlayerUtils.shouldShowForFilteredPosition(player, marketFilter);
                            // True when the auction is on either list.
                            boolean userIsBidding = isOnNotParticipatingList(auction.getId()) || isOnParticipatingList(auction.getId());

                            /** Players from the user's own squad are never listed */
                            if (!GMUtils.inMySquad(player.getCode())) {
                                // Added only if it passes both filters, is on neither list and has
                                // not ended.
                                if (filteredByStar && filteredByPosition && !userIsBidding && !auction.isFinished()) {
                                    auctionsCollectionNotParticipating.add(auctionBundle);

                                    auctionsResponse.getAuctions().add(auction);
                                    auctionsResponse.getPlayers().add(player);
                                } else {
                                    auctionsCollectionNotParticipating.remove(auctionBundle);
                                }
                            }
                            refreshList();
                        }

                        // The spinner and guard are cleared only when a side-loaded auction was
                        // present.
                        swipeRefreshLayout.setRefreshing(false);
                        refreshing = false;
                    }
                    break;
            }
        }
    }

    private boolean checkAuctionsListIsEmpty() {
        // Empty results show the filter-not-found message and make its click open the filter
        // screen.
        boolean emptyAuctions = auctionsCollection.isEmpty();
        if (emptyAuctions) {
            embeddedMessageView.initData(MessageSettings.PopupMessageBundle.FILTER_NOT_FOUND);
            embeddedMessageView.setVisibility(View.VISIBLE);
            setupNotificationClickBindings();
        } else {
            embeddedMessageView.setVisibility(View.GONE);
        }

        return emptyAuctions;
    }

    protected void setupNotificationClickBindings() {
        if(embeddedMessageView != null) {
            // Each empty result calls this again, so the previous subscription is dropped first to
            // keep a single click handler.
            if (innerNotificationSubscription != null && !innerNotificationSubscription.isUnsubscribed()) {
                innerNotificationSubscription.unsubscribe();
            }
            innerNotificationSubscription = embeddedMessageView.events()
                    .takeUntil(destroyed())
                    .filter(new Func1<Pair, Boolean>() {
                        @Override
                        public Boolean call(Pair eventPair) {
                            // Passes only events carrying code 113708024 that come from the
                            // filter-not-found message; those play a sound, then open the filter.
                            return ((Integer) eventPair.second).intValue() == 113708024;
                        }
                    })
                    .filter(new Func1<Pair, Boolean>() {
                        @Override
                        public Boolean call(Pair eventPair) {
                            return ((MessageSettings.PopupMessageBundle) eventPair.first).equals(MessageSettings.PopupMessageBundle.FILTER_NOT_FOUND);
                        }
                    })
                    .doOnNext(new Action1<Pair>() {
                        @Override
                        public void call(Pair ignored) {
                            MusicManager.playFX(R.raw.selection_2);
                        }
                    })
                    .subscribe(new Action1<Pair>() {
                        @Override
                        public void call(Pair notificationEventBundleIntegerPair) {
                            navigateToMarketFilter();
                        }
                    });
        }
    }

    private void navigateToMarketFilter() {
        // A filter with two empty lists is made and stored, so the filter screen always gets an
        // object to work on.
        if (marketFilter == null) {
            marketFilter = new MarketFilter(new ArrayList<>(), new ArrayList<>());
        }
        Navigator.navigateToAction(getActivity(), 0, marketFilter);
    }

    /**
     * Adds the bundle when the player is not in the user's squad, passes both filters and is not
     * already participating. Otherwise it removes the bundle only when the auction is on both
     * lists.
     */
    private void manageBundleInNotParticipatingList(Player player, AuctionBundle auctionBundle) {
        long auctionId = auctionBundle.getAuction().getId();
        boolean filteredByStar = PlayerUtils.shouldShowForFilteredStar(player, marketFilter);
        boolean filteredByPosition = PlayerUtils.shouldShowForFilteredPosition(player, marketFilter);
        boolean userIsBidding = isOnNotParticipatingList(auctionId) && isOnParticipatingList(auctionId);

        if (!GMUtils.inMySquad(player.getCode())) {
            if (filteredByStar && filteredByPosition && !isOnParticipatingList(auctionId)) {
                auctionsCollectionNotParticipating.add(auctionBundle);
            } else if (userIsBidding) {
                auctionsCollectionNotParticipating.remove(auctionBundle);
            }
        }
    }

    @Override
    public void onEventMainThread(GenericEvent event) {
        int requestType = event.getRequestType();

        switch (requestType) {
            case 101418124:
                Bid bid = (Bid) event.getResponseObject();
                // Only the adapter is refreshed, since a bid changes an existing row, not the
                // list's contents.
                updateParticipatingBid(bid);
                refreshAdapter();
                break;
            case 113717124:
                Auction auction = (Auction) event.getResponseObject();
                Player player;

                // With no cached players, the lookup is skipped and the player is requested.
                if (!auctionsResponse.getPlayers().isEmpty()) {
                    player = MarketUtils.getPlayerByIdForAuction(auctionsResponse.getPlayers(), auction.getPlayerId());
                } else {
                    player = null;
                }

                // When the player is already cached, the auction is updated in the list that holds it.
                if (player == null) {
                    /** Player not cached, request it */
                    requestPlayer(auction);
                } else if (isOnParticipatingList(auction.getId())) {
                    updateParticipatingAuction(auction);
                    refreshList();
                } else if (isOnNotParticipatingList(auction.getId())) {
                    // Replaces the auction inside its existing bundle, so the player and the row's
                    // position stay the same.
                    auctionsCollectionNotParticipating.get(MarketUtils.findAuctionBundlePosition(auctionsCollectionNotParticipating, auction.getId())).setAuction(auction);
                    refreshList();
                }
                break;

            case 161417124:
                auction = (Auction) event.getResponseObject();
                // With no players cached, the spinner is stopped here, since this event may come
                // before any load has finished.
                if (auctionsResponse.getPlayers().isEmpty()) {
                    swipeRefreshLayout.setRefreshing(false);
                    refreshing = false;
                }

                if (isOnParticipatingList(auction.getId())) {
                    // A finished participating auction is dropped. In both cases it is also
                    // removed from the not-participating list, so it never shows twice.
                    if (auction.isFinished()) {
                        removeParticipatingBundle(auction.getId());
                    } else {
                        /** Play crowd's tune sound if current user loses the bid */
                        checkCurrentBidsState(auction);
                        updateParticipatingAuction(auction);
                    }
                    removeNotParticipatingBundle(auction.getId());
                } else {
                    player = MarketUtils.getPlayerByIdForAuction(auctionsResponse.getPlayers(), auction.getPlayerId());
                    if (player == null) {
                        /** Player not cached, request it */
                        requestPlayer(auction);
                    } else {
                        /** Not on the 'Participating' list yet, add it */
                        AuctionBundle auctionBundle = generateAuctionBundle(auction, player);
                        // The user has taken part, so the auction moves from the not-participating
                        // list to the participating one.
                        auctionsCollectionParticipating.add(auctionBundle);
                        removeNotParticipatingBundle(auction.getId());
                    }
                }
                refreshList();
                checkAuctionsListIsEmpty();
                break;
        }
    }

    /**
     * Plays the sound only when the stored winner was the user and the new winner isn't. Example:
     * user 7, stored winner 7, new winner 9 plays it; a stored winner of 9 does not.
     */
    private void checkCurrentBidsState(Auction auction) {
        long userId = BaseApplication.getInstance().getGoldenSession().getUser().getId();

        for (int i = 0; i < auctionsCollectionParticipating.size(); i++) {
            AuctionBundle participatingAuction = auctionsCollectionParticipating.get(i);

            long participatingAuctionId = participatingAuction.getAuction().getId();
            if (participatingAuctionId != auction.getId()) {
                continue;
            }

            long newWinnerId = auction.getWinnerId();
            long oldWinnerId = participatingAuction.getAuction().getWinnerId();

            if (oldWinnerId == userId && newWinnerId != userId) {
                /** Current user lost the bid */
                MusicManager.playFX(R.raw.final_count_loop);
                break;
            }
        }
    }

    /**
     * Fetches one player under the ids[] key and attaches the auction, so the reply in onEvent
     * knows which auction to place.
     */
    private void requestPlayer(Auction auction) {
        HashMap<String, List<String>> parameters = new HashMap<>();

        List<String> ids = new ArrayList<>();
        ids.add(String.valueOf(auction.getPlayerId()));

        parameters.put("ids[]", ids);

        GenericTask task = new GenericTask(getActivity(), parameters, null, 1154060415);
        task.setSideLoadedObject(auction);
        task.execute();
    }

    /**
     * Checks only the first not-participating entry, which the full load sorts to be the one
     * ending soonest, so each timer tick removes at most one auction.
     */
    private void removeFinished() {
        if (auctionsCollectionNotParticipating != null && !auctionsCollectionNotParticipating.isEmpty()) {
            AuctionBundle auctionBundle = auctionsCollectionNotParticipating.get(0);
            if (isAuctionFinished(auctionBundle)) {
                auctionsCollectionNotParticipating.remove(auctionBundle);
                refreshList();
                Logger.d("Auctions finished refresh", "Removed: " + auctionBundle.getPlayer().getPublicName());
            }
        }
    }

    private boolean isAuctionFinished(AuctionBundle auctionBundle) {
        // Compared against server time from the application, not the device clock.
        Date serverDate = new Date(BaseApplication.getInstance().getServerTime());
        SimpleDateFormat auctionFormat = Utils.getStandardDateFormatter();
        try {
            Date auctionEndingDate = auctionFormat.parse(auctionBundle.getAuction().getEndingTime());
            if (auctionEndingDate.before(serverDate)) {
                return true;
            }
        } catch (ParseException e) {
            // An unparsable ending time is logged and the auction counts as not finished.
            Crashlytics.logException(e);
        }
        return false;
    }

    public void setMarketFilter(MarketFilter marketFilter) {
        // Only stores the filter; the list is filtered with it on the next load.
        this.marketFilter = marketFilter;
    }

    /*** SwipeRefreshLayout.OnRefreshListener ***/

    @Override
    public void onRefresh() {
        // The chain starts with the participating request and ends with the not-participating one,
        // which clears the flag.
        if (!refreshing) {
            requestAuctionsParticipating();
            refreshing = true;
        }
    }

    @Override
    public void onPageSelected() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            // The null check covers a tab selected while the fragment has no activity.
            baseActivity.showActionBarExtra();
            AmazonTrackingUtils.getInstance().sendOpenMarketAuctionsEvent(getAmazonAnalyticsManager());
        }
    }

    private void removeReplacementsFromNotParticipatingList() {
        PlayerChangesBundle playerChanges = PlayerChangesImpl.playerChanges;
        ArrayList<Long> playerReplacementIds = playerChanges.getPlayerReplacementIds();
        List<AuctionBundle> auctions = auctionsCollectionNotParticipating.getAll();
        for (Iterator<AuctionBundle> iterator = auctions.iterator(); iterator.hasNext(); ) {
            AuctionBundle auctionBundle = iterator.next();
            long playerId = auctionBundle.getPlayer().getId();
            // Bundles whose player id is among the cached replacement ids are removed through the
            // iterator, since a plain remove would break the loop.
            boolean containsReplacement = playerReplacementIds.contains(playerId);
            if (containsReplacement) {
                iterator.remove();
            }
        }
        refreshAdapter();
    }

    /*** MarketGuideViewHolder ***/

    @Override
    public void showFrankWithSuitcase() {
        // Progress is shown before opening the suitcase step of the guide.
        showProgress();
        Navigator.navigateToFrankSuitcaseMarketStepActivity(getActivity());
    }

    @Override
    public void navigateToFakeMarket() {
        RootActivity rootActivity = (RootActivity) getActivity();
        // Assumes the host is a RootActivity and clears its back stack, so the guide market
        // fragment is the only screen left.
        rootActivity.clearBackStack();
        new Navigation(GuideMarketTabStripFragment.class.getSimpleName()) {
            @Override
            public Fragment createFragment() {
                return GuideMarketTabStripFragment.newInstance();
            }
        }.navigate(rootActivity);
    }

}

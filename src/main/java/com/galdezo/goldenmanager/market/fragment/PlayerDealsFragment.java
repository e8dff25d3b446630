/*
 * Shows the market's player deals in a swipe-to-refresh list, and its results arrive through event
 * callbacks rather than return values. requestPlayerDeals starts a GenericTask whose reply reaches
 * onEvent. There each deal is paired with its player from the same response, passed through the
 * squad and filter checks in managePlayerDealBundleCollection, and added to the shared
 * playerDealsCollection that the adapter renders. The refreshing and refreshAllPlayerDeals flags
 * carry state from a request to its reply: the first stops a swipe from starting a second request,
 * and the second makes the next reply replace the list instead of extending it. A server heartbeat
 * drops ended deals, and deals for player replacement ids are pruned whenever replacement data
 * applies.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.init.ServerTimeViewModel;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.bundle.PlayerChangesBundle;
import com.galdezo.goldenmanager.model.bundle.market.PlayerDealBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.market.MarketFilter;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerDeal;
import com.galdezo.goldenmanager.model.response.market.PlayerDealsResponse;
import com.galdezo.goldenmanager.model.response.match.PlayersResponse;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.player_replacements.PlayerChangesImpl;
import com.galdezo.goldenmanager.renderer.market.PlayerDealsRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.ArrayUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayerDealsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseTabStripFragment.OnFragmentTabSelected {

    /**
     * Renders playerDealsCollection through playerDealsRenderer; each change to the collection
     * below is followed by notifyDataSetChanged on this adapter.
     */
    WBaseAdapter<PlayerDealBundle, PlayerDealsRenderer> adapter;

    @Bind(R.id.list)
    ListView listView;

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.embeddedMessageView)
    EmbeddedMessageView embeddedMessageView;

    PlayerDealsRenderer playerDealsRenderer;

    GenericCollection<PlayerDealBundle> playerDealsCollection;

    MarketFilter marketFilter;

    /**
     * Latest deals reply. getPlayerByIdForAuction looks players up in it, onPageSelected treats
     * null as nothing loaded yet, and onEventMainThread only fetches a single player once it is
     * set.
     */
    PlayerDealsResponse playerDealsResponse;

    PlayerDeal lastDeal;

    /**
     * True from the moment a deals request is sent until its reply or error arrives; onRefresh
     * ignores swipes while it is set.
     */
    boolean refreshing;
    /**
     * Stops a second tap from opening another detail screen; only onFragmentResume clears it.
     */
    private boolean navigatingToPlayerDetail;
    /**
     * When true, the next deals reply clears the list first and requestPlayerDeals sends no after
     * cursor; it is set at init and when a new filter arrives.
     */
    private boolean refreshAllPlayerDeals;
    private Subscription embeddedMessageSubscription;
    /**
     * Set when the tab is selected before an analytics manager exists, so the open event is sent
     * on the next attach instead.
     */
    private boolean openMarketDirectPurchaseEventNotSent;

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_market_list, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);
        if (openMarketDirectPurchaseEventNotSent) {
            AmazonTrackingUtils.getInstance().sendOpenMarketDirectPurchaseEvent(getAmazonAnalyticsManager());
            openMarketDirectPurchaseEventNotSent = false;
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Resuming, for example on return from the detail screen, re-enables item clicks and
        // reloads the deals.
        navigatingToPlayerDetail = false;
        refreshing = true;
        requestPlayerDeals();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEvent(GenericEvent event) {
        int requestType = event.getRequestType();

        // An error for either list request stops the spinner and clears refreshing so a later
        // swipe can retry; the alert only shows while the activity is visible.
        if (event.getType().equals("on_error") &&
                (requestType == 1125060415 || requestType == 1154060415)) {

            swipeRefreshLayout.setRefreshing(false);
            refreshing = false;
            if (getBaseActivity().isVisible()) {
                CroutonManager.showAlertCrouton(getActivity(), event.getError());
            }
            return;
        }

        switch (requestType) {
            case 1125060415:

                playerDealsResponse = (PlayerDealsResponse) event.getResponseObject();

                // After init or a filter change the old entries are dropped; otherwise the new
                // page is appended to the listed deals.
                if (refreshAllPlayerDeals) {
                    playerDealsCollection.clear();
                    refreshAllPlayerDeals = false;
                }

                for (PlayerDeal playerDeal : playerDealsResponse.getPlayer_deals()) {
                    PlayerDealBundle playerDealBundle = new PlayerDealBundle();
                    playerDealBundle.setDeal(playerDeal);

                    // The player comes from this same response's player list, matched by the
                    // deal's player id.
                    Player player = getPlayerByIdForAuction(playerDeal.getPlayerId());
                    playerDealBundle.setPlayer(player);

                    managePlayerDealBundleCollection(playerDealBundle);
                }

                checkForReplacementsRemoval();

                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                refreshing = false;

                checkPlayerListIsEmpty();
                break;

            case 1154060415:

                PlayersResponse playersResponse = (PlayersResponse) event.getResponseObject();
                // Only replies to the single-player request from onEventMainThread carry a deal as
                // side-loaded object; that request asked for one id, so the first player is used.
                if (event.getSideLoadedObject() instanceof PlayerDeal) {

                    Player player = playersResponse.getPlayers().get(0);
                    PlayerDeal playerDeal = (PlayerDeal) event.getSideLoadedObject();
                    PlayerDealBundle playerDealBundle = new PlayerDealBundle();
                    playerDealBundle.setDeal(playerDeal);
                    playerDealBundle.setPlayer(player);

                    managePlayerDealBundleCollection(playerDealBundle);

                    checkForReplacementsRemoval();

                    adapter.notifyDataSetChanged();

                }

                break;

            case 113701024:

                // The purchased player's bundle is matched by player id and removed, then the
                // deals are requested again.
                Player playerPurchased = (Player) event.getResponseObject();
                PlayerDealBundle purchasedPlayerBundle = getPlayerDealBundle(playerPurchased);
                if (purchasedPlayerBundle != null) {
                    playerDealsCollection.remove(purchasedPlayerBundle);
                }
                adapter.notifyDataSetChanged();
                requestPlayerDeals();

                break;
            case 113704024:

                // A new filter replaces the current one and forces a full reload, so entries that
                // no longer pass it are cleared.
                marketFilter = (MarketFilter) event.getResponseObject();
                refreshAllPlayerDeals = true;
                requestPlayerDeals();

                break;
            case 17271445:

                // Replacement data changed; only a list with entries needs pruning.
                if (!playerDealsCollection.isEmpty()) {
                    removeReplacementsFromNotParticipatingList();
                }

                break;

        }
    }

    /**
     * Adds the bundle when its player is outside my squad, passes marketFilter's star and position
     * checks and its deal id is not listed yet. Otherwise, if a deal with that id is already
     * listed, it asks the collection to remove this bundle. Example: a listed deal whose player
     * now fails the position check takes the removal branch.
     */
    private void managePlayerDealBundleCollection(PlayerDealBundle playerDealBundle) {
        boolean isPlayerCodeInMySquad = GMUtils.inMySquad(playerDealBundle.getPlayer().getCode());

        if (!isPlayerCodeInMySquad && PlayerUtils.shouldShowForFilteredStar(playerDealBundle.getPlayer(), marketFilter)
                && PlayerUtils.shouldShowForFilteredPosition(playerDealBundle.getPlayer(), marketFilter)
                && !collectionContainsAuction(playerDealsCollection, playerDealBundle)) {
            playerDealsCollection.add(playerDealBundle);
        } else if (collectionContainsAuction(playerDealsCollection, playerDealBundle)) {
            playerDealsCollection.remove(playerDealBundle);
        }
    }

    @Override
    public void onEventMainThread(GenericEvent event) {
        int requestType = event.getRequestType();

        switch (requestType) {

            // An updated deal arrives on the main thread and is ignored before the first deals
            // reply. Its player is fetched with an ids[] request holding one id, and the deal
            // travels as the side-loaded object, so the 1154060415 case in onEvent can rebuild the
            // bundle.
            case 135409015:

                if (playerDealsResponse != null) {

                    PlayerDeal playerDeal = (PlayerDeal) event.getResponseObject();

                    Map<String, List<String>> parameters = new HashMap<>();
                    List<String> ids = new ArrayList<>();
                    ids.add(String.valueOf(playerDeal.getPlayerId()));
                    parameters.put("ids[]", ids);

                    GenericTask task = new GenericTask(getActivity(), parameters, null, 1154060415);
                    task.setSideLoadedObject(playerDeal);
                    task.execute();

                }
                break;
        }
    }

    /**
     * Linear search by player id; returns the first match, or null when that player is not listed.
     */
    private PlayerDealBundle getPlayerDealBundle(Player playerPurchased) {
        PlayerDealBundle bundle;
        for (int i = 0; i < playerDealsCollection.size(); i++) {
            bundle = playerDealsCollection.get(i);
            if (bundle.getPlayer().getId() == playerPurchased.getId()) {
                return bundle;
            }
        }
        return null;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Initialize datasource and view.
     */
    private void initData() {

        // Runs after the views are bound, so the bound fields are set. The collection is created
        // here, before any reply, for onEvent and removeFinished to use.
        swipeRefreshLayout.setOnRefreshListener(this);
        ViewUtils.initSwipeRefreshLayout(swipeRefreshLayout);

        playerDealsRenderer = new PlayerDealsRenderer();
        playerDealsCollection = new GenericCollection<>();
        adapter = new WBaseAdapter<>(getActivity(), playerDealsCollection, playerDealsRenderer);
        listView.setAdapter(adapter);

        // Taps are ignored while a detail screen is being opened.
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            if (!navigatingToPlayerDetail) {
                navigatingToPlayerDetail = true;
                MusicManager.playFX(R.raw.selection_2);

                final PlayerDealBundle playerDealBundle = playerDealsCollection.get(position);

                if (playerDealBundle != null) {
                    getActivity().startActivityForResult(DetailActivity.getPlayerDealIntent(getActivity(), playerDealBundle),
                            111803035);
                }
            }

        });

        // The first reply must start a fresh list.
        refreshAllPlayerDeals = true;

        setupBindings();

    }

    private void setupBindings() {

        // Each heartbeat tick is delivered on the main thread until the fragment is destroyed, and
        // it runs removeFinished.
        new ServerTimeViewModel()
                .getHeartbeatPolling(destroyed())
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> removeFinished());
    }

    /**
     * Request active player market deals.
     */
    private void requestPlayerDeals() {
        Map<String, List<String>> parameters = new HashMap<>();
        // With listed deals and no full reload pending, the request is paged: after carries the
        // last listed deal's ending time in whole seconds. Example: an ending time parsed to
        // 90,500 ms sends after=90. A parse failure is logged and the request goes out without
        // after.
        if (playerDealsCollection.size() > 0 && !refreshAllPlayerDeals) {
            // removeFinished can empty the list, which is why emptiness is checked again before
            // reading the last bundle.
            removeFinished();
            // lastDeal is taken from the last listed bundle on every page, so the cursor follows
            // the list.
            if (!playerDealsCollection.isEmpty()) {
                lastDeal = playerDealsCollection.get(playerDealsCollection.size() - 1).getDeal();
            }

            SimpleDateFormat format = Utils.getStandardDateFormatter();

            try {
                final Date auctionEndingDate = format.parse(lastDeal.getEndingTime());
                parameters.put("after", new ArrayList<String>() {
                    {
                        add(String.valueOf(auctionEndingDate.getTime() / 1000));
                    }
                });
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

        new GenericTask(getActivity(), parameters, null, 1125060415).execute();
    }

    /**
     * Finds the player with the given id in the last player deals response.
     */
    private Player getPlayerByIdForAuction(long id) {
        // Searches only the latest deals response; returns null when the id is not among its
        // players.
        for (Player player : playerDealsResponse.getPlayers()) {
            if (player.getId() == id) {
                return player;
            }
        }

        return null;
    }

    /**
     * Removes finished player deals from the collection and updates adapter.
     */
    private void removeFinished() {

        // Compares only the first listed deal's ending time with the server clock and removes that
        // deal once the time has passed, so each heartbeat tick drops at most one deal. An
        // unparsable ending time is logged and the deal stays.
        if (playerDealsCollection == null || playerDealsCollection.isEmpty()) {
            return;
        }

        Date serverDate = new Date(BaseApplication.getInstance().getServerTime());

        PlayerDealBundle bundle = playerDealsCollection.get(0);
        SimpleDateFormat auctionFormat = Utils.getStandardDateFormatter();
        try {
            Date pdEndingTime = auctionFormat.parse(bundle.getDeal().getEndingTime());

            if (pdEndingTime.before(serverDate)) {
                playerDealsCollection.remove(bundle);
                adapter.notifyDataSetChanged();
            }

        } catch (ParseException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Checks if playerDealsCollection already contains a PlayerDeal.
     */
    private boolean collectionContainsAuction(GenericCollection<PlayerDealBundle> auctionsCollection, PlayerDealBundle playerDealBundle) {
        // Matches by deal id, not by object, so a fresh bundle for an already listed deal counts
        // as present.
        PlayerDealBundle playerDealBundleInCollection;
        for (int x = 0; x < auctionsCollection.size(); x++) {
            playerDealBundleInCollection = auctionsCollection.get(x);

            if (playerDealBundle.getDeal().getId() == playerDealBundleInCollection.getDeal().getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * New filter must be received.
     *
     * @param marketFilter Filter object.
     */
    public void setMarketFilter(MarketFilter marketFilter) {
        // Only stores the filter, which then applies to deals added later; the filter event in
        // onEvent also forces a reload.
        this.marketFilter = marketFilter;
    }

    @Override
    public void onRefresh() {
        // A swipe while a request is pending does nothing; the reply or the error handler clears
        // refreshing.
        if (!refreshing) {
            requestPlayerDeals();
            refreshing = true;
        }
    }

    @Override
    public void onPageSelected() {
        // Before the first reply, selecting the tab shows the spinner and starts loading.
        if (playerDealsResponse == null && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }

        final BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.showActionBarExtra();
        }

        final MobileAnalyticsManager amazonAnalyticsManager = getAmazonAnalyticsManager();
        // Without an analytics manager the event is deferred to onFragmentAttach.
        if (amazonAnalyticsManager != null) {
            AmazonTrackingUtils.getInstance().sendOpenMarketDirectPurchaseEvent(amazonAnalyticsManager);
        } else {
            openMarketDirectPurchaseEventNotSent = true;
        }
    }

    private void checkPlayerListIsEmpty() {
        // An empty list shows the filter-not-found message, and its click bindings are rebuilt
        // each time.
        if (playerDealsCollection.isEmpty()) {
            embeddedMessageView.initData(MessageSettings.PopupMessageBundle.FILTER_NOT_FOUND);
            embeddedMessageView.setVisibility(View.VISIBLE);
            setupNotificationClickBindings();
        } else {
            embeddedMessageView.setVisibility(View.GONE);
        }
        getBaseActivity().showActionBarExtra();
    }

    protected void setupNotificationClickBindings() {
        if (embeddedMessageView != null) {
            // Any earlier subscription is dropped so showing the message again does not stack
            // click handlers.
            if (embeddedMessageSubscription != null && !embeddedMessageSubscription.isUnsubscribed()) {
                embeddedMessageSubscription.unsubscribe();
            }
            embeddedMessageSubscription = embeddedMessageView.events()
                    .takeUntil(destroyed())
                    .filter(eventPair -> eventPair.second == 113708024)
                    .filter(eventPair -> eventPair.first.equals(MessageSettings.PopupMessageBundle.FILTER_NOT_FOUND))
                    .doOnNext(eventPair -> MusicManager.playFX(R.raw.selection_2))
                    .subscribe(notificationEventBundleIntegerPair -> navigateToMarketFilter());
        }
    }

    private void navigateToMarketFilter() {
        // With no filter yet, an empty one is created and kept, so the filter screen always
        // receives a filter.
        if (marketFilter == null) {
            marketFilter = new MarketFilter(new ArrayList<>(), new ArrayList<>());
        }
        Navigator.navigateToAction(getActivity(), 0, marketFilter);
    }

    private void checkForReplacementsRemoval() {
        PlayerChangesBundle playerChanges = PlayerChangesImpl.playerChanges;
        boolean playerUpdatesActivated = playerChanges.isActivated();
        boolean playerUpdatesCached = playerChanges.isCached();
        ArrayList<Long> playerReplacementIds = playerChanges.getPlayerReplacementIds();
        // Pruning runs only when replacements are activated and cached, the list has entries and
        // there are replacement ids.
        if (playerUpdatesActivated && playerUpdatesCached && !playerDealsCollection.isEmpty() && !ArrayUtils.isEmpty(playerReplacementIds)) {
            removeReplacementsFromNotParticipatingList();
        }
    }

    private void removeReplacementsFromNotParticipatingList() {
        PlayerChangesBundle playerChanges = PlayerChangesImpl.playerChanges;
        ArrayList<Long> playerReplacementIds = playerChanges.getPlayerReplacementIds();
        // Entries are removed through the iterator so the list can change while it is walked; a
        // deal is dropped when its player's id is among the replacement ids.
        List<PlayerDealBundle> playerDeals = playerDealsCollection.getAll();
        for (Iterator<PlayerDealBundle> it = playerDeals.iterator(); it
                .hasNext(); ) {
            PlayerDealBundle playerDealBundle = it.next();
            long playerId = playerDealBundle.getPlayer().getId();
            boolean containsReplacement = playerReplacementIds.contains(playerId);
            if (containsReplacement) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows live market auctions in two lists: highlightedAuctions, which is filled from the filtered
 * request (type 101) and by pushed auction events, and otherAuctions, which is filled from the
 * full request (type 100) with only the auctions whose player passes the position and star filter.
 * Every load runs 101 first, and its success or its failure then starts 100. The end of 100 stops
 * the spinner and clears the loading flag for that load. Pushed bid and auction events update the
 * lists on the main thread, and a player missing from response is fetched first (type 143). A
 * ten-second timer drops auctions whose ending time has passed.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.MarketFilter;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.response.market.AuctionsResponse;
import com.galdezo.goldenmanager.model.response.match.PlayersResponse;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MarketUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AuctionsFragment extends AuctionListBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseTabStripFragment.OnFragmentTabSelected {

    ListView listView;

    SwipeRefreshLayout swipeRefreshLayout;

    InnerNotificationView innerNotificationView;

    /**
     * Position and star filter that PlayerUtils checks before a bundle goes into otherAuctions. It
     * is set through setFilter or the 113704024 event and is null until one of them runs.
     */
    MarketFilter filter;

    /**
     * Repeating timer that drives removeFinishedAuction. onResume creates it, cancelling any
     * previous one first, and onDestroyView cancels it.
     */
    private Timer refreshTimer;

    /**
     * Keeps loadData from starting overlapping loads. loadData sets it. It is cleared when a type
     * 100 request ends, when a 143 player fetch returns with an Auction extra, or when a 161417124
     * event arrives while response holds no players.
     */
    boolean loading;

    public AuctionsFragment() {
    }

    @Override
    public String getFragmentName() {
        return AuctionsFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_list, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void setupList() {
        swipeRefreshLayout.setOnRefreshListener(this);
        ViewUtils.setupSwipeRefreshLayout(swipeRefreshLayout);

        // Set before super.setupList so that handlers reading response.getPlayers() find an object
        // rather than null before the first request returns. That request replaces it.
        response = new AuctionsResponse();

        super.setupList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startRefresh();
    }

    /**
     * The spinner is shown through a 100 ms post on the layout, and the field is checked again
     * because reset may have nulled it by then. loadData starts at once and does not wait for the
     * spinner.
     */
    private void startRefresh() {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);
            }
        }, 100L);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clean timer
        if (refreshTimer != null)
            refreshTimer.cancel();

        // Runs 10 ms after resume and then every 10 s. A TimerTask runs on the timer's own thread,
        // so the removal is posted to the UI thread, and only while the fragment still has an
        // activity.
        refreshTimer = new Timer();
        refreshTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        if (getBaseActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.debug("Auctions finished refresh", "Remove finished timer");
                                    removeFinishedAuction();
                                }
                            });
                    }
                }, 10, Utils.secondsToMillis(10)
        );
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is destroyed so no more removals are posted afterwards.
        // onResume builds a new timer.
        if (refreshTimer != null)
            refreshTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(int position) {
        MusicManager.playSound(R.raw.selection_2);
        AuctionBundle auctionBundle = auctions.get(position);

        if (auctionBundle != null) {
            // Check if the selected auction has finished
            // and then try to remove a finished auction from the list.
            if (isBundleFinished(auctionBundle)) {
                // removeFinishedAuction removes at most one finished bundle, taken from the head
                // of otherAuctions. The chosen auction is then also removed by its id, because it
                // may sit further down the list.
                removeFinishedAuction();
                removeListed(auctionBundle.getAuction().getId());
                refresh();

                NotificationsCenter.showNotification(getActivity(),
                        getString(R.string.market_auction_finished));
            } else {
                // Event 113701054 carries the bundle. MarketTabStripFragment hides the action
                // button when it sees this event.
                EventManager.postEvent(auctionBundle, 113701054);
            }
        }
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    /**
     * Type 100 request with no parameters. Its result rebuilds otherAuctions and ends the load.
     */
    private void fetchAuctions() {
        new GenericTask(getActivity(), null, null,
                100).start();
    }

    /**
     * Type 101 request, sent with an empty parameter map. Its result rebuilds highlightedAuctions
     * and then starts fetchAuctions.
     */
    private void fetchFilteredAuctions() {
        final HashMap<String, List<String>> filterParams = new HashMap<>();
        new GenericTask(getActivity(), filterParams, null,
                101).start();
    }

    @Override
    public void onEvent(GenericEvent event) {
        int eventType = event.getEventType();

        if (event.getStatus().equals("on_error")) {
            switch (eventType) {
                // A failed filtered request still moves on to the full request, so the type 100
                // branch clears the loading flag in both cases.
                case 101:
                    fetchAuctions();
                    // Error messages are shown only while the activity is in the foreground.
                    if (getBaseActivity().isInForeground())
                        NotificationsCenter.showNotification(getActivity(), event.getMessage());
                    break;
                case 100:
                    swipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    hideLoading();
                    if (getBaseActivity().isInForeground())
                        NotificationsCenter.showNotification(getActivity(), event.getMessage());
                    break;
            }
        } else {
            switch (eventType) {
                case 101:
                    response = (AuctionsResponse) event.getData();
                    // highlightedAuctions is rebuilt from scratch on each filtered result, one
                    // bundle per auction.
                    highlightedAuctions.clear();

                    for (Auction auction : response.getAuctions()) {
                        AuctionBundle bundle = createBundle(auction,
                                MarketUtils.findPlayerById(response.getPlayers(), auction.getPlayer_id()));
                        highlightedAuctions.add(bundle);
                    }

                    refresh();

                    BaseApplication.getInstance().setWallets(response.getWallets());
                    // The full request is started from here, so a successful load always makes
                    // both requests, 101 first and then 100.
                    fetchAuctions();

                    break;
                case 100:
                    // response now holds the type 100 result. Later player lookups use only its
                    // players, plus any that the 143 path appends.
                    response = (AuctionsResponse) event.getData();

                    otherAuctions.clear();
                    ArrayList<Auction> auctionsResponse = response.getAuctions();
                    // Sorts by ending date, earliest first, so the head of otherAuctions is the
                    // first auction to end. removeFinishedAuction relies on this because it checks
                    // only index 0. Example: auctions ending at C, A and B, in that order of time
                    // A, B, C, are added as A, B, C.
                    Collections.sort(auctionsResponse, new Comparator() {
                        @Override
                        public int compare(Object l, Object r) {
                            return compareAuctions((Auction) l, (Auction) r);
                        }

                        public int compareAuctions(final Auction l, final Auction r) {
                            return l.getEndingDate().compareTo(r.getEndingDate());
                        }
                    });

                    for (Auction auction : auctionsResponse) {
                        // Auctions already marked finished are skipped here and never reach the
                        // timer.
                        if (auction.isFinished()) continue;

                        Player player = MarketUtils.findPlayerById(response.getPlayers(),
                                auction.getPlayer_id());
                        updateFilteredBundle(player, createBundle(auction, player));
                    }

                    refresh();
                    hideLoading();
                    getBaseActivity().onContentLoaded();

                    BaseApplication.getInstance().setWallets(response.getWallets());

                    // The spinner goes off and loading is cleared only here, so a later loadData
                    // can start a new load.
                    swipeRefreshLayout.setRefreshing(false);
                    loading = false;

                    updateEmptyState();
                    break;
                case 143:
                    PlayersResponse playersResponse = (PlayersResponse) event.getData();

                    // A player result without an Auction extra is ignored, and the spinner and
                    // loading flag are left as they were.
                    if (!(event.getExtra() instanceof Auction)) break;

                    // The request asked for a single id, so the first player returned is used as
                    // the auction's player.
                    Player player = playersResponse.getPlayers().get(0);
                    Auction auction = (Auction) event.getExtra();

                    AuctionBundle bundle = createBundle(auction, player);

                    long userId = BaseApplication.getInstance().getSession().getUser().getId();

                    // Check if there are the user participating
                    if (auction.getParticipant_ids().contains(userId)) {
                        // A participant auction not yet highlighted is added. Its auction and
                        // player are also appended to response, so later events find the player
                        // without another fetch.
                        if (!isHighlighted(auction.getId())) {
                            highlightedAuctions.add(bundle);
                            response.getAuctions().add(auction);
                            response.getPlayers().add(player);
                            refresh();
                        } else {
                            updateAuction(auction);
                        }
                    } else {
                        boolean isPositionMatching = PlayerUtils.matchesPositionFilter(player, filter);
                        boolean isStarMatching = PlayerUtils.matchesStarFilter(player, filter);
                        // This is true when the auction is in either list.
                        boolean contains = isListed(auction.getId()) || isHighlighted(auction.getId());

                        // For a player with an excluded code, otherAuctions is left untouched, but
                        // the list is still refreshed.
                        if (!GMUtils.isExcludedCode(player.getCode())) {
                            // The bundle is added only when both filters match, the auction is in
                            // neither list and it has not finished. In every other case the bundle
                            // is removed from otherAuctions.
                            if (isPositionMatching && isStarMatching && !contains
                                    && !auction.isFinished()) {
                                otherAuctions.add(bundle);
                                response.getAuctions().add(auction);
                                response.getPlayers().add(player);
                            } else {
                                otherAuctions.remove(bundle);
                            }
                        }

                        refresh();
                    }

                    swipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    break;
                // Stores a filter chosen elsewhere and reloads. The reload starts only if no load
                // is running.
                case 113704024:
                    filter = (MarketFilter) event.getData();
                    loadData();
                    break;
            }
        }
    }

    /**
     * Shows FILTER_NOT_FOUND when auctions is empty and hides the view otherwise. It runs after
     * the full load and after each 161417124 event.
     */
    private void updateEmptyState() {
        if (auctions.isEmpty()) {
            innerNotificationView.setNotification(NotificationHelper.NotificationEventBundle.FILTER_NOT_FOUND);
            innerNotificationView.setVisibility(View.VISIBLE);
        } else {
            innerNotificationView.setVisibility(View.GONE);
        }
    }

    /**
     * Called for each unfinished auction of the type 100 result. The bundle is added when the
     * player passes both filters and the auction is not highlighted, so a highlighted auction is
     * not added to otherAuctions as well. The bundle is removed only when both isListed and
     * isHighlighted are true.
     */
    private void updateFilteredBundle(Player player, AuctionBundle bundle) {
        long auctionId = bundle.getAuction().getId();
        boolean isPositionMatching = PlayerUtils.matchesPositionFilter(player, filter);
        boolean isStarMatching = PlayerUtils.matchesStarFilter(player, filter);
        boolean contains = isListed(auctionId) && isHighlighted(auctionId);

        if (!GMUtils.isExcludedCode(player.getCode())) {
            if (isPositionMatching && isStarMatching && !isHighlighted(auctionId)) {
                otherAuctions.add(bundle);
            } else if (contains) {
                otherAuctions.remove(bundle);
            }
        }
    }

    /**
     * Listener events
     */
    @Override
    public void onEventMainThread(GenericEvent event) {
        // player stays null unless the lookup below finds it, and a null player sends the auction
        // to fetchPlayerForAuction.
        Player player = null;
        switch (event.getEventType()) {
            case 101418124:
                Bid bid = (Bid) event.getData();
                updateBid(bid);
                notifyChanged();
                break;
            case 113717124:
                Auction updateAuction = (Auction) event.getData();
                // The lookup is skipped while response has no players, so in that case the player
                // is always fetched.
                if (!response.getPlayers().isEmpty())
                    player = MarketUtils.findPlayerById(response.getPlayers(), updateAuction.getPlayer_id());

                if (player == null) {
                    fetchPlayerForAuction(updateAuction);
                } else if (isHighlighted(updateAuction.getId())) {
                    updateAuction(updateAuction);
                    refresh();
                } else if (isListed(updateAuction.getId())) {
                    otherAuctions.get(MarketUtils.indexOfAuction(otherAuctions, updateAuction.getId())).setAuction(updateAuction);
                    refresh();
                }

                break;
            case 161417124:
                final Auction auction = (Auction) event.getData();

                if (response.getPlayers().isEmpty()) {
                    swipeRefreshLayout.setRefreshing(false);
                    loading = false;
                }

                // A highlighted auction is removed once finished and updated otherwise. In both
                // cases removeListed runs with its id, so the auction does not stay in
                // otherAuctions too.
                if (isHighlighted(auction.getId())) {
                    if (auction.isFinished()) {
                        removeHighlighted(auction.getId());
                    } else {
                        // Called before updateAuction, so the comparison sees the winner that the
                        // highlighted bundle held before this update.
                        playFinalCountLoop(auction);
                        updateAuction(auction);
                    }
                    removeListed(auction.getId());
                } else {
                    player = MarketUtils.findPlayerById(response.getPlayers(),
                            auction.getPlayer_id());

                    // When the player is unknown, the 143 result decides which list the auction
                    // joins. A known player puts the auction straight into highlightedAuctions.
                    if (player == null) {
                        fetchPlayerForAuction(auction);
                    } else {
                        AuctionBundle bundle = createBundle(auction, player);
                        highlightedAuctions.add(bundle);
                    }
                }
                refresh();
                updateEmptyState();
                break;
        }
    }

    /**
     * Plays the final-count sound when the user was the winner stored for this auction and the
     * incoming auction names a different winner. Example: user 7, stored winner 7 and incoming
     * winner 9 plays the sound. A stored winner of 9, or an incoming winner of 7, does not. The
     * loop stops at the first bundle with the auction's id.
     */
    private void playFinalCountLoop(Auction auction) {
        long userId = BaseApplication.getInstance().getSession().getUser().getId();
        long auctionId = auction.getId();
        for (int position = 0; position < highlightedAuctions.size(); position++) {
            AuctionBundle buaction = highlightedAuctions.get(position);

            long bidderId = auction.getWinner_id();
            if (buaction.getAuction().getId() == auctionId
                    && buaction.getAuction().getWinner_id() == userId && bidderId != userId) {
                MusicManager.playSound(R.raw.final_count_loop);
                break;
            }
        }
    }

    /**
     * Requests one player by id under the ids[] key as type 143. The auction travels as the task's
     * extra so that onEvent can build the bundle once the player arrives.
     */
    private void fetchPlayerForAuction(Auction auction) {
        Map<String, List<String>> params = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(String.valueOf(auction.getPlayer_id()));
        params.put("ids[]", ids);

        GenericTask task = new GenericTask(getActivity(),
                params, null,
                143);

        task.setExtra(auction);
        task.start();
    }

    /**
     * Checks only the first bundle of otherAuctions, which after the type 100 sort is the earliest
     * to end, and removes at most one per call. With three expired auctions at the head, the timer
     * needs three ticks, about 30 s, to clear them.
     */
    public void removeFinishedAuction() {
        if (otherAuctions == null ||
                otherAuctions.isEmpty()) return;

        AuctionBundle bundle = otherAuctions.get(0);

        if (isBundleFinished(bundle)) {
            otherAuctions.remove(bundle);
            refresh();

            Logger.debug("Auctions finished refresh",
                    "Removed: " + bundle.getPlayer().getPublicName());
        }
    }

    /**
     * Parses ending_time with Utils.getDateFormat and compares it with the application's server
     * time. A string that fails to parse is logged to Crashlytics and counts as not finished, so
     * this check never removes such an auction.
     */
    private boolean isBundleFinished(AuctionBundle bundle) {
        Date currentDate = new Date(BaseApplication.getInstance().getServerTime());
        SimpleDateFormat formatter = Utils.getDateFormat();
        Date endingDate;
        try {
            endingDate = formatter.parse(bundle.getAuction().getEnding_time());

            if (endingDate.before(currentDate)) {
                return true;
            }
        } catch (ParseException e) {
            Crashlytics.logException(e);
        }

        return false;
    }

    public void setFilter(MarketFilter filter) {
        this.filter = filter;
    }

    /**
     * Starts the filtered request only when no load is running. A call made during a load is
     * dropped, not queued.
     */
    @Override
    public void loadData() {
        if (!loading) {
            fetchFilteredAuctions();
            loading = true;
        }
    }

    @Override
    public void onTabSelected() {
        getBaseActivity().showActionButton();
    }
}

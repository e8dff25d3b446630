/*
 * Lists open player deals in the market as a paged, filterable list with pull-to-refresh. Deal
 * pages are requested with code 111 and arrive in onEvent, where each deal is paired with its
 * player from the same response. A deal is kept only if it passes the filter and its player is not
 * owned; the shared bundles collection backs the adapter. Later pages use the last listed deal's
 * ending time as an "after" cursor, while a filter change sets needsReload so the next response
 * replaces the list. Single deals pushed through onEventMainThread fetch their player with code
 * 143 and join the list the same way.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.bundle.market.PlayerDealBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.market.MarketFilter;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerDeal;
import com.galdezo.goldenmanager.model.response.market.PlayerDealsResponse;
import com.galdezo.goldenmanager.model.response.match.PlayersResponse;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.renderer.market.PlayerDealsRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerDealsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseTabStripFragment.OnFragmentTabSelected {

    ListView listView;

    SwipeRefreshLayout swipeRefreshLayout;

    InnerNotificationView innerNotificationView;

    /**
     * Created in setupList and shared with the adapter, so every change must be followed by
     * adapter.notifyDataSetChanged to reach the screen.
     */
    GenericCollection<PlayerDealBundle> bundles;
    WBaseAdapter<PlayerDealBundle, PlayerDealsRenderer> adapter;
    PlayerDealsRenderer renderer;
    /**
     * Guards onRefresh against sending a second page request while one is outstanding. It is
     * cleared when a code 111 answer arrives or when a 111 or 143 error arrives.
     */
    boolean loading;
    MarketFilter filter;
    PlayerDeal lastDeal;
    /**
     * The latest deals page, which findPlayer searches. While it is null the tab has not loaded
     * yet, and pushed deals are ignored.
     */
    PlayerDealsResponse response;
    /**
     * When true, loadDeals sends no cursor, and the next code 111 response clears bundles before
     * adding. It starts true in setupList and is set again on a filter change.
     */
    private boolean needsReload;

    @Override
    public String getScreenName() {
        return PlayerDealsFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_market_list, container, false);
        ButterKnife.inject(this, layout);
        return layout;
    }

    @Override
    public void onEvent(GenericEvent genericEvent) {
        int backendMethod = genericEvent.getCode();
        // An error from the deal list request (111) or from the single player lookup (143) stops
        // the refresh spinner and frees the loading guard. The alert shows only while the activity
        // is in the foreground.
        if (genericEvent.getType().equals("on_error") && (backendMethod == 111 || backendMethod == 143)) {
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (getBaseActivity().isInForeground())
                NotificationsCenter.showAlert(getActivity(), genericEvent.getMessage());
        } else {
            switch (backendMethod) {
                case 98:
                    removeExpiredDeals();
                    break;
                case 111:
                    response = (PlayerDealsResponse) genericEvent.getData();
                    // Clearing when the answer arrives, not when the request is sent, keeps the
                    // old list on screen until the new one replaces it.
                    if (needsReload) {
                        bundles.clear();
                        needsReload = false;
                    }
                    for (PlayerDeal deal : response.getPlayer_deals()) {
                        PlayerDealBundle bundle = new PlayerDealBundle();
                        bundle.setDeal(deal);
                        bundle.setPlayer(findPlayer(deal.getPlayerId()));
                        updateBundle(bundle);
                    }
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    updateEmptyView();
                  break;
                // Posted by the deal detail screen after a purchase. The bought player's bundle is
                // removed, and another page is requested after the new last deal.
                case 113701024:
                    Player p = (Player) genericEvent.getData();
                    PlayerDealBundle bundle = findBundleByPlayer(p);
                    if (bundle != null) {
                        bundles.remove(bundle);
                    }
                    adapter.notifyDataSetChanged();
                    loadDeals();
                    break;
                case 113701044:
                    loadDeals();
                    break;
                // A new filter arrived, so the list reloads from the start: needsReload makes
                // loadDeals send no cursor and makes the response clear the list.
                case 113704024:
                    filter = (MarketFilter) genericEvent.getData();
                    needsReload = true;
                    loadDeals();
                    break;
                // Answer to the lookup started in onEventMainThread. The deal travels as the
                // task's extra, and its player is taken as the first entry in the response.
                case 143:
                    PlayersResponse playersResponse = (PlayersResponse) genericEvent.getData();
                    if (genericEvent.getExtra() instanceof PlayerDeal) {
                        Player player = playersResponse.getPlayers().get(0);
                        PlayerDeal deal = (PlayerDeal) genericEvent.getExtra();
                        PlayerDealBundle bundle1 = new PlayerDealBundle();
                        bundle1.setDeal(deal);
                        bundle1.setPlayer(player);
                        updateBundle(bundle1);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * A bundle is added only if its player is not owned, it passes both filter checks and its deal
     * id is not yet listed. Otherwise, when that deal id is already listed, remove is called with
     * the passed bundle.
     */
    private void updateBundle(PlayerDealBundle bundle) {
        if (!GMUtils.isOwnedPlayer(bundle.getPlayer().getCode()) && PlayerUtils.matchesFilter(bundle.getPlayer(), filter)
                && PlayerUtils.matchesFilterLimits(bundle.getPlayer(), filter) && !containsDeal(bundles, bundle)) {
            bundles.add(bundle);
        } else if (containsDeal(bundles, bundle)) {
            bundles.remove(bundle);
        }
    }

    @Override
    public void onEventMainThread(GenericEvent genericEvent) {
        // 135409015 delivers a single deal, whose player is requested by id under the "ids[]" key
        // with code 143. Nothing is requested before the first page has arrived.
        switch (genericEvent.getCode()) {
            case 135409015:
                if (response != null) {
                    PlayerDeal deal = (PlayerDeal) genericEvent.getData();
                    Map<String, List<String>> map = new HashMap<>();
                    List<String> ids = new ArrayList<>();
                    ids.add(String.valueOf(deal.getPlayerId()));
                    map.put("ids[]", ids);
                    GenericTask task = new GenericTask(getActivity(), map, null, 143);
                    task.setExtra(deal);
                    task.start();
                }
                break;
        }
    }

    /**
     * Linear scan matching on player id; returns the first match, or null when no bundle has that
     * player.
     */
    private PlayerDealBundle findBundleByPlayer(Player p) {
        for (int i = 0; i < bundles.size(); i++) {
            PlayerDealBundle b = bundles.get(i);
            if (b.getPlayer().getId() == p.getId()) {
                return b;
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    /**
     * Wires pull-to-refresh and the adapter over a new bundles collection; tapping a row posts
     * event 113701034 with that row's bundle. needsReload starts true so the first response fills
     * an empty list.
     */
    private void setupList() {
        swipeRefreshLayout.setOnRefreshListener(this);
        ViewUtils.setupSwipeColors(swipeRefreshLayout);
        renderer = new PlayerDealsRenderer();
        bundles = new GenericCollection<>();
        adapter = new WBaseAdapter<>(getActivity(), bundles, renderer);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MusicManager.playSound(R.raw.selection_2);
                PlayerDealBundle bundle = bundles.get(position);
                if (bundle != null) {
                    GenericEvent e = new GenericEvent("on_success");
                    e.setData(bundle);
                    e.setCode(113701034);
                    EventBus.getDefault().post(e);
                }
            }
        });
        needsReload = true;
    }

    /**
     * On a first load or reload the parameter map stays empty. Otherwise one expired first bundle
     * is pruned, and the last bundle's ending time in whole seconds goes under "after". For
     * example, an ending time of 90,500 ms past the epoch sends "90".
     */
    private void loadDeals() {
        Map<String, List<String>> map = new HashMap<>();
        if (bundles.size() > 0 && !needsReload) {
            removeExpiredDeals();
            // lastDeal is taken from the last bundle on every page, so the cursor follows the list.
            if (!bundles.isEmpty()) {
                lastDeal = bundles.get(bundles.size() - 1).getDeal();
            }

            SimpleDateFormat dateFormat = Utils.getServerDateFormat();
            Date endDate = null;

            try {
                endDate = dateFormat.parse(lastDeal.getEndingTime());

                final Date finalEndDate = endDate;
                map.put("after", new ArrayList<String>() {{
                    add(String.valueOf(finalEndDate.getTime() / 1000));
                }});
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
        new GenericTask(getActivity(), map, null, 111).start();
    }

    /**
     * Linear search through the latest response's players; returns null when none has the id.
     */
    private Player findPlayer(long playerId) {
        for (Player player : response.getPlayers()) {
            if (player.getId() == playerId) {
                return player;
            }
        }
        return null;
    }

    /**
     * Only the first bundle is checked, so each call removes at most one expired deal. A parse
     * failure is logged and leaves the list unchanged.
     */
    private void removeExpiredDeals() {
        if (bundles != null && !bundles.isEmpty()) {
            Date now = new Date(BaseApplication.getInstance().getServerTime());
            PlayerDealBundle firstBundle = bundles.get(0);

            SimpleDateFormat dateFormat = Utils.getServerDateFormat();
            try {
                Date firstDate = dateFormat.parse(firstBundle.getDeal().getEndingTime());

                if (firstDate.before(now)) {
                    bundles.remove(firstBundle);
                    adapter.notifyDataSetChanged();
                }
            } catch (ParseException e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Compares deal ids, so two bundle objects for the same deal count as the same deal.
     */
    private boolean containsDeal(GenericCollection<PlayerDealBundle> bundles, PlayerDealBundle bundle) {
        boolean contains = false;
        for (int k = 0; k < bundles.size(); k++) {
            PlayerDealBundle b = bundles.get(k);
            if (bundle.getDeal().getId() == b.getDeal().getId()) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public void setFilter(MarketFilter filter) {
        this.filter = filter;
    }

    /*******************************************************************************************************************
     * CALLBACKS
     *******************************************************************************************************************/

    @Override
    public void onRefresh() {
        // The flag is set once the request has started and is cleared by the response and error
        // handlers in onEvent.
        if (!loading) {
            loadDeals();
            loading = true;
        }
    }

    @Override
    public void onFragmentTabVisible() {
        // A load starts only while no response has arrived, with the spinner turned on here
        // because no pull gesture started it. The activity's progress is hidden either way.
        if (response == null) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
        getBaseActivity().hideProgress();
    }

    private void updateEmptyView() {
        // An empty list shows the FILTER_NOT_FOUND notice in place of rows, and the notice is
        // hidden again once any bundle is listed.
        if (bundles.isEmpty()) {
            innerNotificationView.showNotification(NotificationHelper.NotificationEventBundle.FILTER_NOT_FOUND);
            innerNotificationView.setVisibility(View.VISIBLE);
        } else {
            innerNotificationView.setVisibility(View.GONE);
        }
        getBaseActivity().hideProgress();
    }
}

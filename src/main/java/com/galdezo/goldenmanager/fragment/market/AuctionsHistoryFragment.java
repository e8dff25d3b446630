/*
 * Lists the user's past player purchases, each paired with its player, in a refreshable list.
 * Creating the view fetches nothing. onTabSelected starts the first load when no result is held,
 * through loadData and a type 110 request. The result replaces the contents of purchaseBundles,
 * the collection the adapter shows, and the empty-state message follows from it. Events 113701024
 * and 113708015 refetch the history directly, without the loading flag.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.bundle.market.PlayerPurchaseBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerPurchase;
import com.galdezo.goldenmanager.model.response.market.PlayerPurchaseResponse;
import com.galdezo.goldenmanager.renderer.market.AuctionsHistoryRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

public class AuctionsHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseTabStripFragment.OnFragmentTabSelected {

    ListView listView;

    SwipeRefreshLayout swipeRefreshLayout;

    InnerNotificationView innerNotificationView;

    /**
     * Last type 110 result. It is null until the first one arrives, and onTabSelected uses that to
     * decide whether to load.
     */
    PlayerPurchaseResponse response;
    /**
     * setupList hands this same collection instance to the adapter, so it is refilled in place and
     * never replaced.
     */
    GenericCollection<PlayerPurchaseBundle> purchaseBundles;
    AuctionsHistoryRenderer renderer;
    WBaseAdapter<PlayerPurchaseBundle, AuctionsHistoryRenderer> adapter;

    /**
     * Set by loadData and cleared when a type 110 request ends, whether it succeeds or fails.
     */
    boolean loading;

    public AuctionsHistoryFragment() {
    }

    @Override
    public String getFragmentName() {
        return AuctionsHistoryFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_list,
                container, false);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onEvent(GenericEvent event) {
        int eventType = event.getEventType();

        // An error event of another type falls through to the branches below, so an error of type
        // 113701024 or 113708015 also triggers a refetch.
        if (event.getStatus().equals("on_error") && eventType == 110) {
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (getBaseActivity().isInForeground())
                NotificationsCenter.showNotification(getActivity(), event.getMessage());
        } else if (eventType == 110) {
            response = (PlayerPurchaseResponse) event.getData();

            PlayerPurchaseBundle bundle;
            // Bundles are rebuilt from scratch, one per purchase, in the order of the response.
            purchaseBundles.clear();
            for (PlayerPurchase purchase : response.getPlayer_purchases()) {
                bundle = new PlayerPurchaseBundle();
                bundle.setPlayerPurchase(purchase);
                // findPlayer searches the response assigned just above. A purchase whose player is
                // missing gets a null player.
                bundle.setPlayer(findPlayer(purchase.getPlayer_id()));

                purchaseBundles.add(bundle);
            }
            adapter.notifyDataSetChanged();

            swipeRefreshLayout.setRefreshing(false);
            loading = false;
            updateEmptyState();
        } else if (eventType == 113701024 ||
                eventType == 113708015) {
            fetchHistory();
        }
    }

    private void updateEmptyState() {
        if (purchaseBundles.isEmpty()) {
            showNoPurchasesMessage();
        } else {
            innerNotificationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupList runs only when the application instance exists. If it is skipped,
        // purchaseBundles and adapter stay null.
        if (BaseApplication.getInstance() != null)
            setupList();
    }

    private void setupList() {
        swipeRefreshLayout.setOnRefreshListener(this);
        ViewUtils.setupSwipeRefreshLayout(swipeRefreshLayout);

        renderer = new AuctionsHistoryRenderer();
        purchaseBundles = new GenericCollection<>();
        adapter = new WBaseAdapter<>(getActivity(), purchaseBundles, renderer);

        listView.setAdapter(adapter);
    }

    private void fetchHistory() {
        // The spinner is turned on here because the refetch events reach this method without going
        // through onTabSelected.
        swipeRefreshLayout.setRefreshing(true);

        new GenericTask(getActivity(), null, null,
                110).start();
    }

    /**
     * Linear search of response's players. It returns the first player with the id, or null when
     * none matches.
     */
    private Player findPlayer(long playerId) {
        Player found = null;
        for (Player player : response.getPlayers()) {
            if (player.getId() == playerId) {
                found = player;
                break;
            }
        }
        return found;
    }

    @Override
    public void loadData() {
        if (!loading) {
            fetchHistory();
            loading = true;
        }
    }

    @Override
    public void onTabSelected() {
        // Loads only while no result is held, so later selections keep the data already shown.
        if (response == null) {
            swipeRefreshLayout.setRefreshing(true);
            loadData();
        }
        getBaseActivity().hideActionButton();
    }

    private void showNoPurchasesMessage() {
        innerNotificationView.setNotification
                (NotificationHelper.NotificationEventBundle.HISTORY_NO_PURCHASES);
        innerNotificationView.setVisibility(View.VISIBLE);
    }
}

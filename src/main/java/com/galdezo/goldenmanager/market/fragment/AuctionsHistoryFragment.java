/*
 * Shows the user's past player purchases as a pull-to-refresh list. The first load starts when the
 * tab is selected and no response has arrived yet. A GenericTask runs the request, and its result
 * arrives through onEvent with the matching request type. onEvent then rebuilds the purchase list,
 * pairing each purchase with its player from the same response, and shows an empty-state message
 * when there are no purchases. Certain other events also start a reload.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.bundle.market.PlayerPurchaseBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerPurchase;
import com.galdezo.goldenmanager.model.response.market.PlayerPurchaseResponse;
import com.galdezo.goldenmanager.renderer.market.AuctionsHistoryRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.ViewUtils;

import java.util.Iterator;

public class AuctionsHistoryFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, BaseTabStripFragment.OnFragmentTabSelected {

  @Bind(R.id.list)
  ListView listView;

  @Bind(R.id.swipe_container)
  SwipeRefreshLayout swipeRefreshLayout;

  @Bind(R.id.embeddedMessageView)
  EmbeddedMessageView embeddedMessageView;

  AuctionsHistoryRenderer auctionsHistoryRenderer;

  GenericCollection<PlayerPurchaseBundle> playerPurchasesCollection;

  PlayerPurchaseResponse playerPurchaseResponse;

  WBaseAdapter<PlayerPurchaseBundle, AuctionsHistoryRenderer> adapter;

  /**
   * True while a pull-to-refresh or tab-selection load is in flight, so onRefresh does not start a
   * second request. onEvent clears it on both success and error.
   */
  boolean refreshing;

  // ===========================================================
  // Fragment Override Methods (Android Lifecycle)
  // ===========================================================

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_market_list, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onEvent(GenericEvent event) {

    int requestId = event.getRequestType();

    // The error check comes first. Any other event with this request type is then handled as a
    // success whose response object is a PlayerPurchaseResponse.
    if (event.getType().equals("on_error") && requestId == 1124060415) {
      swipeRefreshLayout.setRefreshing(false);
      refreshing = false;
      // The alert is shown only while the hosting activity reports itself visible. The spinner and
      // flag are reset either way.
      if (getBaseActivity().isVisible()) {
        CroutonManager.showAlertCrouton(getActivity(), event.getError());
      }
    } else if (requestId == 1124060415) {
      playerPurchaseResponse = (PlayerPurchaseResponse) event.getResponseObject();
      // Clears and refills the adapter's own collection object in place, so the adapter keeps
      // showing the same list.
      playerPurchasesCollection.clear();

      for (PlayerPurchase auction : playerPurchaseResponse.getPlayerPurchases()) {
        PlayerPurchaseBundle playerPurchaseBundle = new PlayerPurchaseBundle();
        playerPurchaseBundle.setPlayerPurchase(auction);
        // Looks the player up in this response's player list, and setPlayer gets null if there is
        // no match.
        Player player = getPlayerByIdForAuction(auction.getPlayerId());
        playerPurchaseBundle.setPlayer(player);
        playerPurchasesCollection.add(playerPurchaseBundle);
      }

      adapter.notifyDataSetChanged();
      swipeRefreshLayout.setRefreshing(false);
      refreshing = false;
      // The empty-state check runs only after a successful load. An error leaves the message view
      // as it was.
      checkHistoryListIsEmpty();
    } else if (requestId == 113701024 || requestId == 113708015) {
      requestAuctionsHistory();
    }
  }

  private void checkHistoryListIsEmpty() {
    if (playerPurchasesCollection.isEmpty()) {
      showNoPurchasesMessage();
    } else {
      embeddedMessageView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onFragmentActivityCreated(Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);
    // Returns early when there is no application instance. In that case the list, adapter and
    // collection are never set up.
    if (BaseApplication.getInstance() == null) {
      return;
    }
    setInitData();
  }

  // ===========================================================
  // Private Methods
  // ===========================================================

  private void setInitData() {
    swipeRefreshLayout.setOnRefreshListener(this);
    ViewUtils.initSwipeRefreshLayout(swipeRefreshLayout);
    auctionsHistoryRenderer = new AuctionsHistoryRenderer();
    playerPurchasesCollection = new GenericCollection<>();
    adapter = new WBaseAdapter<>(getActivity(), playerPurchasesCollection, auctionsHistoryRenderer);
    listView.setAdapter(adapter);
  }

  private void requestAuctionsHistory() {
    swipeRefreshLayout.setRefreshing(true);
    // The request type used here is the one onEvent checks for this request's result.
    new GenericTask(getActivity(), null, null, 1124060415).execute();
  }

  /**
   * Scans the response's players in order and returns the first one whose id matches, or null when
   * none does.
   */
  private Player getPlayerByIdForAuction(long id) {
    Iterator<Player> iterator = playerPurchaseResponse.getPlayers().iterator();
    Player tempPlayer;
    while (iterator.hasNext()) {
      tempPlayer = iterator.next();
      if (tempPlayer.getId() == id) {
        return tempPlayer;
      }
    }
    return null;
  }

  @Override
  public void onRefresh() {
    // A refresh while a request is in flight is ignored.
    if (!refreshing) {
      requestAuctionsHistory();
      refreshing = true;
    }
  }

  @Override
  public void onPageSelected() {
    // A load starts only while no response has been stored, so coming back to the tab after a
    // successful load does not reload it.
    if (playerPurchaseResponse == null) {
      swipeRefreshLayout.setRefreshing(true);
      onRefresh();
    }
    getBaseActivity().hideActionBarExtra();
  }

  private void showNoPurchasesMessage() {
    embeddedMessageView.initData(MessageSettings.PopupMessageBundle.HISTORY_NO_PURCHASES);
    embeddedMessageView.setVisibility(View.VISIBLE);
  }
}

/*
 * Shows the auction list step of the signup wizard on top of AuctionListBaseFragment, with the
 * list itself disabled. setupList seeds the inherited response and the wallet from the arguments.
 * onResume clears the application cache and launches task 98. When that task's event arrives, the
 * fragment rebuilds the auction bundles from the inherited response and, one second later, opens
 * an overlay hint on the first row. The loading text shows while waiting and is hidden on error or
 * when the hint opens; onDestroyView cancels any pending hint.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.fragment.market.AuctionListBaseFragment;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.response.market.AuctionsResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.MarketUtils;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.WizardOverlayHelper;
import com.galdezo.goldenmanager.view.actionbar.MoneyView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.signup.Overlay;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import java.util.ArrayList;

public class SignupAuctionListFragment extends AuctionListBaseFragment {

  ListView auctionsList;
  MoneyView moneyView;
  CustomFontTextView loadingText;

  private Handler handler = new Handler();
  private Wallet wallet;

  public SignupAuctionListFragment() {
  }

  @Override public void onEvent(GenericEvent event) {
    String name = event.getStatus();

    switch (event.getTaskId()) {

      case 98:

        // An error hides loading and shows the event's message. Success repopulates only when the
        // inherited response has players; otherwise the loading text stays visible.
        if (name.equalsIgnoreCase("on_error")) {
          hideLoading();
          NotificationsCenter.showAlert(getActivity(), event.getMessage());
        } else if (response != null && !response.getPlayers().isEmpty()) {
          populateAuctions();
        }
        break;

      case 122119124:
        // Task 122119124 only restarts the loading text; it does not reload any data.
        rebuildList();
        break;

      default:
        break;
    }
  }

  @Override public String getFragmentName() {
    return SignupAuctionListFragment.class.getSimpleName();
  }

  /**
   * Creates a new Auction List fragment instance with the given auctions and wallet.
   */
  public static SignupAuctionListFragment newInstance(AuctionsResponse response, Wallet wallet) {

    SignupAuctionListFragment fragment = new SignupAuctionListFragment();

    Bundle bundle = new Bundle();
    // These keys must match the ones read back in setupList.
    bundle.putParcelable("arg.auction.info", response);
    bundle.putParcelable("arg.signup.wallet", wallet);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_signup_market_list, container, false);
    ButterKnife.inject(this, view);

    return view;
  }

  private void rebuildList() {
    loadingText.setVisibility(View.VISIBLE);
    loadingText.startLoadingAnimation();
  }

  private void hideLoading() {
    loadingText.stopLoadingAnimation();
    loadingText.setVisibility(View.INVISIBLE);
  }

  @Override public void setupList() {
    if (getArguments() == null) {
      throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
    }

    rebuildList();

    // Assigned before the base setupList call, so anything it reads from response sees the
    // argument data.
    response = getArguments().getParcelable("arg.auction.info");
    wallet = getArguments().getParcelable("arg.signup.wallet");
    super.setupList();

    moneyView.setWallet(wallet);
    // Rows do not react to touch, and onItemSelected is empty as well.
    auctionsList.setEnabled(false);
  }

  private void showListHint() {
    // Runs only after the delayed check in populateAuctions has seen at least one child, so child
    // 0 is a real row.
    OverlayImage listOverlay = WizardOverlayHelper.createOverlayImage(getListView().getChildAt(0));
    String listMessage = getString(R.string.signup_auction_list_hint);
    ArrayList<OverlayImage> overlayList = new ArrayList<>();
    overlayList.add(listOverlay);

    hideLoading();

    Overlay overlay =
        new Overlay(overlayList, listMessage, true, 0);
    Navigator.openOverlay(getActivity(), overlay, 113210124);
  }

  private void populateAuctions() {
    // Rebuilt from scratch on every result. Each auction is paired with the player whose id
    // matches its player id in the same response, and response order is kept.
    auctions.clear();
    for (Auction auction : response.getAuctions()) {
      AuctionBundle auctionBundle =
          createBundle(auction, MarketUtils.findPlayer(response.getPlayers(), auction.getPlayer_id()));
      auctions.add(auctionBundle);
    }
    // Called before the delay, so rows can be laid out by the time the runnable counts children.
    notifyChanged();

    // Show hint about auctions after 1 second
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        // Children exist only once the list has laid out its rows, so the hint waits 1000 ms and
        // checks the child count before opening.
        if (getActivity() != null && getListView() != null && getListView().getChildCount() > 0) {
          showListHint();
        }
      }
    }, 1000L);
  }

  @Override public void onItemSelected(int position) {
  }

  @Override public ListView getListView() {
    return auctionsList;
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, not just the first, so data is fetched again and the hint may open
    // again.
    fetchData();
  }

  private void fetchData() {
    BaseApplication.getInstance().resetCache();
    // The id 98 must match the case in onEvent that handles the result.
    new GenericTask(getActivity(), null, null, 98).launch();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // hideLoading must run before ButterKnife.reset nulls loadingText, which is why the null check
    // comes first.
    if (loadingText != null) {
      hideLoading();
    }
    ButterKnife.reset(this);
    handler.removeCallbacksAndMessages(null);
  }
}

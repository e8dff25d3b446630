/*
 * Runs the auction-detail step of the signup wizard on top of AuctionDetailBaseFragment. It starts
 * from the auction bundle and wallet passed in its arguments and shows overlay hints pointing at
 * the enter and raise bid buttons. Wizard responses that arrive as GenericEvents replace the
 * auction, bid, users and wallet, and disable the bid button each time; the not-participating
 * button is disabled from the start. Timer callbacks from the base class can end the countdown
 * early by posting an event, and a won auction is reported to the host one second after the
 * countdown ends. All delayed work goes through one Handler, which onDestroyView clears.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.fragment.market.AuctionDetailBaseFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.manager.SignupInteractor;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.response.signup.WizardResponse;
import com.galdezo.goldenmanager.util.WizardOverlayHelper;
import com.galdezo.goldenmanager.view.actionbar.MoneyView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.signup.Overlay;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SignupAuctionDetailFragment extends AuctionDetailBaseFragment {

  MoneyView moneyView;
  CustomFontTextView loadingText;

  private OnSignupInteractionListener listener;

  private Wallet wallet;
  private AuctionBundle auctionBundle;
  /**
   * Users from the latest wizard response. It stays null until onWizardLoaded runs, and
   * reloadMissingUsers iterates it.
   */
  private ArrayList<User> users2;

  /**
   * Each runnable posted here checks getActivity(), because it may fire after the fragment has
   * detached.
   */
  private Handler handler = new Handler();

  public SignupAuctionDetailFragment() {
  }

  /**
   * Creates a new Auction details fragment instance.
   *
   * @return A new Auction details fragment.
   */
  public static SignupAuctionDetailFragment newInstance(AuctionBundle auctionBundle,
                                                        Wallet wallet) {
    SignupAuctionDetailFragment fragment = new SignupAuctionDetailFragment();
    Bundle args = new Bundle();

    // These keys must match the ones read back in onActivityCreated.
    args.putParcelable("arg.signup.auction.bundle", auctionBundle);
    args.putParcelable("arg.signup.wallet", wallet);
    fragment.setArguments(args);

    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_signup_auction_detail, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @Override public void onEvent(GenericEvent event) {

    switch (event.getTaskId()) {

      // Shows loading while the response is applied. After 1200 ms it points at the bid button
      // with the raise overlay and hides loading.
      case 16521124:
        showLoading();
        onWizardLoaded((WizardResponse)event.getData());
        handler.postDelayed(new Runnable() {
          @Override public void run() {
            if (getActivity() != null) {
              showRaiseBidOverlay();
              hideLoading();
            }
          }
        }, 1200L);
        break;

      // Applies the response without showing loading text or an overlay.
      case 18321124:
        onWizardLoaded((WizardResponse)event.getData());
        break;

      case 122119124:

        // Shows loading only while no details are displayed, so an already populated screen is not
        // covered.
        if (!isDetailsShown()) {
          showLoading();
        }
        break;

      default:
        break;
    }
  }

  private void onWizardLoaded(WizardResponse response) {
    // Replaces the bundle read from the arguments, so from now on getAuctionBundle returns the
    // wizard data.
    auctionBundle = SignupInteractor.extractAuctionBundle(response);
    users2 = response.getUsers();
    setAuction(auctionBundle.getAuction());
    setBid(auctionBundle.getBid());
    if (!isDetailsShown()) {
      setDetailsShown(true);
    }
    // Clears the loading states started by startCountdown and updateStatusStyle.
    getNotParticipatingButton().stopLoading();
    getBidButton().stopLoading();
    updateAuctionView();
    // Set after updateAuctionView so that the disabled state is the last one applied.
    getBidButton().setEnabled(false);
    // Only the first wallet of the response is used; an empty wallet list makes get(0) throw.
    wallet = (Wallet) response.getWallets().get(0);
    moneyView.setWallet(wallet);
  }

  @Override protected AuctionBundle getAuctionBundle() {
    return auctionBundle;
  }

  /**
   * Store the listener object
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The host must implement OnSignupInteractionListener; otherwise attaching fails straight
      // away.
      listener = (OnSignupInteractionListener)activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " " + getString(R.string.fragment_signup_listener_error));
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    if (getArguments() == null) { // Fail fast if we don't bundle the required information
      throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
    }

    auctionBundle = getArguments().getParcelable("arg.signup.auction.bundle");
    wallet = getArguments().getParcelable("arg.signup.wallet");
    // moneyView is already bound here, because onCreateView runs before onActivityCreated.
    moneyView.setWallet(wallet);

    // auctionBundle is assigned before this call, so anything the base class reads through
    // getAuctionBundle during it sees the argument data.
    super.onActivityCreated(savedInstanceState);

    // Disable willing to participate at this signup point of the wizard
    getNotParticipatingButton().setEnabled(false);

    showLoading();
  }

  private void showLoading() {
    // Visibility changes only when the view is INVISIBLE, but the animation is restarted on every
    // call.
    if (loadingText.getVisibility() == View.INVISIBLE) {
      loadingText.setVisibility(View.VISIBLE);
    }
    loadingText.startLoadingAnimation();
  }

  private void hideLoading() {
    loadingText.stopLoadingAnimation();
    loadingText.setVisibility(View.INVISIBLE);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Show hint about participating/leaving auction after 1.2 seconds
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        if (getActivity() != null) {
          showEnterBidOverlay();
          hideLoading();
        }
      }
    }, 1200L);
  }

  @Override public void loadAuctionData() {
    super.loadAuctionData();
    // Keeps the player detail read-only in this wizard step, and reapplies that after every base
    // load.
    getPlayerDetailView().setEditable(false);
  }

  /**
   * Raise or Enter Bid Actions
   */
  public void startCountdown() {

    // Only shows the button's loading state; onWizardLoaded stops it again.
    getNotParticipatingButton().startLoading();
  }

  public void updateStatusStyle() {

    getBidButton().startLoading();
    // The loading state starts before the host is told; onWizardLoaded is what stops it.
    listener.onBidPlaced();
  }

  @Override public void updateAuctionView() {

    // Pushes the current wallet to the money view on every refresh, before the base class redraw.
    moneyView.setWallet(wallet);
    super.updateAuctionView();
  }

  private void showEnterBidOverlay() {
    showOverlay(getNotParticipatingButton(), getString(R.string.signup_auction_bid_enter),
        135211124);
  }

  private void showRaiseBidOverlay() {
    showOverlay(getBidButton(), getString(R.string.signup_auction_bid_raise),
        101512124);
  }

  private void showOverlay(View view, String message, int requestCode) {
    // Builds a one-entry highlight list around the given view and opens it through Navigator with
    // the caller's request code.
    OverlayImage notParticipationOverlay = WizardOverlayHelper.createOverlayImage(view);
    ArrayList<OverlayImage> overlayList = new ArrayList<>();
    overlayList.add(notParticipationOverlay);

    Overlay overlay =
        new Overlay(overlayList, message, true, 180);
    Navigator.openOverlay(getActivity(), overlay, requestCode);
  }

  /**
   * Reload the corresponding users.
   */
  @Override public void reloadMissingUsers() {

    // Copies every wizard user into the base class map, keyed by user id.
    for (User user : users2) {
      getUsers2().put(user.getId(), user);
    }

    // A team id of 0L marks the placeholder as unset, so it is replaced by the current user's
    // entry from that map.
    if (getPlaceholderUser().getTeamId() == 0L) {
      setPlaceholderUser((User) getUsers2().get(currentUserId));
    }
  }

  @Override public void onLastTenSeconds() {
    // While details are hidden, ten seconds left ends the step. Once details show, the five-second
    // check takes over and fires only when the user is not winning.
    if (!isDetailsShown()) {
      finishWithTimer("00:00:10");
    }
  }

  @Override public void onLastFiveSeconds() {
    if (isDetailsShown() && !isWinning()) {
      finishWithTimer("00:00:05");
    }
  }

  private void finishWithTimer(String remainingTime) {
    // Stop client-side timers
    getCountdownTimer().cancel();
    // Freezes the shown time at the given value, for example "00:00:10", since the cancelled timer
    // no longer updates it.
    setCountdownText(remainingTime);

    GenericEvent event = new GenericEvent("on_success");
    // Announced on the default EventBus with task id 113612124 and status "on_success". This
    // fragment's own onEvent has no case for that id.
    event.setTaskId(113612124);

    EventBus.getDefault().post(event);
  }

  @Override public void onCountdownFinished() {
    // Notify the listener after 1 second if the auction is being won
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        if (getActivity() != null) {
          // isWinning is checked when the 1000 ms delay ends, not at the moment the countdown
          // finishes.
          if (isWinning()) {
            listener.onAuctionWon();
          }
        }
      }
    }, 1000L);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);

    if (loadingText != null) {
      hideLoading();
    }

    // Drops every pending runnable on this handler, including the overlays and the won
    // notification, so none runs against a destroyed view.
    handler.removeCallbacksAndMessages(null);
  }
}

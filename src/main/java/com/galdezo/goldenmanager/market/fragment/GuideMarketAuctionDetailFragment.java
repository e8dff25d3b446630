/*
 * Runs a scripted tutorial version of the auction detail screen, simulating the auction locally
 * and reporting progress to GuideActivity through named triggers. On create it reads the guide
 * response from the arguments and registers itself as the AUCTION_DETAIL guide view holder;
 * destroy unregisters it. Inflating the non-participating layout starts a local countdown.
 * Entering the auction fills users from the guide response, charges one ingot and switches to the
 * participating layout. Each bid makes this user the winner at one more than the current bid, and
 * a zero countdown finishes the auction and sends "OnWonAuction" two seconds later.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.market.model.GuideMarketResponse;
import com.galdezo.goldenmanager.guide.viewHolder.AuctionDetailGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.market.view.ManagerView;
import com.galdezo.goldenmanager.message.model.emotional.PlayerPurchaseGuideStepMessage;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.WeakHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class GuideMarketAuctionDetailFragment extends AuctionDetailFragment
    implements AuctionDetailGuideViewHolder {

  private static final String ARG_GUIDE_MARKET_RESPONSE = "arg.guide.market.response";

  /**
   * Runs the delayed "OnWonAuction" trigger after the timer finishes.
   */
  private final WeakHandler handler = new WeakHandler();
  private GuideMarketResponse guideMarketResponse;
  /**
   * Seconds shown on the countdown: set to 18 when the timer is created, lowered once per second
   * by the timer, and clamped at 0 in setCountDownTimerText.
   */
  private int secondsLeft;
  private CountDownTimer placeBidCountDownTimer;
  /**
   * Stays false until unblockCountDownTimer runs, and while false the countdown holds at 5
   * seconds.
   */
  private boolean winningBidMessageClicked;

  public static GuideMarketAuctionDetailFragment newInstance(GuideMarketResponse guideMarketReponse,
      AuctionBundle auctionBundle) {
    GuideMarketAuctionDetailFragment f = new GuideMarketAuctionDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_GUIDE_MARKET_RESPONSE, guideMarketReponse);
    args.putParcelable("arg.auction.bundle", auctionBundle);
    f.setArguments(args);
    return f;
  }

  @Override public void onFragmentCreate(Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);
    // enterBid reads users from this response, so it must be set before the enter button can be
    // clicked.
    guideMarketResponse = getArguments().getParcelable(ARG_GUIDE_MARKET_RESPONSE);
    Activity activity = getActivity();
    // Outside a GuideActivity the fragment neither subscribes nor sends any trigger.
    if (activity instanceof GuideActivity) {
      ((GuideActivity) activity).subscribeGuide(GuideViewHolder.Id.AUCTION_DETAIL, this);
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    // Stops further ticks after detach, since each tick writes to views.
    if (placeBidCountDownTimer != null) placeBidCountDownTimer.cancel();
  }

  /**
   * Overridden without calling super, so the parent's setup does not run for the guide.
   */
  @Override protected void setupBindings() {
    // Empty
  }

  @Override public void onFragmentDestroy() {
    super.onFragmentDestroy();
    Activity activity = getActivity();
    if (activity instanceof GuideActivity) {
      ((GuideActivity) activity).unSubscribeGuide(GuideViewHolder.Id.AUCTION_DETAIL);
    }
  }

  @Override protected void onNotParticipatingLayoutInflated() {
    playerDetailView.hidePlayerPosition();

    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    playerDetailView.setLayoutParams(layoutParams);

    setupBidWithOnlyIngots();
    createPlaceBidCountDownTimer();

    Activity activity = getActivity();
    if (activity instanceof GuideActivity) {
      ((GuideActivity) activity).sendTrigger("OnAuctionDetail");
    }
  }

  /**
   * Left empty so the parent's timer update does not run, because the countdown here is driven by
   * placeBidCountDownTimer.
   */
  @Override protected void updateTimer() {
    // Empty
  }

  /**
   * Guide mode ignores incoming events.
   */
  @Override public void onEvent(GenericEvent event) {
    // Empty
  }

  @Override public void onEventMainThread(GenericEvent event) {
    // Empty
  }

  @Override public void refreshUsers() {
    // Rebuilds the auction users from the fragment's user map and the current participant ids.
    auctionViewModel.updateAuctionUsers(users, currentAuction.getParticipantIds());
  }

  @Override protected void bindNotParticipatingButton() {
    // Shows the progress state and plays the ingot sound before enterBid runs in the subscriber.
    throttledClick(getBtnAuctionDetailNotParticipating()).doOnNext(ignored -> {
      showEnterBidProgress();
      MusicManager.playFX(R.raw.gasto_ingots);
    }).subscribe(ignored -> enterBid());
  }

  @SuppressWarnings("ConstantConditions") private void enterBid() {
    // Users come from the guide response, not from the server.
    refreshUserLayout(parseUserList(guideMarketResponse.getUsers()));
    hideEnterBidProgress();
    mustChangeToParticipating = true;
    refreshLayout();
    // For example, 12 seconds left becomes 12000 ms and shows as 00:00:12.
    setCountDownTimerText(secondsLeft * 1000, txtCountdown);
    // Entering costs one ingot and no money.
    updateWallet(-1, 0);

    Activity activity = getActivity();
    if (activity instanceof GuideActivity) {
      ((GuideActivity) activity).sendTrigger("OnAuctionDetailParticipating");
    }
  }

  private HashMap<Long, User> parseUserList(List<User> users) {
    HashMap<Long, User> userMap = new HashMap<>();
    // When two users share an id, the later one replaces the earlier.
    for (User user : users) {
      userMap.put(user.getId(), user);
    }
    return userMap;
  }

  @Override @OnClick(R.id.btn_bid) public void onBidClicked() {
    MusicManager.playFX(R.raw.gasto_ingots);

    currentAuction.setWinnerId(myUserId);
    currentAuction.setWinningBid(currentAuction.getWinningBid() + 1);
    ArrayList<Long> participantIds = currentAuction.getParticipantIds();
    // If this user is not first, the list needs at least three entries for set(2). For example,
    // [A, B, me] becomes [me, A, B].
    Long firstParticipantId = participantIds.get(0);
    Long secondParticipantId = participantIds.get(1);
    if (!firstParticipantId.equals(myUserId)) {
      participantIds.set(0, myUserId);
      participantIds.set(1, firstParticipantId);
      participantIds.set(2, secondParticipantId);
    }

    btnBid.hideProgress();
    refreshLayout();

    // Uses the raised bid, so a bid going from 3 to 4 removes 4 ingots and also removes the
    // player's sale price from money.
    updateWallet(-currentAuction.getWinningBid(), -getAuctionBundle().getPlayer().getSalePrice());

    Activity activity = getActivity();
    if (activity instanceof GuideActivity) {
      ((GuideActivity) activity).sendTrigger("OnAuctionRaiseABid");
    }
  }

  @Override @OnClick(R.id.txt_autobid) public void onAutoBidClicked() {
    // Do nothing
  }

  @Override public void onTimerFinish() {
    // Called from onTick when secondsLeft reaches 0; cancelling stops further ticks from lowering
    // it below zero.
    placeBidCountDownTimer.cancel();
    currentAuction.setFinished(true);
    refreshLayout();

    handler.postDelayed(() -> {
      // The activity is looked up again when the delay ends, because it may have changed during
      // the two seconds.
      Activity activity = getActivity();
      if (activity instanceof GuideActivity) {
        ((GuideActivity) activity).sendTrigger("OnWonAuction");
      }
    }, 2000);
  }

  @Override protected void goToRivalReport(ManagerView userClicked) {
    // Avoid rival report
  }

  private void createPlaceBidCountDownTimer() {
    secondsLeft = 18;
    txtCountdown.setVisibility(View.VISIBLE);
    // Counts down once per second; stalls at 5 seconds until the winning bid message is clicked
    placeBidCountDownTimer = new CountDownTimer(9999 * 1000, 50) {
      private long lastSecondProcessed = -1;

      @Override public void onTick(long millisUntilFinished) {
        // For example, 9,998,520 ms rounds to second 9999, and 9,998,480 ms rounds to 9998.
        long currentSecond = Math.round(millisUntilFinished / 1000d);
        if (currentSecond != lastSecondProcessed) {
          // While secondsLeft is 5 and the message has not been clicked, nothing changes.
          if (secondsLeft > 5 || winningBidMessageClicked) {
            secondsLeft--;
            setCountDownTimerText(secondsLeft * 1000,
                participating ? txtCountdown : txtCountdownNotParticipating);
            if (secondsLeft == 0) {
              onTimerFinish();
            }
          }
        }
        // Updated even while the countdown is held, so unblocking resumes one second at a time
        // instead of catching up.
        lastSecondProcessed = currentSecond;
      }

      @Override public void onFinish() {
        // Empty
      }
    }.start();
  }

  protected void setCountDownTimerText(long millis, TextView countDownTextView) {
    if (countDownTextView != null && !isDetached()) {
      // The milliseconds are treated as an epoch instant and formatted in UTC so that no offset is
      // added. For example, 18000 shows as 00:00:18.
      Date d = new Date(millis);
      DateFormat outFormat = new SimpleDateFormat("HH:mm:ss");
      outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      String result = outFormat.format(d);
      countDownTextView.setText(result);
      // At 10 seconds or fewer the text turns red, and a negative count is reset to 0 for later
      // ticks.
      if (secondsLeft <= 10) {
        if (secondsLeft < 0) {
          secondsLeft = 0;
        }
        countDownTextView.setVisibility(View.INVISIBLE);
        countDownTextView.setTextColor(getResources().getColor(R.color.red));
        countDownTextView.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Adds both differences to the session wallet, so negative values spend. For example, (-1, 0)
   * takes one ingot.
   */
  private void updateWallet(long ingotsDifference, long moneyDifference) {
    Wallet wallet = BaseApplication.getInstance().getGoldenSession().getWallet();
    wallet.setAvailableIngots(wallet.getAvailableIngots() + ingotsDifference);
    wallet.setAvailableMoney(wallet.getAvailableMoney() + moneyDifference);

    ArrayList<Wallet> wallets = new ArrayList<>();
    wallets.add(wallet);

    // The single wallet is wrapped in a list because BaseApplication.updateWallet takes a list.
    BaseApplication.getInstance().updateWallet(wallets);
  }

  /**
   * The getters below give the guide the views it works with through AuctionDetailGuideViewHolder.
   */
  @Override public View getAccessAuctionButton() {
    return btnAuctionDetailNotParticipating;
  }

  @Override public View getAvailableIngots() {
    Activity activity = getActivity();
    // Returns null when the host activity is not an ActionBarActivity.
    return (activity instanceof ActionBarActivity) ? ((ActionBarActivity) activity)
        .getAvailableIngotsView() : null;
  }

  @Override public View getEnterBitButton() {
    return btnBid;
  }

  @Override public View getWinningPlayer() {
    return manager1;
  }

  @Override public void showPlayerPurchaseEmotional() {
    // Shows the purchase message for the auctioned player on the current activity.
    Player player = getAuctionBundle().getPlayer();
    PlayerPurchaseGuideStepMessage playerPurchaseGuideStepMessage =
        new PlayerPurchaseGuideStepMessage(getActivity(), player);
    playerPurchaseGuideStepMessage.show(getActivity());
  }

  @Override public void unblockCountDownTimer() {
    // Lets the held countdown continue past 5 seconds on the next change of second.
    winningBidMessageClicked = true;
  }
}

/*
 * Builds the ordered steps of the market and auction walkthrough. It can start from the right
 * menu, the left menu or the market screen, and it enters the step list at a matching index. Tom
 * guides the navigation to the market. Frank then explains the budget on a fake market and leads
 * into an auction detail through entering, raising and winning a bid. Most steps disable menu
 * swiping and hold the message unclickable until highlight animations finish. The last step clears
 * the overlay, re-enables swiping and back events, and resets a tutorial preference.
 */
package com.galdezo.goldenmanager.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.guide.step.ClearIndicatorGuideStep;
import com.galdezo.goldenmanager.guide.step.GuideStep;
import com.galdezo.goldenmanager.guide.step.SimpleGuideStep;
import com.galdezo.goldenmanager.guide.viewHolder.AuctionDetailGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.FakeMarketGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.LeftMenuGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.MarketGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.RightMenuGuideViewHolder;
import com.galdezo.goldenmanager.guide.widget.OverlayGuideView;
import com.galdezo.goldenmanager.ingametutorial.TutorialPrefs;
import com.galdezo.goldenmanager.message.MessageSettings;

import java.util.ArrayList;

public class MarketGuideController
    extends GuideController {

  private static final MessageSettings.MessageCharacter TOM = MessageSettings.MessageCharacter.TOM;
  /**
   * Tom speaks during menu navigation, and Frank speaks from the fake market onward.
   */
  private static final MessageSettings.MessageCharacter FRANK = MessageSettings.MessageCharacter.FRANK;

  public MarketGuideController(GuideActivity delegate) {
    super(delegate);
  }

  /**
   * The list positions matter to getInitialStepIndex. Index 0 is the back-button step, 1 clears
   * indicators on OnLeftMenu, 2 is the market-button step, 3 clears indicators on OnMarketResume,
   * and 4 is the market-screen step.
   */
  @Override protected void createSteps(ArrayList<GuideStep> steps) {
    steps.add(new SimpleGuideStep<RightMenuGuideViewHolder>("OnBackMenuClicked",
        GuideViewHolder.Id.RIGHT_MENU) {
      @Override public void execute(GuideController guideController,
                                    RightMenuGuideViewHolder viewHolder) {
        addPulse(viewHolder.getBackButton());
        // The swipe is turned off so that the user has to use the pulsing back button. The same
        // call is repeated in later steps, and only the last step turns swiping back on.
        disableOpenMenuWithSwipe();
        setMessage(TOM, R.string.guide_market_step_navigate_to_market);
      }
    });

    steps.add(new ClearIndicatorGuideStep("OnLeftMenu"));

    steps.add(new SimpleGuideStep<LeftMenuGuideViewHolder>("OnMarketButtonClicked",
        GuideViewHolder.Id.LEFT_MENU) {
      @Override public void execute(GuideController guideController,
                                    LeftMenuGuideViewHolder viewHolder) {
        addPulse(viewHolder.getMarketButton());
        disableOpenMenuWithSwipe();
        setMessage(TOM, R.string.guide_market_step_navigate_to_market);
      }
    });

    steps.add(new ClearIndicatorGuideStep("OnMarketResume"));

    /* Market screen: */

    steps.add(new SimpleGuideStep<MarketGuideViewHolder>("OnMarketResume",
        GuideViewHolder.Id.MARKET) {
      @Override public void execute(GuideController guideController,
                                    MarketGuideViewHolder viewHolder) {
        // clearAll is used here, not clearIndicators, before the market holder takes over with its
        // own presentation.
        clearAll();
        viewHolder.showFrankWithSuitcase();
      }
    });

    steps.add(new SimpleGuideStep<MarketGuideViewHolder>("OnAuctionListDrawn",
        GuideViewHolder.Id.MARKET) {
      @Override public void execute(GuideController guideController,
                                    MarketGuideViewHolder viewHolder) {
        clearAll();
        // After the auction list is drawn, the holder moves to the fake market screen, where the
        // following FAKE_MARKET steps act.
        viewHolder.navigateToFakeMarket();
      }
    });

    /* Fake Market screen: */

    steps.add(new SimpleGuideStep<FakeMarketGuideViewHolder>("onMessageButtonClicked",
        GuideViewHolder.Id.FAKE_MARKET) {
      @Override public void execute(final GuideController guideController,
                                    final FakeMarketGuideViewHolder viewHolder) {
        // Both the available money and the first auction's money are squared, each passed to
        // addSquare as its own one-element array, and only after the message animation ends.
        AnimatorListenerAdapter onMessageEnds = new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            View[] views = { viewHolder.getAvailableMoney() };
            addSquare(views);
            View[] firstAuctionMoneyViews = { viewHolder.getFirstAuctionMoney() };
            addSquare(firstAuctionMoneyViews);
            setMessageClickable(true);
          }
        };
        setMessageWithButton(FRANK, R.string.guide_market_step_auctions_list_budget, onMessageEnds);
        // The message stays unclickable until onMessageEnds has drawn the squares, which keeps the
        // next step from starting early.
        setMessageClickable(false);
        disableOpenMenuWithSwipe();
      }
    });

    steps.add(new SimpleGuideStep<FakeMarketGuideViewHolder>("OnFakePlayerClicked",
        GuideViewHolder.Id.FAKE_MARKET) {
      @Override public void execute(GuideController guideController,
                                    FakeMarketGuideViewHolder viewHolder) {
        clearIndicators();
        addPulse(viewHolder.getFirstPlayer());
        setMessage(FRANK, R.string.guide_market_step_auctions_enter_detail);
        disableOpenMenuWithSwipe();
      }
    });

        /* Auction Detail screen: */

    steps.add(new ClearIndicatorGuideStep("OnAuctionDetail"));

    // Once the user is participating, the available ingots are squared and the access-auction
    // button is pulsed after the message animation. This step uses setMessage with a listener
    // rather than setMessageWithButton.
    steps.add(new SimpleGuideStep<AuctionDetailGuideViewHolder>("OnAuctionDetailParticipating",
        GuideViewHolder.Id.AUCTION_DETAIL) {
      @Override public void execute(GuideController guideController,
                                    final AuctionDetailGuideViewHolder viewHolder) {
        clearIndicators();
        AnimatorListenerAdapter onMessageEnds = new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            View[] views = {viewHolder.getAvailableIngots() };
            addSquare(views);
            View[] accessAuctionButtonViews = { viewHolder.getAccessAuctionButton() };
            addBigPulse(accessAuctionButtonViews);
            setMessageClickable(true);
          }
        };
        setMessage(FRANK, R.string.guide_market_step_auctions_enter_bid, onMessageEnds);
        setMessageClickable(false);
      }
    });

    steps.add(new SimpleGuideStep<AuctionDetailGuideViewHolder>("OnAuctionRaiseABid",
        GuideViewHolder.Id.AUCTION_DETAIL) {
      @Override public void execute(GuideController guideController,
                                    AuctionDetailGuideViewHolder viewHolder) {
        clearIndicators();
        // The enter-bid button gets the big pulse while Frank explains raising a bid.
        addBigPulse(viewHolder.getEnterBitButton());
        setMessage(FRANK, R.string.guide_market_step_auctions_raise_bid);
      }
    });

    steps.add(new SimpleGuideStep<AuctionDetailGuideViewHolder>("onMessageButtonClicked",
        GuideViewHolder.Id.AUCTION_DETAIL) {
      @Override public void execute(GuideController guideController,
                                    final AuctionDetailGuideViewHolder viewHolder) {
        clearIndicators();
        AnimatorListenerAdapter onMessageEnds = new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            View[] views = { viewHolder.getWinningPlayer() };
            addSquare(views);
            setMessageClickable(true);
          }
        };
        // Squares the winning player once the message animation ends, then allows the click that
        // moves past this step.
        setMessageWithButton(FRANK, R.string.guide_market_step_auctions_winning_bid, onMessageEnds);
        setMessageClickable(false);
      }
    });

    steps.add(new SimpleGuideStep<AuctionDetailGuideViewHolder>("OnWonAuction",
        GuideViewHolder.Id.AUCTION_DETAIL) {
      @Override public void execute(GuideController guideController,
                                    AuctionDetailGuideViewHolder viewHolder) {
        clearAll();
        // After the overlay is cleared on a won auction, the holder's countdown timer is
        // unblocked.
        viewHolder.unblockCountDownTimer();
      }
    });

    // Closing step that undoes the guide's restrictions. It clears the overlay through the
    // controller's overlay view, stops consuming back events and re-enables swiping that earlier
    // steps disabled.
    steps.add(new SimpleGuideStep<AuctionDetailGuideViewHolder>("",
        GuideViewHolder.Id.AUCTION_DETAIL) {
      @Override public void execute(final GuideController guideController,
                                    final AuctionDetailGuideViewHolder viewHolder) {
        OverlayGuideView overlayView = guideController.getGuideOverlayView();
        overlayView.clearAll(false);
        guideController.consumeBackEvents(false);
        enableOpenMenuWithSwipe();
        viewHolder.showPlayerPurchaseEmotional();
        // The overlay view's context builds TutorialPrefs, which is then used to mark the
        // direct-purchase tutorial as not shown.
        TutorialPrefs tutorialPrefs = new TutorialPrefs(overlayView.getContext());
        tutorialPrefs.setDirectPurchaseTutorialShown(false);
      }
    });
  }

  @Override protected boolean checkStartConditions(String trigger) {
    // These are the same three triggers that getInitialStepIndex maps. Any other trigger does not
    // start the guide.
    return trigger.equals("OnRightMenu") || trigger.equals("OnLeftMenu")
        || trigger.equals("OnMarketResume");
  }

  /**
   * Maps a start trigger to its entry point in the list, so a guide started from the left menu
   * skips the right-menu back-button step. For example, OnLeftMenu returns 2, the market-button
   * step.
   */
  @Override protected int getInitialStepIndex(String trigger) throws IllegalStateException {
    switch (trigger) {
      case "OnRightMenu":
        return 0;
      case "OnLeftMenu":
        return 2;
      case "OnMarketResume":
        return 4;
    }
    // Any trigger outside the three cases reaches this throw.
    throw new IllegalStateException("Can not return an initial step with trigger=" + trigger);
  }

  @Override protected String getGuideId() {
    return "gm_market_auctions";
  }
}

/*
 * Runs a tutorial that leads the user from an open side menu to the dashboard, shows the next
 * opponent, and ends on the prepare-next-match button, with every message spoken by the same
 * character. createSteps fills a list whose positions matter. Each step's trigger string is the
 * code that completes it. getInitialStepIndex jumps straight to those positions (0, 2 or 4), so
 * inserting or reordering steps means updating those numbers too. checkStartConditions decides
 * whether the guide may start, using the trigger and the current league status.
 * getInitialStepIndex then picks the entry step from the trigger and the drawer state.
 */
package com.galdezo.goldenmanager.guide.prepare_league_match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.dashboard.presenter.LeagueStatusInspector;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.GuideController;
import com.galdezo.goldenmanager.guide.step.ClearIndicatorGuideStep;
import com.galdezo.goldenmanager.guide.step.FreedomGuideStep;
import com.galdezo.goldenmanager.guide.step.GuideStep;
import com.galdezo.goldenmanager.guide.step.SimpleGuideStep;
import com.galdezo.goldenmanager.guide.viewHolder.ActionbarGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.DashboardGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.LeftMenuGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.RightMenuGuideViewHolder;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;

import java.util.ArrayList;

public class PrepareLeagueMatchGuideController extends GuideController {

  /**
   * Short alias for the character who speaks every message in this guide.
   */
  private static final MessageSettings.MessageCharacter JULIA = MessageSettings.MessageCharacter.JULIA;

  public PrepareLeagueMatchGuideController(GuideActivity delegate) {
    super(delegate);
  }

  /**
   * Resulting indices: 0 back button, 1 clear, 2 dashboard menu item, 3 clear, 4 meet opponent, 5
   * prepare button, 6 freedom.
   */
  @Override protected void createSteps(ArrayList<GuideStep> steps) {
    // Index 0 pulses the right menu's back button and disables swipe, so the user has to tap it.
    // It is completed by "OnBackMenuClicked".
    steps.add(new SimpleGuideStep<RightMenuGuideViewHolder>("OnBackMenuClicked",
        GuideViewHolder.Id.RIGHT_MENU) {
      @Override
      public void execute(GuideController guideController, RightMenuGuideViewHolder viewHolder) {
        addPulse(viewHolder.getBackButton());
        disableOpenMenuWithSwipe();
        setMessage(JULIA, R.string.guide_prepare_league_match_step_open_menu_message);
      }
    });

    // Index 1 removes the pulse once "OnLeftMenu" arrives.
    steps.add(new ClearIndicatorGuideStep("OnLeftMenu"));

    // Index 2 pulses the dashboard entry in the left menu, with the same message as step 0. It is
    // completed by "OnDashboardMenuClicked".
    steps.add(new SimpleGuideStep<LeftMenuGuideViewHolder>("OnDashboardMenuClicked",
        GuideViewHolder.Id.LEFT_MENU) {
      @Override
      public void execute(GuideController guideController, LeftMenuGuideViewHolder viewHolder) {
        addPulse(viewHolder.getDashboardButton());
        disableOpenMenuWithSwipe();
        setMessage(JULIA, R.string.guide_prepare_league_match_step_open_menu_message);
      }
    });

    // Index 3 clears the indicators once the dashboard reports its state.
    steps.add(new ClearIndicatorGuideStep("onDashboardStateUpdated"));

    // Index 4 is completed by "onMessageButtonClicked". It keeps the message unclickable until its
    // animation ends, then squares the rival info view and makes the message clickable.
    steps.add(new SimpleGuideStep<DashboardGuideViewHolder>("onMessageButtonClicked",
        GuideViewHolder.Id.DASHBOARD) {
      @Override
      public void execute(GuideController guideController, DashboardGuideViewHolder viewHolder) {
        viewHolder.moveToNextMatch();

        // This listener is to add the square after the animation has ended
        AnimatorListenerAdapter onMessageEnds = new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            View[] views = { viewHolder.getRivalInfoView() };
            addSquare(views);
            setMessageClickable(true);
          }
        };

        disableOpenMenuWithSwipe();
        setMessageWithButton(JULIA, R.string.guide_prepare_league_match_step_meet_next_opponent, onMessageEnds);
        // The listener overload of setMessageWithButton does not disable clicks itself, so this
        // line does. onMessageEnds re-enables them when the animation ends.
        setMessageClickable(false);
      }
    });

    // Index 5 clears the square from step 4 and puts a big pulse on the prepare button. It is
    // completed by "onPrepareNextMatchButtonClick".
    steps.add(
      new SimpleGuideStep<DashboardGuideViewHolder>("onPrepareNextMatchButtonClick",
          GuideViewHolder.Id.DASHBOARD) {
        @Override
        public void execute(GuideController guideController, DashboardGuideViewHolder viewHolder) {
          clearIndicators();
          addBigPulse(viewHolder.getPrepareNextMatchButton());
          setMessage(JULIA, R.string.guide_prepare_league_match_step_prepare_next_match);
        }
      });

    // Index 6 has an empty trigger, so only an empty trigger code completes it. Executing it
    // returns swipe and back handling to the user.
    steps.add(new FreedomGuideStep(""));
  }

  /**
   * All three conditions must hold: an accepted trigger, a league match coming next, and no match
   * being played or due within ten minutes. The inspector is created even when the trigger alone
   * already fails.
   */
  @Override protected boolean checkStartConditions(String triggerCode) {

    boolean isStartTrigger =
        triggerCode.equals("OnRightMenu") || triggerCode.equals("OnLeftMenu") || triggerCode
            .equals("onDashboardStateUpdated");
    LeagueStatusInspector inspector = new LeagueStatusInspector();

    return isStartTrigger && inspector.isNextMatchALeagueMatch() && !inspector.isPlayingNow() && !inspector
        .isTenMinutesRemainingForAMatch();
  }

  /**
   * Example: for "onDashboardStateUpdated" with the drawer open on the left menu, the result is 2.
   * With the drawer closed, or no actionbar holder, the result is 4.
   */
  @Override protected int getInitialStepIndex(String triggerCode) throws IllegalStateException {
    int initialStepIndex = 0;
    switch (triggerCode) {
      //expected Right menu clicked
      case "OnRightMenu":
        initialStepIndex = 0;
        break;
      //Expected Left menu clicked
      case "OnLeftMenu":
        initialStepIndex = 2;
        break;
      case "onDashboardStateUpdated": {
        // A missing actionbar holder is treated the same as a closed drawer.
        ActionbarGuideViewHolder viewHolder = (ActionbarGuideViewHolder) getGuideViewHolder(GuideViewHolder.Id.ACTIONBAR);
        if (viewHolder != null && viewHolder.isNavigationDrawerOpen()) {
          if (viewHolder.isRightMenuOpened()) {
            initialStepIndex = 0;
          } else if (viewHolder.isLeftMenuOpened()) {
            initialStepIndex = 2;
          } else {
            // The drawer is open but neither side reports open, so the user is sent to the
            // dashboard step.
            initialStepIndex = 4;
          }
        } else {
          initialStepIndex = 4;
        }
      }
      break;
      // Any trigger outside the three that checkStartConditions accepts ends up here.
      default:
        throw new IllegalStateException("Can not return an initial step with trigger=" + triggerCode);
    }

    return initialStepIndex;
  }


  @Override protected String getGuideId() {
    return "gm_prepare_league_match";
  }

  /**
   * While the guide is running, it blocks every full-screen message, whatever its content.
   */
  @Override public boolean shouldBlockFullScreenMessages(PriorityMessage message) {
    return hasStarted();
  }
}

/*
 * Builds the ordered steps of the lineup walkthrough, which starts only from the dashboard. It
 * leads the user from the actionbar menu to the left menu's team button and then the right menu's
 * lineup button. On the lineup screen it presents the defense, pass and attack groups in turn.
 * Each step pairs a trigger string with the id of the view holder it acts on, and it highlights
 * views with pulses or squares while Tom speaks. Four steps share the onMessageButtonClicked
 * trigger, so only their position in the list tells them apart.
 */
package com.galdezo.goldenmanager.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.guide.step.ClearIndicatorGuideStep;
import com.galdezo.goldenmanager.guide.step.FreedomGuideStep;
import com.galdezo.goldenmanager.guide.step.GuideStep;
import com.galdezo.goldenmanager.guide.step.SimpleGuideStep;
import com.galdezo.goldenmanager.guide.viewHolder.ActionbarGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.DashboardGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.LeftMenuGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.LineupGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.RightMenuGuideViewHolder;
import com.galdezo.goldenmanager.message.MessageSettings;

import java.util.ArrayList;

public class LineupGuideController
    extends GuideController {

  /**
   * Shorthand for the character who speaks every message in this guide.
   */
  private static final MessageSettings.MessageCharacter TOM = MessageSettings.MessageCharacter.TOM;

  public LineupGuideController(GuideActivity guideActivity) {
    super(guideActivity);
  }

  /**
   * Steps are appended in presentation order. The ClearIndicatorGuideStep entries between screens
   * carry the trigger of the screen being entered, such as OnLeftMenu, OnRightMenu or OnLineup.
   */
  @Override protected void createSteps(ArrayList<GuideStep> steps) {
    steps.add(new SimpleGuideStep<ActionbarGuideViewHolder>("OnMenuClicked",
        GuideViewHolder.Id.ACTIONBAR) {
      @Override public void execute(GuideController guideController,
                                    ActionbarGuideViewHolder viewHolder) {
        // This reads another screen's holder, not the step's own ACTIONBAR one. The cast assumes
        // the holder registered under DASHBOARD is a DashboardGuideViewHolder.
        DashboardGuideViewHolder dashboardGVH =
            (DashboardGuideViewHolder) guideController.getGuideViewHolder(GuideViewHolder.Id.DASHBOARD);
        dashboardGVH.hideScoreboard();
        viewHolder.showTitle(R.string.dashboard_menu_team);
        addBigPulse(viewHolder.getMenuView());
        // Swiping the menu open is turned off here, so the user has to tap the pulsing menu view.
        // None of the steps in this guide turns swiping back on.
        disableOpenMenuWithSwipe();
        setMessage(TOM, R.string.guide_lineup_step_open_menu_message);
      }
    });

    steps.add(new ClearIndicatorGuideStep("OnLeftMenu"));

    steps.add(new SimpleGuideStep<LeftMenuGuideViewHolder>("onTeamButtonClicked",
        GuideViewHolder.Id.LEFT_MENU) {
      @Override public void execute(GuideController guideController,
                                    LeftMenuGuideViewHolder viewHolder) {
        addPulse(viewHolder.getTeamButton());
        setMessage(TOM, R.string.guide_lineup_step_click_team_message);
      }
    });

    steps.add(new ClearIndicatorGuideStep("OnRightMenu"));

    steps.add(new SimpleGuideStep<RightMenuGuideViewHolder>("onLineupButtonClicked",
        GuideViewHolder.Id.RIGHT_MENU) {
      @Override public void execute(GuideController guideController,
                                    RightMenuGuideViewHolder viewHolder) {
        addPulse(viewHolder.getLineupButton());
        setMessage(TOM, R.string.guide_lineup_step_click_lineup_message);
      }
    });

    steps.add(new ClearIndicatorGuideStep("OnLineup"));

    steps.add(new SimpleGuideStep<LineupGuideViewHolder>("OnLineupViewReady",
        GuideViewHolder.Id.LINE_UP) {
      @Override public void execute(GuideController guideController,
                                    final LineupGuideViewHolder viewHolder) {
        // Once the lineup view is ready, the lineup is hidden so that the next three steps can
        // reveal the player groups one at a time.
        viewHolder.hideLineup();
      }
    });

    steps.add(new SimpleGuideStep<LineupGuideViewHolder>("onMessageButtonClicked",
        GuideViewHolder.Id.LINE_UP) {
      @Override public void execute(GuideController guideController,
                                    final LineupGuideViewHolder viewHolder) {
        // Removes the highlights left by the previous step before new ones are drawn.
        clearIndicators();
        // This runs last in the chain. After the defense players have been animated in, it squares
        // the defense scoreboard views and makes the message clickable again.
        final AnimatorListenerAdapter onShowPlayersEnds = new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            View[] defenseScoreboard = viewHolder.getDefenseScoreboard();
            addSquare(defenseScoreboard);
            setMessageClickable(true);
          }
        };

        // This runs when the message animation ends. It starts the defense-player animation and
        // passes on the listener above, so the square is drawn only after both animations have
        // finished.
        AnimatorListenerAdapter onMessageEnds = new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
              viewHolder.showDefensePlayers(onShowPlayersEnds);
          }
        };

        setMessageWithButton(TOM, R.string.guide_lineup_step_show_defense_message, onMessageEnds);
        // The message stays unclickable until onShowPlayersEnds re-enables it. Otherwise the next
        // onMessageButtonClicked step could start before the players and the square appear.
        setMessageClickable(false);
      }
    });

    // This step repeats the defense step's chain for the pass group: message, then pass players,
    // then the pass scoreboard square with the click re-enabled.
    steps.add(new SimpleGuideStep<LineupGuideViewHolder>("onMessageButtonClicked",
        GuideViewHolder.Id.LINE_UP) {
      @Override public void execute(GuideController guideController,
                                    final LineupGuideViewHolder viewHolder) {
        clearIndicators();
        final AnimatorListenerAdapter onShowPlayersEnds = new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            View[] passScoreboard = viewHolder.getPassScoreboard();
            addSquare(passScoreboard);
            setMessageClickable(true);
          }
        };

        AnimatorListenerAdapter onMessageEnds = new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            viewHolder.showPassPlayers(onShowPlayersEnds);
          }
        };
        setMessageWithButton(TOM, R.string.guide_lineup_step_show_pass_message, onMessageEnds);
        setMessageClickable(false);
      }
    });

    // This step repeats the same chain for the attack group.
    steps.add(new SimpleGuideStep<LineupGuideViewHolder>("onMessageButtonClicked",
        GuideViewHolder.Id.LINE_UP) {
      @Override public void execute(GuideController guideController,
                                    final LineupGuideViewHolder viewHolder) {
        clearIndicators();
        final AnimatorListenerAdapter onShowPlayersEnds = new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            View[] attackScoreboard = viewHolder.getAttackScoreboard();
            addSquare(attackScoreboard);
            setMessageClickable(true);
          }
        };

        AnimatorListenerAdapter onMessageEnds = new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            viewHolder.showAttackPlayers(onShowPlayersEnds);
          }
        };
        setMessageWithButton(TOM, R.string.guide_lineup_step_show_attack_message, onMessageEnds);
        setMessageClickable(false);
      }
    });

    // Final message, with no highlight and no animation listener, so the click is never blocked.
    steps.add(new SimpleGuideStep<LineupGuideViewHolder>("onMessageButtonClicked",
        GuideViewHolder.Id.LINE_UP) {
      @Override public void execute(GuideController guideController,
                                    final LineupGuideViewHolder viewHolder) {
        clearIndicators();
        setMessageWithButton(TOM, R.string.guide_lineup_step_freedom_message);
      }
    });

    steps.add(new FreedomGuideStep(""));
  }

  @Override protected boolean checkStartConditions(String trigger) {
    // Only the dashboard trigger can start this guide.
    return trigger.equals("OnDashboard");
  }

  @Override protected String getGuideId() {
    return "gm_lineup_team_presentation";
  }
}

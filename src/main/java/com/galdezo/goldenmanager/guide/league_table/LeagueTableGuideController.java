/*
 * Defines the league-table walkthrough. It leads the user through the menus to the dashboard and
 * pulses the matchday view. On the league table it then explains the matchday with a message that
 * stays unclickable until its animation ends. It may start only from the right menu, the left menu
 * or a dashboard state update, and only when the next match is a league match not currently being
 * played. For a dashboard update, getInitialStepIndex reads the action bar's drawer state to start
 * at the step that matches what is on screen. Once started, it reports that full-screen messages
 * should be blocked.
 */
package com.galdezo.goldenmanager.guide.league_table;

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
import com.galdezo.goldenmanager.guide.viewHolder.LeagueGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.LeftMenuGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.RightMenuGuideViewHolder;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;

import java.util.ArrayList;

public class LeagueTableGuideController extends GuideController {

    /**
     * Speaker attached to every guide message in this walkthrough.
     */
    private static final MessageSettings.MessageCharacter JULIA = MessageSettings.MessageCharacter.JULIA;

    public LeagueTableGuideController(GuideActivity guideActivity) {
        super(guideActivity);
    }

    /**
     * Entries are appended in order, so each list index equals its inline marker. Indices 0, 2 and
     * 4 are the entry points that getInitialStepIndex can return. Indices 1 and 3 are
     * ClearIndicatorGuideStep entries placed between them.
     */
    @Override protected void createSteps(ArrayList<GuideStep> steps) {
        /* 0 */ steps.add(new SimpleGuideStep<RightMenuGuideViewHolder>("OnBackMenuClicked", GuideViewHolder.Id.RIGHT_MENU) {
            @Override
            public void execute(GuideController controller, RightMenuGuideViewHolder guideViewHolder) {
                addPulse(guideViewHolder.getBackButton());
                disableOpenMenuWithSwipe();
                setMessage(JULIA, R.string.guide_league_table_step_open_menu_message);
            }
        });
        /* 1 */ steps.add(new ClearIndicatorGuideStep("OnLeftMenu"));
        /* 2 */ steps.add(new SimpleGuideStep<LeftMenuGuideViewHolder>("OnDashboardMenuClicked", GuideViewHolder.Id.LEFT_MENU) {
            @Override
            public void execute(GuideController controller, LeftMenuGuideViewHolder guideViewHolder) {
                addPulse(guideViewHolder.getDashboardButton());
                disableOpenMenuWithSwipe();
                setMessage(JULIA, R.string.guide_league_table_step_open_menu_message);
            }
        });
        /* 3 */ steps.add(new ClearIndicatorGuideStep("onDashboardStateUpdated"));
        /* 4 */ steps.add(new SimpleGuideStep<DashboardGuideViewHolder>("onMatchdayButtonClick", GuideViewHolder.Id.DASHBOARD) {
            @Override
            public void execute(GuideController controller, DashboardGuideViewHolder guideViewHolder) {
                // The dashboard is moved to its next match before the matchday view is pulsed, and
                // the message is set last.
                guideViewHolder.moveToNextMatch();
                addBigPulse(guideViewHolder.getMatchDayView());
                disableOpenMenuWithSwipe();
                setMessage(JULIA, R.string.guide_league_table_step_meet_opponents);
            }
        });
        /* 5 */ steps.add(new FreedomGuideStep("onLeagueTable"));
        /* 6 */ steps.add(new SimpleGuideStep<LeagueGuideViewHolder>("onLeagueTableHeaderDrawn", GuideViewHolder.Id.LEAGUE) {
            @Override
            public void execute(GuideController controller, LeagueGuideViewHolder guideViewHolder) {
                // The outer-class qualifier explicitly selects this controller's method from
                // inside the anonymous step. From this step on, back events are consumed and the
                // league screen stops auto-scrolling.
                LeagueTableGuideController.this.consumeBackEvents(true);
                guideViewHolder.disableAutoScroll();
            }
        });
        /* 7 */ steps.add(new SimpleGuideStep<LeagueGuideViewHolder>("onMessageButtonClicked", GuideViewHolder.Id.LEAGUE) {
            @Override
            public void execute(GuideController controller, LeagueGuideViewHolder guideViewHolder) {
                // Runs only when the message animation finishes. At that point a square is drawn
                // around the matchday view and the message becomes clickable again.
                AnimatorListenerAdapter onMessageEnds = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        addSquare(new View[] { guideViewHolder.getMatchDayView() });
                        setMessageClickable(true);
                    }
                };

                // The matchday text is read from the league screen holder and passed along with
                // the string resource and the end listener.
                String matchday = guideViewHolder.getMatchDay();
                setMessageWithButton(JULIA, R.string.guide_league_table_step_matchday, onMessageEnds, matchday);
                // Called right after the message is set, so the message stays unclickable until
                // onMessageEnds turns clicking back on.
                setMessageClickable(false);
            }
        });
        /* 8 */ steps.add(new FreedomGuideStep(""));
    }

    /**
     * Uses the same three trigger names that getInitialStepIndex handles; any other name returns
     * false. The inspector is queried only for an allowed trigger. A null fromClass throws
     * NullPointerException.
     */
    @Override protected boolean checkStartConditions(String fromClass) {
        boolean canStart = false;
        boolean fromAllowedTrigger = fromClass.equals("OnRightMenu") || fromClass.equals("OnLeftMenu") || fromClass
            .equals("onDashboardStateUpdated");
        LeagueStatusInspector leagueStatusInspector = new LeagueStatusInspector();
        if (fromAllowedTrigger) {
            canStart = leagueStatusInspector.isNextMatchALeagueMatch() && !leagueStatusInspector.isPlayingNow();
        }
        return canStart;
    }

    @Override protected String getGuideId() {
        return "gm_league_table";
    }

    @Override protected int getInitialStepIndex(String triggerName) throws IllegalStateException {
        int step;
        switch (triggerName) {
            case "OnRightMenu":
                step = 0;
                break;
            case "OnLeftMenu":
                step = 2;
                break;
            case "onDashboardStateUpdated":
                // Picks the start step from what the action bar reports. With the drawer open, an
                // open right menu gives 0 and an open left menu gives 2. Any other case gives 4,
                // the dashboard matchday step: drawer open with neither menu, drawer closed, or no
                // action bar holder. Example: drawer open and left menu open returns 2.
                ActionbarGuideViewHolder actionbar = (ActionbarGuideViewHolder) getGuideViewHolder
                    (GuideViewHolder.Id.ACTIONBAR);
                if (actionbar != null && actionbar.isNavigationDrawerOpen()) {
                    if (actionbar.isRightMenuOpened()) {
                        step = 0;
                    } else if (actionbar.isLeftMenuOpened()) {
                        step = 2;
                    } else {
                        step = 4;
                    }
                } else {
                    step = 4;
                }
                break;
            default:
                // A trigger outside the three accepted by checkStartConditions has no entry step
                // and throws.
                throw new IllegalStateException("Can not return an initial step with trigger=" + triggerName);
        }
        return step;
    }

    /**
     * The message argument is ignored. Every priority message is reported as blocked once this
     * guide has started, and none before it starts.
     */
    @Override public boolean shouldBlockFullScreenMessages(PriorityMessage priorityMessage) {
        return hasStarted();
    }
}

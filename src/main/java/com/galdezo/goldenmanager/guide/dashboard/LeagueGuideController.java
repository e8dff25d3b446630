/*
 * Defines the join-league walkthrough as an ordered list of steps and decides where in that list
 * to begin. A trigger is accepted only for a first-time user in the honeymoon state who is not
 * queued for league generation. getInitialStepIndex then maps the trigger to index 0, 2 or 4, so a
 * user already in the left menu or on the dashboard skips the earlier menu steps. The indices it
 * returns must match the positions at which createSteps adds its entries.
 */
package com.galdezo.goldenmanager.guide.dashboard;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.dashboard.presenter.LeagueStatusInspector;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.GuideController;
import com.galdezo.goldenmanager.guide.step.ClearIndicatorGuideStep;
import com.galdezo.goldenmanager.guide.step.FreedomGuideStep;
import com.galdezo.goldenmanager.guide.step.GuideStep;
import com.galdezo.goldenmanager.guide.step.SimpleGuideStep;
import com.galdezo.goldenmanager.guide.viewHolder.DashboardGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.LeftMenuGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.RightMenuGuideViewHolder;
import com.galdezo.goldenmanager.message.MessageSettings;

import java.util.ArrayList;

public class LeagueGuideController extends GuideController {

    /**
     * Speaker attached to every guide message shown by this walkthrough.
     */
    private static final MessageSettings.MessageCharacter JULIA = MessageSettings.MessageCharacter.JULIA;

    public LeagueGuideController(GuideActivity guideActivity) {
        super(guideActivity);
    }

    /**
     * Steps are appended in order, so each list index equals the number in its inline marker.
     * getInitialStepIndex relies on indices 0, 2 and 4 being the pulse steps for the right menu,
     * the left menu and the dashboard. Indices 1 and 3 are ClearIndicatorGuideStep entries placed
     * between those pulse steps.
     */
    @Override protected void createSteps(ArrayList<GuideStep> steps) {
        /* 0 */ steps.add(new SimpleGuideStep<RightMenuGuideViewHolder>("OnBackMenuClicked", GuideViewHolder.Id.RIGHT_MENU) {
            @Override
            public void execute(GuideController controller, RightMenuGuideViewHolder guideViewHolder) {
                addPulse(guideViewHolder.getBackButton());
                disableOpenMenuWithSwipe();
                setMessage(JULIA, R.string.guide_join_league_step_open_menu_message);
            }
        });
        /* 1 */ steps.add(new ClearIndicatorGuideStep("OnLeftMenu"));
        /* 2 */ steps.add(new SimpleGuideStep<LeftMenuGuideViewHolder>("OnDashboardMenuClicked", GuideViewHolder.Id.LEFT_MENU) {
            @Override
            public void execute(GuideController controller, LeftMenuGuideViewHolder guideViewHolder) {
                addPulse(guideViewHolder.getDashboardButton());
                disableOpenMenuWithSwipe();
                setMessage(JULIA, R.string.guide_join_league_step_open_menu_message);
            }
        });
        /* 3 */ steps.add(new ClearIndicatorGuideStep("OnDashboard"));
        /* 4 */ steps.add(new SimpleGuideStep<DashboardGuideViewHolder>("OnJoinInButtonClick", GuideViewHolder.Id.DASHBOARD) {
            @Override
            public void execute(GuideController controller, DashboardGuideViewHolder guideViewHolder) {
                // The join-in button is made visible first, and only then is the big pulse
                // attached to its view.
                guideViewHolder.showJoinInButton();
                addBigPulse(guideViewHolder.getJoinInView());
                disableOpenMenuWithSwipe();
                setMessage(JULIA, R.string.guide_join_league_step_button_message);
            }
        });
        /* 5 */ steps.add(new SimpleGuideStep<DashboardGuideViewHolder>("onJoinInLeague", GuideViewHolder.Id.DASHBOARD) {
            @Override
            public void execute(GuideController controller, DashboardGuideViewHolder guideViewHolder) {
                // Reached after the join, this step only calls clearAll and adds no new highlight
                // or message.
                clearAll();
            }
        });
        /* 6 */ steps.add(new FreedomGuideStep(""));
    }

    /**
     * Accepts only the three triggers that getInitialStepIndex handles and returns false for any
     * other name. The inspector's league checks run only when the trigger is allowed. A null
     * fromClass throws NullPointerException at the first equals call.
     */
    @Override protected boolean checkStartConditions(String fromClass) {
        boolean canStart = false;
        boolean fromAllowedTrigger = fromClass.equals("OnRightMenu") || fromClass.equals("OnLeftMenu") || fromClass.equals("OnDashboard");
        LeagueStatusInspector leagueStatusInspector = new LeagueStatusInspector();
        if (fromAllowedTrigger) {
            canStart = leagueStatusInspector.isFirstTimeUserWithHoneymoon() && !leagueStatusInspector
                .isUserInLeagueGenerationQueue();
        }
        return canStart;
    }

    @Override protected String getGuideId() {
        return "gm_join_league";
    }

    /**
     * Example: the trigger OnLeftMenu returns 2, skipping the right-menu back-button step and its
     * clear step at indices 0 and 1. Matching is case-sensitive, so any other name, including
     * onDashboard in lower case, throws IllegalStateException.
     */
    @Override protected int getInitialStepIndex(String triggerName) throws IllegalStateException {
        int step;
        switch (triggerName) {
            case "OnRightMenu":
                step = 0;
                break;
            case "OnLeftMenu":
                step = 2;
                break;
            case "OnDashboard":
                step = 4;
                break;
            default:
                throw new IllegalStateException("Can not return an initial step with trigger=" + triggerName);
        }
        return step;
    }
}

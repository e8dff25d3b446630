/*
 * Supplies quick-match drawables for the idle, possession and goal states that SingleMatchFragment
 * asks for, and turns off the finish-match action.
 */
package com.galdezo.goldenmanager.match.fragment;

import com.galdezo.goldenmanager.R;

/**
 * Fragment to manage a quick match.
 */
public class QuickMatchFragment extends SingleMatchFragment {

    @Override
    protected int getIdleBackground() {
        // The idle state reuses the half-time background.
        return R.drawable.bg_quick_match_half_time;
    }

    @Override
    protected int getHomePossessionBackground() {
        return R.drawable.bg_quick_match_posesion_home;
    }

    @Override
    protected int getAwayPossessionBackground() {
        return R.drawable.bg_quick_match_possession_away;
    }

    @Override
    protected int getHeroGoalBackground() {
        // Hero goals map to the home goal drawable and rival goals to the rival one.
        return R.drawable.bg_quick_match_goal_home;
    }

    @Override
    protected int getRivalGoalBackground() {
        return R.drawable.bg_quick_match_goal_rival;
    }

    /**
     * Always false: a quick match never offers the finish-match action.
     */
    @Override
    protected boolean shouldShowFinishMatch() {
        return false;
    }

}

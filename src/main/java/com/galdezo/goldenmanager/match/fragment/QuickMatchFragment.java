package com.galdezo.goldenmanager.match.fragment;

import com.galdezo.goldenmanager.R;

/**
 * Fragment to manage a quick match.
 */
public class QuickMatchFragment extends SingleMatchFragment {

    /**
     * Each override returns a drawable resource id that gives the quick match its own backgrounds.
     */
    @Override
    protected int getHalfTimeBackground() {
        return R.drawable.bg_quick_match_half_time;
    }

    @Override
    protected int getPossessionHomeBackground() {
        return R.drawable.bg_quick_match_posesion_home;
    }

    @Override
    protected int getPossessionAwayBackground() {
        return R.drawable.bg_quick_match_possession_away;
    }

    @Override
    protected int getGoalHomeBackground() {
        return R.drawable.bg_quick_match_goal_home;
    }

    @Override
    protected int getGoalRivalBackground() {
        return R.drawable.bg_quick_match_goal_rival;
    }

    /**
     * Always false: a quick match is never a special event.
     */
    @Override
    protected boolean isSpecialEvent() {
        return false;
    }

}

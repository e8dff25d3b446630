/*
 * Live-match view for multiplayer games. It supplies the idle, possession and goal drawables,
 * passes only the match id as an argument, and reports that no finish-match option applies.
 */
package com.galdezo.goldenmanager.match.fragment;

import com.galdezo.goldenmanager.R;

public class MultiPlayerMatchFragment extends LiveMatchFragment {

    public static LiveMatchFragment newInstance(String matchId) {
        return setArgumentsToFragment(new MultiPlayerMatchFragment(), matchId);
    }

    @Override
    protected int getIdleBackground() {
        return R.drawable.match_idle;
    }

    @Override
    protected int getHomePossessionBackground() {
        return R.drawable.match_posesion_hero;
    }

    @Override
    protected int getAwayPossessionBackground() {
        return R.drawable.match_posesion_rival;
    }

    @Override
    protected int getHeroGoalBackground() {
        return R.drawable.match_goal_hero;
    }

    @Override
    protected int getRivalGoalBackground() {
        return R.drawable.match_goal_rival;
    }

    @Override
    protected boolean shouldShowFinishMatch() {
        return false;
    }
}

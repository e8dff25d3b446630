/*
 * Supplies world tour drawables to the shared single-match screen for its idle, possession and
 * goal states, and switches on its finish-match option; each override returns a fixed resource id,
 * so nothing here holds state.
 */
package com.galdezo.goldenmanager.world_tour.fragment;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.match.fragment.SingleMatchFragment;

public class TourMatchFragment extends SingleMatchFragment {

  @Override protected int getIdleBackground() {
    return R.drawable.bg_tour_match_half_time;
  }

  @Override protected int getHomePossessionBackground() {
    return R.drawable.bg_tour_match_possession_home;
  }

  @Override protected int getAwayPossessionBackground() {
    return R.drawable.bg_tour_match_possession_away;
  }

  @Override protected int getHeroGoalBackground() {
    return R.drawable.bg_tour_match_goal_home;
  }

  @Override protected int getRivalGoalBackground() {
    return R.drawable.bg_tour_match_goal_away;
  }

  @Override protected boolean shouldShowFinishMatch() {
    return true;
  }
}

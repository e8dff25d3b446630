/*
 * Binds the match summary screen's views to the fragment's fields and clears them again. inject
 * looks up each required view by resource id through ButterKnife's Finder, casts it and stores it.
 * The bound views are two score blocks, a centre view and seven SummaryView stat rows. reset nulls
 * all fourteen fields. MatchSummaryFragment calls reset from onDestroyView through
 * ButterKnife.reset. It then reads these fields only after onCreateView has run inject.
 */
package com.galdezo.goldenmanager.fragment.match;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.SummaryView;

public class MatchSummaryFragment$$ViewInjector
{
  /**
   * Each lookup fails if the id is missing from the inflated layout, so a layout without one of
   * these ids stops the screen at inflate time. The quoted description strings only feed that
   * failure message.
   */
  public static void inject(ButterKnife.Finder paramFinder, MatchSummaryFragment paramMatchSummaryFragment, Object paramObject)
  {
    paramMatchSummaryFragment.txtMatchHomeGoals = ((CustomFontTextView)paramFinder.findRequiredView(paramObject, R.id.txt_match_home_goals, "field 'txtMatchHomeGoals'"));
    paramMatchSummaryFragment.txtMatchHomeTeamName = ((CustomFontTextView)paramFinder.findRequiredView(paramObject, R.id.txt_match_home_team_name, "field 'txtMatchHomeTeamName'"));
    paramMatchSummaryFragment.matchHomeLayout = ((LinearLayout)paramFinder.findRequiredView(paramObject, R.id.lyt_match_home, "field 'lytMatchHome'"));
    paramMatchSummaryFragment.txtMatchAwayGoals = ((CustomFontTextView)paramFinder.findRequiredView(paramObject, R.id.txt_match_away_goals, "field 'txtMatchAwayGoals'"));
    paramMatchSummaryFragment.txtMatchAwayTeamName = ((CustomFontTextView)paramFinder.findRequiredView(paramObject, R.id.txt_match_away_team_name, "field 'txtMatchAwayTeamName'"));
    paramMatchSummaryFragment.matchAwayLayout = ((LinearLayout)paramFinder.findRequiredView(paramObject, R.id.lyt_match_away, "field 'lytMatchAway'"));
    // The centre view is stored without a cast because its field is a plain View. Only its
    // background is changed later.
    paramMatchSummaryFragment.matchCenterView = paramFinder.findRequiredView(paramObject, R.id.lyt_match_center, "field 'matchCenterView'");
    // The seven stat rows share the SummaryView type, and each one is filled the same way in
    // populateStats.
    paramMatchSummaryFragment.possessionView = ((SummaryView)paramFinder.findRequiredView(paramObject, R.id.possession_view, "field 'possessionView'"));
    paramMatchSummaryFragment.shotsOnGoalView = ((SummaryView)paramFinder.findRequiredView(paramObject, R.id.shots_on_goal_view, "field 'shotsOnGoalView'"));
    paramMatchSummaryFragment.shotsAgainstPostView = ((SummaryView)paramFinder.findRequiredView(paramObject, R.id.shots_against_post_view, "field 'shotsAgainstPostView'"));
    paramMatchSummaryFragment.shotsWideView = ((SummaryView)paramFinder.findRequiredView(paramObject, R.id.shots_wide_view, "field 'shotsWideView'"));
    paramMatchSummaryFragment.penaltiesView = ((SummaryView)paramFinder.findRequiredView(paramObject, R.id.penalties_view, "field 'penaltiesView'"));
    paramMatchSummaryFragment.faultsView = ((SummaryView)paramFinder.findRequiredView(paramObject, R.id.faults_view, "field 'faultsView'"));
    paramMatchSummaryFragment.offsidesView = ((SummaryView)paramFinder.findRequiredView(paramObject, R.id.offsides_view, "field 'offsidesView'"));
  }
  
  /**
   * Sets all fourteen fields to null, so the fragment holds no views from a destroyed layout. Any
   * later use of these fields before the next inject throws.
   */
  public static void reset(MatchSummaryFragment paramMatchSummaryFragment)
  {
    paramMatchSummaryFragment.txtMatchHomeGoals = null;
    paramMatchSummaryFragment.txtMatchHomeTeamName = null;
    paramMatchSummaryFragment.matchHomeLayout = null;
    paramMatchSummaryFragment.txtMatchAwayGoals = null;
    paramMatchSummaryFragment.txtMatchAwayTeamName = null;
    paramMatchSummaryFragment.matchAwayLayout = null;
    paramMatchSummaryFragment.matchCenterView = null;
    paramMatchSummaryFragment.possessionView = null;
    paramMatchSummaryFragment.shotsOnGoalView = null;
    paramMatchSummaryFragment.shotsAgainstPostView = null;
    paramMatchSummaryFragment.shotsWideView = null;
    paramMatchSummaryFragment.penaltiesView = null;
    paramMatchSummaryFragment.faultsView = null;
    paramMatchSummaryFragment.offsidesView = null;
  }
}

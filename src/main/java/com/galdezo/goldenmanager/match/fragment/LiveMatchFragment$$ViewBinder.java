/*
 * ButterKnife view binder for LiveMatchFragment. The bind method looks up the fragment's fifteen
 * annotated views in the inflated layout and assigns them to the fragment's package-private
 * fields, and unbind sets those same fields back to null. ButterKnife.bind in onFragmentCreateView
 * leads to bind, and ButterKnife.unbind in the fragment's stop path leads to unbind, so the fields
 * are only usable between those two calls.
 */
package com.galdezo.goldenmanager.match.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class LiveMatchFragment$$ViewBinder<T extends com.galdezo.goldenmanager.match.fragment.LiveMatchFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is not in the layout, and the message names the
   * field it was meant for. castView then converts the view to the field's declared type, so a
   * layout whose widget type doesn't match the declaration fails here during binding rather than
   * at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_match_home_goals, "field 'txtMatchHomeGoals'");
    target.txtMatchHomeGoals = finder.castView(view, R.id.txt_match_home_goals, "field 'txtMatchHomeGoals'");
    view = finder.findRequiredView(source, R.id.txt_match_home_team_name, "field 'txtMatchHomeTeamName'");
    target.txtMatchHomeTeamName = finder.castView(view, R.id.txt_match_home_team_name, "field 'txtMatchHomeTeamName'");
    view = finder.findRequiredView(source, R.id.lyt_match_home, "field 'lytMatchHome'");
    target.lytMatchHome = finder.castView(view, R.id.lyt_match_home, "field 'lytMatchHome'");
    view = finder.findRequiredView(source, R.id.txt_match_time, "field 'txtMatchTime'");
    target.txtMatchTime = finder.castView(view, R.id.txt_match_time, "field 'txtMatchTime'");
    view = finder.findRequiredView(source, R.id.lyt_match_center, "field 'lytMatchCenter'");
    target.lytMatchCenter = finder.castView(view, R.id.lyt_match_center, "field 'lytMatchCenter'");
    view = finder.findRequiredView(source, R.id.txt_match_away_goals, "field 'txtMatchAwayGoals'");
    target.txtMatchAwayGoals = finder.castView(view, R.id.txt_match_away_goals, "field 'txtMatchAwayGoals'");
    view = finder.findRequiredView(source, R.id.txt_match_away_team_name, "field 'txtMatchAwayTeamName'");
    target.txtMatchAwayTeamName = finder.castView(view, R.id.txt_match_away_team_name, "field 'txtMatchAwayTeamName'");
    view = finder.findRequiredView(source, R.id.lyt_match_away, "field 'lytMatchAway'");
    target.lytMatchAway = finder.castView(view, R.id.lyt_match_away, "field 'lytMatchAway'");
    view = finder.findRequiredView(source, R.id.txt_match_move, "field 'txtMatchMove'");
    target.txtMatchMove = finder.castView(view, R.id.txt_match_move, "field 'txtMatchMove'");
    // viewMatchMoveBg, getViewMatchMoveVisualSupport and lytFinishMatch are declared as plain View
    // in the fragment, so they are assigned directly with no cast step.
    view = finder.findRequiredView(source, R.id.view_match_move_bg, "field 'viewMatchMoveBg'");
    target.viewMatchMoveBg = view;
    view = finder.findRequiredView(source, R.id.view_match_move_visual_support, "field 'getViewMatchMoveVisualSupport'");
    target.getViewMatchMoveVisualSupport = view;
    view = finder.findRequiredView(source, R.id.img_event, "field 'imgEvent'");
    target.imgEvent = finder.castView(view, R.id.img_event, "field 'imgEvent'");
    view = finder.findRequiredView(source, R.id.txt_event, "field 'txtEvent'");
    target.txtEvent = finder.castView(view, R.id.txt_event, "field 'txtEvent'");
    view = finder.findRequiredView(source, R.id.lyt_finish_match, "field 'lytFinishMatch'");
    target.lytFinishMatch = view;
    view = finder.findRequiredView(source, R.id.txt_time_event, "field 'txtTimeEvent'");
    target.txtTimeEvent = finder.castView(view, R.id.txt_time_event, "field 'txtTimeEvent'");
  }

  /**
   * Clears every field that bind set, in the same order. After this runs, the fragment's many null
   * checks on its views are what keep later callbacks, timers and posted runnables from touching
   * released views.
   */
  @Override public void unbind(T target) {
    target.txtMatchHomeGoals = null;
    target.txtMatchHomeTeamName = null;
    target.lytMatchHome = null;
    target.txtMatchTime = null;
    target.lytMatchCenter = null;
    target.txtMatchAwayGoals = null;
    target.txtMatchAwayTeamName = null;
    target.lytMatchAway = null;
    target.txtMatchMove = null;
    target.viewMatchMoveBg = null;
    target.getViewMatchMoveVisualSupport = null;
    target.imgEvent = null;
    target.txtEvent = null;
    target.lytFinishMatch = null;
    target.txtTimeEvent = null;
  }
}

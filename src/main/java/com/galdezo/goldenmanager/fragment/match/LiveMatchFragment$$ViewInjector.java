/*
 * Binds the live match fragment's view fields to views in the inflated layout, using ButterKnife's
 * Finder to look up each resource id and cast it to the field's type. inject fills every field and
 * reset clears them all, so the two must list the same fields.
 */
package com.galdezo.goldenmanager.fragment.match;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class LiveMatchFragment$$ViewInjector {
  /**
   * findRequiredView fails when the id is missing from the source, and the quoted field name is
   * the description passed with that failure; source is whatever root the Finder searches.
   */
  public static void inject(ButterKnife.Finder finder, LiveMatchFragment target, Object source) {
    target.txtMatchHomeGoals = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_match_home_goals, "field 'txtMatchHomeGoals'");
    target.txtMatchHomeTeamName = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_match_home_team_name, "field 'txtMatchHomeTeamName'");
    target.lytMatchHome = (LinearLayout) finder.findRequiredView(source, R.id.lyt_match_home, "field 'lytMatchHome'");
    target.txtMatchTime = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_match_time, "field 'txtMatchTime'");
    target.lytMatchCenter = (LinearLayout) finder.findRequiredView(source, R.id.lyt_match_center, "field 'lytMatchCenter'");
    target.txtMatchAwayGoals = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_match_away_goals, "field 'txtMatchAwayGoals'");
    target.txtMatchAwayTeamName = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_match_away_team_name, "field 'txtMatchAwayTeamName'");
    target.lytMatchAway = (LinearLayout) finder.findRequiredView(source, R.id.lyt_match_away, "field 'lytMatchAway'");
    target.txtMatchMove = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_match_move, "field 'txtMatchMove'");
    // These fields are declared as plain View, so no cast is applied.
    target.viewMatchMoveBg = finder.findRequiredView(source, R.id.view_match_move_bg, "field 'viewMatchMoveBg'");
    target.viewMatchMoveVisualSupport = finder.findRequiredView(source, R.id.view_match_move_visual_support, "field 'getViewMatchMoveVisualSupport'");
    target.containerView = finder.findRequiredView(source, R.id.lyt_container, "field 'containerView'");
    target.eventView = finder.findRequiredView(source, R.id.event_view, "field 'eventView'");
    target.txtEvent = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_event, "field 'txtEvent'");
  }

  /**
   * Nulls every bound field so the fragment stops holding views after its view is destroyed; this
   * runs from ButterKnife.reset in releaseViews.
   */
  public static void reset(LiveMatchFragment target) {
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
    target.viewMatchMoveVisualSupport = null;
    target.containerView = null;
    target.eventView = null;
    target.txtEvent = null;
  }
}

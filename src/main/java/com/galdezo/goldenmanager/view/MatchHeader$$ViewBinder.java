/*
 * Binds a MatchHeader's seven view fields to children of the source, found by ID: the home and
 * away goal and team-name texts, the two side containers and the center container. unbind nulls
 * all seven. Every view is required, so binding must run after the header's layout has been
 * inflated.
 */
package com.galdezo.goldenmanager.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchHeader$$ViewBinder<T extends MatchHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_match_home_goals, "field 'homeGoals'");
    target.homeGoals = (CustomFontTextView) finder.castView(view, R.id.txt_match_home_goals, "field 'homeGoals'");
    view = finder.findRequiredView(source, R.id.txt_match_home_team_name, "field 'homeTeamName'");
    target.homeTeamName = (CustomFontTextView) finder.castView(view, R.id.txt_match_home_team_name, "field 'homeTeamName'");
    view = finder.findRequiredView(source, R.id.lyt_match_home, "field 'homeMatchContainer'");
    target.homeMatchContainer = (LinearLayout) finder.castView(view, R.id.lyt_match_home, "field 'homeMatchContainer'");
    // The center container needs no cast because its field is typed as plain View, so any view
    // type under this ID is accepted.
    view = finder.findRequiredView(source, R.id.lyt_match_center, "field 'centerMatchContainer'");
    target.centerMatchContainer = view;
    view = finder.findRequiredView(source, R.id.txt_match_away_goals, "field 'awayGoals'");
    target.awayGoals = (CustomFontTextView) finder.castView(view, R.id.txt_match_away_goals, "field 'awayGoals'");
    view = finder.findRequiredView(source, R.id.txt_match_away_team_name, "field 'awayTeamName'");
    target.awayTeamName = (CustomFontTextView) finder.castView(view, R.id.txt_match_away_team_name, "field 'awayTeamName'");
    view = finder.findRequiredView(source, R.id.lyt_match_away, "field 'awayMatchContainer'");
    target.awayMatchContainer = (LinearLayout) finder.castView(view, R.id.lyt_match_away, "field 'awayMatchContainer'");
  }

  /**
   * Clearing the references lets the header's child views be released. Any MatchHeader setter
   * would then throw on a null field until bind runs again.
   */
  @Override public void unbind(T target) {
    target.homeGoals = null;
    target.homeTeamName = null;
    target.homeMatchContainer = null;
    target.centerMatchContainer = null;
    target.awayGoals = null;
    target.awayTeamName = null;
    target.awayMatchContainer = null;
  }
}

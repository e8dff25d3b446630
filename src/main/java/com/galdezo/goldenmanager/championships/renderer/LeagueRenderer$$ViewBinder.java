/*
 * Links the renderer's view fields to views looked up by id in an inflated layout, and clears them
 * again. bind uses findOptionalView for every id, so an id missing from the current layout gives
 * null rather than an error. castView then casts the found view to the field's type, and the
 * quoted field name labels any cast failure. unbind nulls the same fourteen fields that bind sets,
 * so the renderer drops its view references.
 */
package com.galdezo.goldenmanager.championships.renderer;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * ViewBinder
 */
public class LeagueRenderer$$ViewBinder<T extends LeagueRenderer> implements
    ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // lytContainer is a plain View, so its lookup needs no cast.
    target.lytContainer = finder.findOptionalView(source, R.id.lyt_container, null);
    target.txtHeader =
        finder.castView(finder.findOptionalView(source, R.id.header_group_header_cftv, null),
            R.id.header_group_header_cftv, "field 'txtHeader'");
    target.imgTeamFb =
        finder.castView(finder.findOptionalView(source, R.id.img_team1_fb, null), R.id.img_team1_fb,
            "field 'imgTeamFb'");
    target.txtPosition =
        finder.castView(finder.findOptionalView(source, R.id.txt_position, null), R.id.txt_position,
            "field 'txtPosition'");
    target.txtTeamName =
        finder.castView(finder.findOptionalView(source, R.id.txt_team1_name, null),
            R.id.txt_team1_name, "field 'txtTeamName'");
    target.txtPoints =
        finder.castView(finder.findOptionalView(source, R.id.txt_points, null), R.id.txt_points,
            "field 'txtPoints'");
    target.txtGoalsFor =
        finder.castView(finder.findOptionalView(source, R.id.txt_goals_for, null),
            R.id.txt_goals_for, "field 'txtGoalsFor'");
    target.txtWonMatches =
        finder.castView(finder.findOptionalView(source, R.id.txt_won_matches, null),
            R.id.txt_won_matches, "field 'txtWonMatches'");
    target.txtTiedMatches =
        finder.castView(finder.findOptionalView(source, R.id.txt_tied_matches, null),
            R.id.txt_tied_matches, "field 'txtTiedMatches'");
    target.txtLoseMatches =
        finder.castView(finder.findOptionalView(source, R.id.txt_lose_matches, null),
            R.id.txt_lose_matches, "field 'txtLoseMatches'");
    target.txtGoalsAgainst =
        finder.castView(finder.findOptionalView(source, R.id.txt_goals_against, null),
            R.id.txt_goals_against, "field 'txtGoalsAgainst'");
    target.txtPromotion =
        finder.castView(finder.findOptionalView(source, R.id.txt_promotion, null),
            R.id.txt_promotion, "field 'txtPromotion'");
    // The field name and the id differ: imgMatchState takes the img_loading view, which the
    // renderer later fills with either a ball or a loading drawable.
    target.imgMatchState =
        finder.castView(finder.findOptionalView(source, R.id.img_loading, null),
            R.id.img_loading, "field 'imgMatchState'");
    // matchDay comes from a header id, so for team-row layouts it stays null.
    target.matchDay = finder.castView(
        finder.findOptionalView(source, R.id.header_group_matchday_cftv, null),
        R.id.header_group_matchday_cftv, "field 'matchDay'");
  }

  /**
   * Every field is reset so the target holds no views from a layout that has been released.
   */
  @Override public void unbind(T target) {
    target.lytContainer = null;
    target.txtHeader = null;
    target.imgTeamFb = null;
    target.txtPosition = null;
    target.txtTeamName = null;
    target.txtPoints = null;
    target.txtGoalsFor = null;
    target.txtWonMatches = null;
    target.txtTiedMatches = null;
    target.txtLoseMatches = null;
    target.txtGoalsAgainst = null;
    target.txtPromotion = null;
    target.imgMatchState = null;
    target.matchDay = null;
  }
}

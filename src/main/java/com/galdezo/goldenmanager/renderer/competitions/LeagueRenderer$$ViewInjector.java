/*
 * Copies widgets of an inflated league row into the package-visible view fields of a
 * LeagueRenderer, and clears them again. inject assigns each field the value the finder call
 * returns for one layout id, cast to that field's widget type. reset sets the same twelve fields
 * back to null. ButterKnife.inject(this, v) in LeagueRenderer.createView fills these fields, and
 * it runs the same twelve lookups whichever layout was inflated.
 */
package com.galdezo.goldenmanager.renderer.competitions;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class LeagueRenderer$$ViewInjector {
  /**
   * Fields are only assigned here and nothing is read from the target, so a second call simply
   * replaces the previous widget references.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.renderer.competitions.LeagueRenderer target, Object source) {
    target.container = (android.view.View) finder.a(source, R.id.lyt_container);
    target.header = (android.widget.TextView) finder.a(source, R.id.txt_header);
    target.fbIcon = (android.widget.ImageView) finder.a(source, R.id.img_team1_fb);
    target.position = (android.widget.TextView) finder.a(source, R.id.txt_position);
    target.teamName = (android.widget.TextView) finder.a(source, R.id.txt_team1_name);
    target.points = (android.widget.TextView) finder.a(source, R.id.txt_points);
    target.goalsFor = (android.widget.TextView) finder.a(source, R.id.txt_goals_for);
    target.wonMatches = (android.widget.TextView) finder.a(source, R.id.txt_won_matches);
    target.tiedMatches = (android.widget.TextView) finder.a(source, R.id.txt_tied_matches);
    target.loseMatches = (android.widget.TextView) finder.a(source, R.id.txt_lose_matches);
    target.goalsAgainst = (android.widget.TextView) finder.a(source, R.id.txt_goals_against);
    target.promotion = (android.widget.TextView) finder.a(source, R.id.txt_promotion);
  }

  /**
   * Drops every reference taken by inject, so the renderer no longer holds widgets of a view it
   * was bound to before.
   */
  public static void reset(com.galdezo.goldenmanager.renderer.competitions.LeagueRenderer target) {
    target.container = null;
    target.header = null;
    target.fbIcon = null;
    target.position = null;
    target.teamName = null;
    target.points = null;
    target.goalsFor = null;
    target.wonMatches = null;
    target.tiedMatches = null;
    target.loseMatches = null;
    target.goalsAgainst = null;
    target.promotion = null;
  }
}

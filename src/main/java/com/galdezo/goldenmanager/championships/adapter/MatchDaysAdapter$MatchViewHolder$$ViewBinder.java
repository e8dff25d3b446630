/*
 * Wires the thirteen views of a match row into a MatchDaysAdapter.MatchViewHolder. bind finds each
 * view in source by its layout id and casts it to the field's declared type: ImageView,
 * CustomFontTextView, LinearLayout or FrameLayout. It then assigns the view to the field. unbind
 * nulls the same thirteen fields, so the holder drops every view reference bind gave it. The
 * lookups run home side, score area, then away side. Each lookup is independent, so their order
 * only decides which missing view is reported first.
 */
package com.galdezo.goldenmanager.championships.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchDaysAdapter$MatchViewHolder$$ViewBinder<T extends MatchDaysAdapter.MatchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first requires a view under the id, then castView checks it against the
    // field's type, so a layout whose view of that id has another class fails during binding, not
    // at first use.
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_home_flag_img, "field 'homeFlag'");
    target.homeFlag = (ImageView) finder.castView(view, R.id.row_matchday_match_home_flag_img, "field 'homeFlag'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_home_team_cftv, "field 'homeTeam'");
    target.homeTeam = (CustomFontTextView) finder.castView(view, R.id.row_matchday_match_home_team_cftv, "field 'homeTeam'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_home_fb_img, "field 'homeFb'");
    target.homeFb = (ImageView) finder.castView(view, R.id.row_matchday_match_home_fb_img, "field 'homeFb'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_home_manager_cftv, "field 'homeManager'");
    target.homeManager = (CustomFontTextView) finder.castView(view, R.id.row_matchday_match_home_manager_cftv, "field 'homeManager'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_home_container_ll, "field 'homeContainer'");
    target.homeContainer = (LinearLayout) finder.castView(view, R.id.row_matchday_match_home_container_ll, "field 'homeContainer'");
    // Score area: the result text, the ball image the adapter spins while a result is pending or
    // live, and the frame that takes the golden foreground and the score click.
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_score_cftv, "field 'score'");
    target.score = (CustomFontTextView) finder.castView(view, R.id.row_matchday_match_score_cftv, "field 'score'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_ball_iv, "field 'ball'");
    target.ball = (ImageView) finder.castView(view, R.id.row_matchday_match_ball_iv, "field 'ball'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_score_container_fl, "field 'scoreContainer'");
    target.scoreContainer = (FrameLayout) finder.castView(view, R.id.row_matchday_match_score_container_fl, "field 'scoreContainer'");
    // The away side repeats the home side's five lookups with the away ids.
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_away_flag_img, "field 'awayFlag'");
    target.awayFlag = (ImageView) finder.castView(view, R.id.row_matchday_match_away_flag_img, "field 'awayFlag'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_away_team_cftv, "field 'awayTeam'");
    target.awayTeam = (CustomFontTextView) finder.castView(view, R.id.row_matchday_match_away_team_cftv, "field 'awayTeam'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_away_fb_img, "field 'awayFb'");
    target.awayFb = (ImageView) finder.castView(view, R.id.row_matchday_match_away_fb_img, "field 'awayFb'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_away_manager_cftv, "field 'awayManager'");
    target.awayManager = (CustomFontTextView) finder.castView(view, R.id.row_matchday_match_away_manager_cftv, "field 'awayManager'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_match_away_container_ll, "field 'awayContainer'");
    target.awayContainer = (LinearLayout) finder.castView(view, R.id.row_matchday_match_away_container_ll, "field 'awayContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, no more, so none of the old views stays reachable
    // through the holder.
    target.homeFlag = null;
    target.homeTeam = null;
    target.homeFb = null;
    target.homeManager = null;
    target.homeContainer = null;
    target.score = null;
    target.ball = null;
    target.scoreContainer = null;
    target.awayFlag = null;
    target.awayTeam = null;
    target.awayFb = null;
    target.awayManager = null;
    target.awayContainer = null;
  }
}

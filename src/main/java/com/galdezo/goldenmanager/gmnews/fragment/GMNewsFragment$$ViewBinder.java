/*
 * Connects GMNewsFragment to its inflated layout. bind looks up each view by id, casts it and
 * stores it in the matching fragment field, and adds debounced click handlers that call the
 * fragment's click methods. unbind clears those fields once the view is torn down. Every lookup is
 * required, so a layout without one of these ids fails inside bind, with the field or method
 * description naming the view that is missing.
 */
package com.galdezo.goldenmanager.gmnews.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class GMNewsFragment$$ViewBinder<T extends GMNewsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passes to ButterKnife.bind; every lookup searches inside
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view has the
    // wrong type for the field; each message includes the description string given here.
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.img_result, "field 'imgResult'");
    target.imgResult = finder.castView(view, R.id.img_result, "field 'imgResult'");
    view = finder.findRequiredView(source, R.id.txt_competition_icon, "field 'txtCompetitionIcon'");
    target.txtCompetitionIcon = finder.castView(view, R.id.txt_competition_icon, "field 'txtCompetitionIcon'");
    view = finder.findRequiredView(source, R.id.txt_competition, "field 'txtCompetition'");
    target.txtCompetition = finder.castView(view, R.id.txt_competition, "field 'txtCompetition'");
    view = finder.findRequiredView(source, R.id.txt_home_team, "field 'txtHomeTeam'");
    target.txtHomeTeam = finder.castView(view, R.id.txt_home_team, "field 'txtHomeTeam'");
    view = finder.findRequiredView(source, R.id.img_result_bg, "field 'imgResultBg'");
    target.imgResultBg = finder.castView(view, R.id.img_result_bg, "field 'imgResultBg'");
    view = finder.findRequiredView(source, R.id.txt_score, "field 'txtScore'");
    target.txtScore = finder.castView(view, R.id.txt_score, "field 'txtScore'");
    view = finder.findRequiredView(source, R.id.txt_away_team, "field 'txtAwayTeam'");
    target.txtAwayTeam = finder.castView(view, R.id.txt_away_team, "field 'txtAwayTeam'");
    view = finder.findRequiredView(source, R.id.txt_matchday, "field 'txtMatchday'");
    target.txtMatchday = finder.castView(view, R.id.txt_matchday, "field 'txtMatchday'");
    view = finder.findRequiredView(source, R.id.txt_news_title, "field 'txtNewsTitle'");
    target.txtNewsTitle = finder.castView(view, R.id.txt_news_title, "field 'txtNewsTitle'");
    view = finder.findRequiredView(source, R.id.txt_bottom_view_icon, "field 'txtBottomViewIcon'");
    target.txtBottomViewIcon = finder.castView(view, R.id.txt_bottom_view_icon, "field 'txtBottomViewIcon'");
    view = finder.findRequiredView(source, R.id.txt_bottom_view, "field 'txtBottomView'");
    target.txtBottomView = finder.castView(view, R.id.txt_bottom_view, "field 'txtBottomView'");
    // The description names both the field and the method because this view is bound to both; the
    // two other player views repeat this exact pattern.
    view = finder.findRequiredView(source, R.id.view_player_golden, "field 'viewPlayerGolden' and method 'onPlayerSelected'");
    target.viewPlayerGolden = finder.castView(view, R.id.view_player_golden, "field 'viewPlayerGolden'");
    // DebouncingOnClickListener lets only one of several rapid taps through, so a double tap
    // cannot close the screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPlayerSelected(
            finder.<com.galdezo.goldenmanager.gmnews.widget.GMNewsFieldPlayerView>castParam(p0, "doClick", 0, "onPlayerSelected", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.view_player_silver, "field 'viewPlayerSilver' and method 'onPlayerSelected'");
    target.viewPlayerSilver = finder.castView(view, R.id.view_player_silver, "field 'viewPlayerSilver'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPlayerSelected(
            finder.<com.galdezo.goldenmanager.gmnews.widget.GMNewsFieldPlayerView>castParam(p0, "doClick", 0, "onPlayerSelected", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.view_player_bronze, "field 'viewPlayerBronze' and method 'onPlayerSelected'");
    target.viewPlayerBronze = finder.castView(view, R.id.view_player_bronze, "field 'viewPlayerBronze'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPlayerSelected(
            finder.<com.galdezo.goldenmanager.gmnews.widget.GMNewsFieldPlayerView>castParam(p0, "doClick", 0, "onPlayerSelected", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_competition, "field 'lytCompetition'");
    target.lytCompetition = finder.castView(view, R.id.lyt_competition, "field 'lytCompetition'");
    // Close and results are only bound to click methods and have no fields, so nothing is stored
    // on the target for them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.txt_close, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCloseClick();
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_results, "method 'onResultclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onResultclick();
        }
      });
  }

  /**
   * Clears only the view fields; the click listeners stay on the views, which are discarded
   * together with the fragment's view.
   */
  @Override public void unbind(T target) {
    target.txtDate = null;
    target.imgResult = null;
    target.txtCompetitionIcon = null;
    target.txtCompetition = null;
    target.txtHomeTeam = null;
    target.imgResultBg = null;
    target.txtScore = null;
    target.txtAwayTeam = null;
    target.txtMatchday = null;
    target.txtNewsTitle = null;
    target.txtBottomViewIcon = null;
    target.txtBottomView = null;
    target.viewPlayerGolden = null;
    target.viewPlayerSilver = null;
    target.viewPlayerBronze = null;
    target.lytCompetition = null;
  }
}

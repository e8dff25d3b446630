/*
 * Binds the dashboard fragment's view fields and click handlers from a layout, and clears those
 * fields again. inject looks up each resource id through the finder, casts the result to the
 * field's declared type and stores it on the target. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards to a no-argument method on the fragment. reset nulls the
 * same thirty-two fields that inject assigns, so fragment code reading them afterwards sees null.
 */
package com.galdezo.goldenmanager.fragment.dashboard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cesards.android.foregroundviews.ForegroundLinearLayout;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.ScoreboardView;

public class DashboardFragment$$ViewInjector {
  /**
   * Each lookup also passes a description naming the field and, where one is wired, the handler
   * method. A view at an id whose type differs from the cast makes the cast throw
   * ClassCastException. target is final because the anonymous listeners below capture it.
   */
  public static void inject(ButterKnife.Finder finder, final DashboardFragment target, Object source) {
    target.pagerMatchDates = (ViewPager) finder.a(source, R.id.pager_match_dates, "field 'pagerMatchDates'");
    target.txtMonthDate = (TextView) finder.a(source, R.id.txt_month_date, "field 'txtMonthDate'");
    // This field is kept as a plain View, so it needs no cast; the fragment only sets its
    // background.
    target.viewCompetitionShadow = finder.a(source, R.id.view_competition_shadow, "field 'viewCompetitionShadow'");
    target.imgPlayerHome = (ImageView) finder.a(source, R.id.img_player_home, "field 'imgPlayerHome'");
    target.imgPlayerAway = (ImageView) finder.a(source, R.id.img_player_away, "field 'imgPlayerAway'");
    target.txtNextMatch = (CustomFontTextView) finder.a(source, R.id.txt_next_match, "field 'txtNextMatch'");
    target.txtCompetitionName = (CustomFontTextView) finder.a(source, R.id.txt_competition_name, "field 'txtCompetitionName'");
    // For views that need both a field and a listener, this shared local holds one lookup result
    // that serves both the field assignment and setOnClickListener.
    View view;
    view = finder.a(source, R.id.lyt_competition_container, "field 'lytCompetitionContainer' and method 'onCompetitionClick'");
    target.lytCompetitionContainer = (LinearLayout) view;
    // The debouncing base class drops taps that arrive before the main thread has handled the
    // previous click, so a quick double tap reaches onCompetitionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompetitionClick();
      }
    });
    target.txtMatchDay = (CustomFontTextView) finder.a(source, R.id.txt_matchday, "field 'txtMatchDay'");
    target.lytBg = (LinearLayout) finder.a(source, R.id.lyt_bg, "field 'lytBg'");
    view = finder.a(source, R.id.lyt_match_home, "field 'lytMatchHome' and method 'onHomeTimeClick'");
    target.lytMatchHome = (ForegroundLinearLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeTimeClick();
      }
    });
    // A single listener covers the animator whatever child it is showing; onCenterLayoutClick
    // decides what to do from the displayed child id.
    view = finder.a(source, R.id.lyt_match_center, "field 'lytMatchCenter' and method 'onCenterLayoutClick'");
    target.lytMatchCenter = (BetterViewAnimator) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterLayoutClick();
      }
    });
    view = finder.a(source, R.id.lyt_match_away, "field 'lytMatchAway' and method 'onAwayTeamClick'");
    target.lytMatchAway = (ForegroundLinearLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAwayTeamClick();
      }
    });
    target.txtMatchHomeTitle = (CustomFontTextView) finder.a(source, R.id.txt_match_home_title, "field 'txtMatchHomeTitle'");
    target.txtMatchHomeTeamName = (CustomFontTextView) finder.a(source, R.id.txt_match_home_team_name, "field 'txtMatchHomeTeamName'");
    target.txtMatchAwayTitle = (CustomFontTextView) finder.a(source, R.id.txt_match_away_title, "field 'txtMatchAwayTitle'");
    target.txtMatchAwayTeamName = (CustomFontTextView) finder.a(source, R.id.txt_match_away_team_name, "field 'txtMatchAwayTeamName'");
    target.txtMatchHomeLeaguePosition = (CustomFontTextView) finder.a(source, R.id.txt_match_home_league_position, "field 'txtMatchHomeLeaguePosition'");
    target.imgMatchHomeFb = (ImageView) finder.a(source, R.id.img_match_home_fb, "field 'imgMatchHomeFb'");
    target.txtMatchAwayLeaguePosition = (CustomFontTextView) finder.a(source, R.id.txt_match_away_league_position, "field 'txtMatchAwayLeaguePosition'");
    target.imgMatchAwayFb = (ImageView) finder.a(source, R.id.img_match_away_fb, "field 'imgMatchAwayFb'");
    target.txtMatchDate = (CustomFontTextView) finder.a(source, R.id.txt_match_date, "field 'txtMatchDate'");
    target.txtMatchResult = (CustomFontTextView) finder.a(source, R.id.txt_match_result, "field 'txtMatchResult'");
    target.txtMatchWeather = (CustomFontTextView) finder.a(source, R.id.txt_match_weather, "field 'txtMatchWeather'");
    target.imgPlayingNow = (ImageView) finder.a(source, R.id.img_playing_now, "field 'imgPlayingNow'");
    target.lytScoreboard = (LinearLayout) finder.a(source, R.id.lyt_scoreboard, "field 'lytScoreboard'");
    // The playing-now label is both stored and clickable, and forwards to onPlayingNowClicked.
    view = finder.a(source, R.id.txt_playing_now, "field 'txtPlayingNow' and method 'onPlayingNowClicked'");
    target.txtPlayingNow = (CustomFontTextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayingNowClicked();
      }
    });
    view = finder.a(source, R.id.txt_lineup, "field 'txtLineup' and method 'onLineupClicked'");
    target.txtLineup = (CustomFontTextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineupClicked();
      }
    });
    target.scoreboardView = (ScoreboardView) finder.a(source, R.id.scoreboard_view, "field 'scoreboardView'");
    view = finder.a(source, R.id.txt_trainings, "field 'txtTrainings' and method 'onTrainingsClicked'");
    target.txtTrainings = (CustomFontTextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrainingsClicked();
      }
    });
    target.lytDashboard = (RelativeLayout) finder.a(source, R.id.lyt_dashbord_container, "field 'lytDashboard'");
    target.tvDivision = (TextView) finder.a(source, R.id.tv_division_icon, "field 'tvDivision'");
    // The division container gets a listener but no field, so reset has nothing to clear for it
    // and the fragment cannot reach this view through a field.
    view = finder.a(source, R.id.ll_division, "method 'onDivisionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDivisionClick();
      }
    });
  }

  /**
   * Only the field references are dropped here; the listeners attached in inject stay on the views
   * themselves.
   */
  public static void reset(DashboardFragment target) {
    target.pagerMatchDates = null;
    target.txtMonthDate = null;
    target.viewCompetitionShadow = null;
    target.imgPlayerHome = null;
    target.imgPlayerAway = null;
    target.txtNextMatch = null;
    target.txtCompetitionName = null;
    target.lytCompetitionContainer = null;
    target.txtMatchDay = null;
    target.lytBg = null;
    target.lytMatchHome = null;
    target.lytMatchCenter = null;
    target.lytMatchAway = null;
    target.txtMatchHomeTitle = null;
    target.txtMatchHomeTeamName = null;
    target.txtMatchAwayTitle = null;
    target.txtMatchAwayTeamName = null;
    target.txtMatchHomeLeaguePosition = null;
    target.imgMatchHomeFb = null;
    target.txtMatchAwayLeaguePosition = null;
    target.imgMatchAwayFb = null;
    target.txtMatchDate = null;
    target.txtMatchResult = null;
    target.txtMatchWeather = null;
    target.imgPlayingNow = null;
    target.lytScoreboard = null;
    target.txtPlayingNow = null;
    target.txtLineup = null;
    target.scoreboardView = null;
    target.txtTrainings = null;
    target.lytDashboard = null;
    target.tvDivision = null;
  }
}

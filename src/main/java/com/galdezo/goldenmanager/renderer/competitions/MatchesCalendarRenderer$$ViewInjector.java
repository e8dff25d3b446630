/*
 * Copies widgets of an inflated calendar entry into the package-visible fields of a
 * MatchesCalendarRenderer, and clears them again. inject casts the value returned for each layout
 * id to the field's type, and only the date lookup passes an extra description string. The home
 * and away areas are typed as plain View, which is enough for the backgrounds and click listeners
 * the renderer sets. reset nulls the same ten fields.
 */
package com.galdezo.goldenmanager.renderer.competitions;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class MatchesCalendarRenderer$$ViewInjector {
  /**
   * Reached through ButterKnife.inject from createView each time a calendar row is inflated.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.renderer.competitions.MatchesCalendarRenderer target, Object source) {
    target.date = (android.widget.TextView) finder.a(source, R.id.txt_date, "field 'txtDate'");
    target.homeFbIcon = (android.widget.ImageView) finder.a(source, R.id.img_home_fb);
    target.homePlayer = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.a(source, R.id.txt_player_home);
    target.score = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.a(source, R.id.txt_score);
    target.awayPlayer = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.a(source, R.id.txt_player_away);
    target.awayFbIcon = (android.widget.ImageView) finder.a(source, R.id.img_away_fb);
    target.homeLayout = (android.view.View) finder.a(source, R.id.lyt_home);
    target.awayLayout = (android.view.View) finder.a(source, R.id.lyt_away);
    target.scoreLayout = (android.widget.FrameLayout) finder.a(source, R.id.lyt_score);
    target.ball = (android.widget.ImageView) finder.a(source, R.id.img_ball);
  }

  /**
   * Clears widget references only; the renderer's animator is not touched.
   */
  public static void reset(com.galdezo.goldenmanager.renderer.competitions.MatchesCalendarRenderer target) {
    target.date = null;
    target.homeFbIcon = null;
    target.homePlayer = null;
    target.score = null;
    target.awayPlayer = null;
    target.awayFbIcon = null;
    target.homeLayout = null;
    target.awayLayout = null;
    target.scoreLayout = null;
    target.ball = null;
  }
}

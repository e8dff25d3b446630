/*
 * Copies widgets of an inflated matchday row into the package-visible fields of a
 * MatchdaysRenderer, and clears them again. inject casts the value the finder call returns for
 * each layout id to the field's type: the app's CustomFontTextView for text, and LinearLayout or
 * FrameLayout for the three tap areas. reset nulls the same ten fields.
 * MatchdaysRenderer.createView reaches this through ButterKnife.inject for every layout it
 * inflates.
 */
package com.galdezo.goldenmanager.renderer.competitions;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class MatchdaysRenderer$$ViewInjector {
  /**
   * Only assigns fields, so a later call replaces the references left by an earlier one.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.renderer.competitions.MatchdaysRenderer target, Object source) {
    target.header = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.a(source, R.id.txt_header);
    target.homeFbIcon = (android.widget.ImageView) finder.a(source, R.id.img_home_fb);
    target.homePlayer = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.a(source, R.id.txt_player_home);
    target.score = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.a(source, R.id.txt_score);
    target.awayPlayer = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.a(source, R.id.txt_player_away);
    target.awayFbIcon = (android.widget.ImageView) finder.a(source, R.id.img_away_fb);
    target.homeLayout = (android.widget.LinearLayout) finder.a(source, R.id.lyt_home);
    target.awayLayout = (android.widget.LinearLayout) finder.a(source, R.id.lyt_away);
    target.scoreLayout = (android.widget.FrameLayout) finder.a(source, R.id.lyt_score);
    target.ball = (android.widget.ImageView) finder.a(source, R.id.img_ball);
  }

  /**
   * Clears only the ten widget fields; the renderer's rotationAnimator is left untouched.
   */
  public static void reset(com.galdezo.goldenmanager.renderer.competitions.MatchdaysRenderer target) {
    target.header = null;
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

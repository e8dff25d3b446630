/*
 * Binds TransferMarketFragment's views from its inflated layout. inject looks up the tablet,
 * blurred and players images, both arrow texts, the slide text and the two slider layouts by id;
 * reset nulls all eight. No click listeners are attached; the fragment handles touches itself.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class TransferMarketFragment$$ViewInjector {
  /**
   * Each lookup throws if its id is missing, so the layout must contain all eight views. The
   * quoted names appear only in that error message.
   */
  public static void inject(ButterKnife.Finder finder, com.galdezo.goldenmanager.fragment.signup.TransferMarketFragment target, Object source) {
    target.tabletImage = (ImageView) finder.findRequiredView(source, R.id.img_tablet, "field 'imgTablet'");
    target.blurredImage = (ImageView) finder.findRequiredView(source, R.id.img_players_blurred, "field 'imgPlayersBlurred'");
    target.playersImage = (ImageView) finder.findRequiredView(source, R.id.img_players, "field 'imgPlayers'");
    target.txtArrow1 = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_arrow_1, "field 'txtArrow1'");
    target.txtArrow2 = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_arrow_2, "field 'txtArrow2'");
    target.txtSlide = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_slide, "field 'txtSlide'");
    // lytPlayersSlider is the view SlideBaseFragment attaches its touch listener to, through
    // getSliderLayout.
    target.lytPlayersSlider = (RelativeLayout) finder.findRequiredView(source, R.id.lyt_players_slider, "field 'lytPlayersSlider'");
    target.lytSlidingMotion = (FrameLayout) finder.findRequiredView(source, R.id.lyt_sliding_motion, "field 'lytSlidingMotion'");
  }

  /**
   * Clears every reference so the fragment no longer holds views after its view is destroyed.
   */
  public static void reset(com.galdezo.goldenmanager.fragment.signup.TransferMarketFragment target) {
    target.tabletImage = null;
    target.blurredImage = null;
    target.playersImage = null;
    target.txtArrow1 = null;
    target.txtArrow2 = null;
    target.txtSlide = null;
    target.lytPlayersSlider = null;
    target.lytSlidingMotion = null;
  }
}

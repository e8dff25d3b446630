/*
 * Copies views out of an inflated layout into the matching fields of TransferMarketFragment and
 * clears them again. bind looks up each of the eight ids, casts it to the field's declared widget
 * type and assigns it. unbind nulls the same eight fields. The fragment calls ButterKnife's bind
 * when its view is created and unbind when the view is destroyed, so the fields hold views only
 * between those two calls.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class TransferMarketFragment$$ViewBinder<T extends TransferMarketFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses the required variant, so an id absent from the layout fails here instead of
   * leaving a null field, and the quoted field name labels that failure. The cast step fails if
   * the found view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_tablet, "field 'imgTablet'");
    target.imgTablet = (ImageView) finder.castView(view, R.id.img_tablet, "field 'imgTablet'");
    view = (View) finder.findRequiredView(source, R.id.img_players_blurred, "field 'imgPlayersBlurred'");
    target.imgPlayersBlurred = (ImageView) finder.castView(view, R.id.img_players_blurred, "field 'imgPlayersBlurred'");
    view = (View) finder.findRequiredView(source, R.id.img_players, "field 'imgPlayers'");
    target.imgPlayers = (ImageView) finder.castView(view, R.id.img_players, "field 'imgPlayers'");
    view = (View) finder.findRequiredView(source, R.id.txt_arrow_1, "field 'txtArrow1'");
    target.txtArrow1 = (CustomFontTextView) finder.castView(view, R.id.txt_arrow_1, "field 'txtArrow1'");
    view = (View) finder.findRequiredView(source, R.id.txt_arrow_2, "field 'txtArrow2'");
    target.txtArrow2 = (CustomFontTextView) finder.castView(view, R.id.txt_arrow_2, "field 'txtArrow2'");
    view = (View) finder.findRequiredView(source, R.id.txt_slide, "field 'txtSlide'");
    target.txtSlide = (CustomFontTextView) finder.castView(view, R.id.txt_slide, "field 'txtSlide'");
    view = (View) finder.findRequiredView(source, R.id.lyt_players_slider, "field 'lytPlayersSlider'");
    target.lytPlayersSlider = (RelativeLayout) finder.castView(view, R.id.lyt_players_slider, "field 'lytPlayersSlider'");
    view = (View) finder.findRequiredView(source, R.id.lyt_sliding_motion, "field 'lytSlidingMotion'");
    target.lytSlidingMotion = (FrameLayout) finder.castView(view, R.id.lyt_sliding_motion, "field 'lytSlidingMotion'");
  }

  @Override public void unbind(T target) {
    target.imgTablet = null;
    target.imgPlayersBlurred = null;
    target.imgPlayers = null;
    target.txtArrow1 = null;
    target.txtArrow2 = null;
    target.txtSlide = null;
    target.lytPlayersSlider = null;
    target.lytSlidingMotion = null;
  }
}

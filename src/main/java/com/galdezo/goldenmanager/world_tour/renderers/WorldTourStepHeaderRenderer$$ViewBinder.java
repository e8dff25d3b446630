/*
 * ButterKnife view binder for the header renderer: bind resolves twelve required views from the
 * inflated header row and assigns them to the renderer's fields, and unbind clears the same twelve
 * so the renderer stops referencing that row.
 */
package com.galdezo.goldenmanager.world_tour.renderers;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Field and method binding for ButterKnife.
 */
public class WorldTourStepHeaderRenderer$$ViewBinder<T extends WorldTourStepHeaderRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout; castView then converts the view to the field's declared type, such as
    // CustomFontTextView here.
    view = finder.findRequiredView(source, R.id.txt_world_tour_step_title, "field 'txtTourTitle'");
    target.txtTourTitle = finder.castView(view, R.id.txt_world_tour_step_title, "field 'txtTourTitle'");
    view = finder.findRequiredView(source, R.id.img_world_tour_step_cup, "field 'imgCup'");
    target.imgCup = finder.castView(view, R.id.img_world_tour_step_cup, "field 'imgCup'");
    view = finder.findRequiredView(source, R.id.txt_prize_header, "field 'txtPrizeHeader'");
    target.txtPrizeHeader = finder.castView(view, R.id.txt_prize_header, "field 'txtPrizeHeader'");
    view = finder.findRequiredView(source, R.id.txt_money_prize, "field 'txtMoneyPrize'");
    target.txtMoneyPrize = finder.castView(view, R.id.txt_money_prize, "field 'txtMoneyPrize'");
    view = finder.findRequiredView(source, R.id.img_money, "field 'imgMoney'");
    target.imgMoney = finder.castView(view, R.id.img_money, "field 'imgMoney'");
    view = finder.findRequiredView(source, R.id.txt_plus, "field 'txtPlus'");
    target.txtPlus = finder.castView(view, R.id.txt_plus, "field 'txtPlus'");
    view = finder.findRequiredView(source, R.id.txt_ingots_prize, "field 'txtIngotsPrize'");
    target.txtIngotsPrize = finder.castView(view, R.id.txt_ingots_prize, "field 'txtIngotsPrize'");
    view = finder.findRequiredView(source, R.id.img_ingots, "field 'imgIngots'");
    target.imgIngots = finder.castView(view, R.id.img_ingots, "field 'imgIngots'");
    view = finder.findRequiredView(source, R.id.img_world_tour_flash, "field 'imgFlash'");
    target.imgFlash = finder.castView(view, R.id.img_world_tour_flash, "field 'imgFlash'");
    // The last three fields are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.lyt_world_tour_prizes, "field 'lytPrizes'");
    target.lytPrizes = view;
    view = finder.findRequiredView(source, R.id.img_world_tour_event_start, "field 'imgStart'");
    target.imgStart = view;
    view = finder.findRequiredView(source, R.id.lyt_header_empty, "field 'lytEmpty'");
    target.lytEmpty = view;
  }

  /**
   * Every field set in bind is nulled here, so a field added to bind needs a matching line here
   * too.
   */
  @Override public void unbind(T target) {
    target.txtTourTitle = null;
    target.imgCup = null;
    target.txtPrizeHeader = null;
    target.txtMoneyPrize = null;
    target.imgMoney = null;
    target.txtPlus = null;
    target.txtIngotsPrize = null;
    target.imgIngots = null;
    target.imgFlash = null;
    target.lytPrizes = null;
    target.imgStart = null;
    target.lytEmpty = null;
  }
}

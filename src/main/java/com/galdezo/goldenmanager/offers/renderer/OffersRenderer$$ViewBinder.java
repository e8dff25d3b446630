/*
 * Connects an OffersRenderer's view fields to the views of its inflated row. bind looks up each id
 * in source, casts the view and assigns it to the matching field; unbind sets the same six fields
 * back to null so the renderer stops holding the row's views. ButterKnife.bind, called in
 * OffersRenderer.inflate, is what runs bind.
 */
package com.galdezo.goldenmanager.offers.renderer;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class OffersRenderer$$ViewBinder<T extends com.galdezo.goldenmanager.offers.renderer.OffersRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.lyt_container, "field 'container'");
    target.container = finder.castView(view, R.id.lyt_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.img_background, "field 'background'");
    target.background = finder.castView(view, R.id.img_background, "field 'background'");
    view = finder.findRequiredView(source, R.id.txt_offer_price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.txt_offer_price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.txt_welcome_pack, "field 'txtWelcomePack'");
    target.txtWelcomePack = finder.castView(view, R.id.txt_welcome_pack, "field 'txtWelcomePack'");
    view = finder.findRequiredView(source, R.id.lyt_countdown, "field 'lytCountDownContainer'");
    target.lytCountDownContainer = finder.castView(view, R.id.lyt_countdown, "field 'lytCountDownContainer'");
    view = finder.findRequiredView(source, R.id.txt_countdown, "field 'txtCountDown'");
    target.txtCountDown = finder.castView(view, R.id.txt_countdown, "field 'txtCountDown'");
  }

  /**
   * Clears exactly the fields bind assigns; any field added to bind needs a matching line here or
   * it keeps its view.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.background = null;
    target.priceView = null;
    target.txtWelcomePack = null;
    target.lytCountDownContainer = null;
    target.txtCountDown = null;
  }
}

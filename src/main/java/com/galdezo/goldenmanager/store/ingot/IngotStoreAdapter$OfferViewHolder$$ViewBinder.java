/*
 * Fills an OfferViewHolder from views found by id in the source. The image, countdown, price text
 * and limited-offer label are required and cast to their field types. The price container is also
 * required but is kept as a plain View. unbind nulls every field set here.
 */
package com.galdezo.goldenmanager.store.ingot;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.countdown.CountdownFlipView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class IngotStoreAdapter$OfferViewHolder$$ViewBinder<T extends IngotStoreAdapter.OfferViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_ingot_store_promotions_image, "field 'image'");
    target.image = finder.castView(view, R.id.row_ingot_store_promotions_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.row_ingot_store_offer_countdown_cftv, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.row_ingot_store_offer_countdown_cftv, "field 'countdown'");
    // These price ids are the same ones MoneyViewHolder binds, so the offer layout must carry the
    // pack row's price views under the same ids.
    view = finder.findRequiredView(source, R.id.row_ingot_store_prize_cftv, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.row_ingot_store_prize_cftv, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.row_ingot_store_prize_container_fl, "field 'priceContainer'");
    target.priceContainer = view;
    view = finder.findRequiredView(source, R.id.row_ingot_store_limited_offer_cftv, "field 'limitedOffer'");
    target.limitedOffer = finder.castView(view, R.id.row_ingot_store_limited_offer_cftv, "field 'limitedOffer'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.countdown = null;
    target.priceText = null;
    target.priceContainer = null;
    target.limitedOffer = null;
  }
}

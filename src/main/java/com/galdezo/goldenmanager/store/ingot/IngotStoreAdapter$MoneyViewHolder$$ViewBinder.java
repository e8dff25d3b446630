/*
 * Fills a MoneyViewHolder from views found by id in the source. The image, price container,
 * amount, price and saving views are required, so binding fails with the field named in the
 * message if one is missing, and each is cast to its field type. unbind nulls all six fields, the
 * banner included.
 */
package com.galdezo.goldenmanager.store.ingot;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class IngotStoreAdapter$MoneyViewHolder$$ViewBinder<T extends IngotStoreAdapter.MoneyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_ingot_store_image_iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.row_ingot_store_image_iv, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.row_ingot_store_prize_container_fl, "field 'priceContainer'");
    target.priceContainer = finder.castView(view, R.id.row_ingot_store_prize_container_fl, "field 'priceContainer'");
    view = finder.findRequiredView(source, R.id.row_ingot_store_amount_cftv, "field 'amount'");
    target.amount = finder.castView(view, R.id.row_ingot_store_amount_cftv, "field 'amount'");
    view = finder.findRequiredView(source, R.id.row_ingot_store_prize_cftv, "field 'price'");
    target.price = finder.castView(view, R.id.row_ingot_store_prize_cftv, "field 'price'");
    view = finder.findRequiredView(source, R.id.row_ingot_store_amount_saving_cftv, "field 'saving'");
    target.saving = finder.castView(view, R.id.row_ingot_store_amount_saving_cftv, "field 'saving'");
    // The banner is optional: when the layout has no view with this id, txtFlag is left null
    // instead of binding failing, which is why MoneyViewHolder.bind checks txtFlag for null.
    view = finder.findOptionalView(source, R.id.row_ingot_store_banner_cftv, null);
    target.txtFlag = finder.castView(view, R.id.row_ingot_store_banner_cftv, "field 'txtFlag'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.priceContainer = null;
    target.amount = null;
    target.price = null;
    target.saving = null;
    target.txtFlag = null;
  }
}

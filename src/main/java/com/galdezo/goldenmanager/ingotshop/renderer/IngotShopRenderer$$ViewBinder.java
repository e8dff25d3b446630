/*
 * Connects the five views of one ingot shop row to the fields of an IngotShopRenderer. Each view
 * is looked up by its id under the given source and cast to its field's type. unbind clears those
 * same five fields, so the renderer no longer holds the row's views.
 */
package com.galdezo.goldenmanager.ingotshop.renderer;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class IngotShopRenderer$$ViewBinder<T extends IngotShopRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted field name
    // goes into that error, so the row layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.row_ingot_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.row_ingot_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.row_ingot_quantity, "field 'quantityView'");
    target.quantityView = finder.castView(view, R.id.row_ingot_quantity, "field 'quantityView'");
    view = finder.findRequiredView(source, R.id.row_ingot_price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.row_ingot_price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.txt_past_value, "field 'txtPastValue'");
    target.txtPastValue = finder.castView(view, R.id.txt_past_value, "field 'txtPastValue'");
    view = finder.findRequiredView(source, R.id.txt_flag, "field 'txtFlag'");
    target.txtFlag = finder.castView(view, R.id.txt_flag, "field 'txtFlag'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.quantityView = null;
    target.priceView = null;
    target.txtPastValue = null;
    target.txtFlag = null;
  }
}

/*
 * Connects GoldenButton's four view fields to the children with matching ids in the source view,
 * casting each to the field's type, and clears them again on unbind.
 */
package com.galdezo.goldenmanager.view.generic;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GoldenButton$$ViewBinder<T extends GoldenButton> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error raised when the id is missing from the source, so
    // each of the four views is required.
    view = finder.findRequiredView(source, R.id.golden_button_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.golden_button_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.golden_button_ingot_price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.golden_button_ingot_price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.txt_upper, "field 'txtUpper'");
    target.txtUpper = finder.castView(view, R.id.txt_upper, "field 'txtUpper'");
    view = finder.findRequiredView(source, R.id.golden_button_ingot_image, "field 'imgIngot'");
    target.imgIngot = finder.castView(view, R.id.golden_button_ingot_image, "field 'imgIngot'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the target drop its child views.
    target.titleView = null;
    target.priceView = null;
    target.txtUpper = null;
    target.imgIngot = null;
  }
}

/*
 * Connects PlayerKitView's two image fields to the views with ids img_model and img_kit inside
 * source, failing with the quoted field description when a view is absent. unbind clears both
 * fields so the target stops holding those views.
 */
package com.galdezo.goldenmanager.kits.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class PlayerKitView$$ViewBinder<T extends PlayerKitView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_model, "field 'imgModel'");
    target.imgModel = finder.castView(view, R.id.img_model, "field 'imgModel'");
    view = finder.findRequiredView(source, R.id.img_kit, "field 'imgKit'");
    target.imgKit = finder.castView(view, R.id.img_kit, "field 'imgKit'");
  }

  @Override public void unbind(T target) {
    target.imgModel = null;
    target.imgKit = null;
  }
}

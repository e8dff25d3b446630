/*
 * Connects the five view fields of a FlashyPlayerView to the children of its inflated layout, and
 * clears them again. bind looks up each id in the source hierarchy and casts the result to the
 * field's declared type, and unbind nulls every field so the views can be released.
 */
package com.galdezo.goldenmanager.market.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FlashyPlayerView$$ViewBinder<T extends com.galdezo.goldenmanager.market.view.FlashyPlayerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is missing, so the layout must
    // contain all five ids.
    view = finder.findRequiredView(source, R.id.img_flash, "field 'imgFlash'");
    target.imgFlash = finder.castView(view, R.id.img_flash, "field 'imgFlash'");
    view = finder.findRequiredView(source, R.id.img_player, "field 'imgPlayer'");
    target.imgPlayer = finder.castView(view, R.id.img_player, "field 'imgPlayer'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_star, "field 'txtStar'");
    target.txtStar = finder.castView(view, R.id.txt_star, "field 'txtStar'");
    view = finder.findRequiredView(source, R.id.txt_signature, "field 'txtSignature'");
    target.txtSignature = finder.castView(view, R.id.txt_signature, "field 'txtSignature'");
  }

  @Override public void unbind(T target) {
    target.imgFlash = null;
    target.imgPlayer = null;
    target.txtName = null;
    target.txtStar = null;
    target.txtSignature = null;
  }
}

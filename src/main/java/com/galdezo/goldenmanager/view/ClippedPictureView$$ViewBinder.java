/*
 * Wires the img_profile and img_edit views found in the source into the target's imgProfile and
 * imgEdit fields, and clears both fields again on unbind. Both lookups are required, so binding
 * fails if either id is missing from the inflated layout.
 */
package com.galdezo.goldenmanager.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class ClippedPictureView$$ViewBinder<T extends ClippedPictureView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_profile, "field 'imgProfile'");
    target.imgProfile = finder.castView(view, R.id.img_profile, "field 'imgProfile'");
    view = finder.findRequiredView(source, R.id.img_edit, "field 'imgEdit'");
    target.imgEdit = finder.castView(view, R.id.img_edit, "field 'imgEdit'");
  }

  @Override public void unbind(T target) {
    target.imgProfile = null;
    target.imgEdit = null;
  }
}

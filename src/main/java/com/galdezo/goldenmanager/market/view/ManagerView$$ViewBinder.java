/*
 * Attaches the profile image and friend badge of a ManagerView to their views by id, failing if
 * either id is missing; unbind clears both references.
 */
package com.galdezo.goldenmanager.market.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class ManagerView$$ViewBinder<T extends com.galdezo.goldenmanager.market.view.ManagerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_profile, "field 'imgProfile'");
    target.imgProfile = finder.castView(view, R.id.img_profile, "field 'imgProfile'");
    view = finder.findRequiredView(source, R.id.img_fb, "field 'imgFb'");
    target.imgFb = finder.castView(view, R.id.img_fb, "field 'imgFb'");
  }

  /**
   * After unbind both fields are null, and ManagerView's setters check for that before use.
   */
  @Override public void unbind(T target) {
    target.imgProfile = null;
    target.imgFb = null;
  }
}

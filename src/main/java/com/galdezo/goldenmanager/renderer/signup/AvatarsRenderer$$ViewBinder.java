/*
 * ButterKnife binder for AvatarsRenderer. bind finds the required avatar image in the inflated row
 * and stores it in the renderer's field, and unbind clears that field.
 */
package com.galdezo.goldenmanager.renderer.signup;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * Copies the avatar image view into the renderer's field.
 */
public class AvatarsRenderer$$ViewBinder<T extends AvatarsRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
  }

  @Override public void unbind(T target) {
    target.imgAvatar = null;
  }
}

/*
 * ButterKnife binder for NotificationActivity: bind looks up imgBg, assigns it to the target's
 * field and attaches the click listener; unbind clears the field again.
 */
package com.galdezo.goldenmanager.notification.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

// ButterKnife view binder for NotificationActivity
public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind( ButterKnife.Finder finder,  T target,  Object source) {
    View view;
    // Optional lookup, so a layout without imgBg yields null instead of an error; the listener is
    // attached only when the view exists.
    view = finder.findOptionalView(source, R.id.imgBg, null);
    target.imgBg = finder.castView(view, R.id.imgBg, "field 'imgBg'");
    if (view != null) {
      view.setOnClickListener(new NotificationActivity$$ViewBinder$1(this, target));
    }
  }

  @Override
  public void unbind( T target) {
    // Drops the view reference so the activity does not keep the view after unbinding.
    target.imgBg = null;
  }
}

/*
 * Binds the inner notification fragment's three view fields to views found by id in the source.
 * Each lookup is required and reports the quoted field name if the view is missing. unbind clears
 * the same fields.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class InnerNotificationFragment$$ViewBinder<T extends InnerNotificationFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558759, "field 'innerNotificationView'");
    target.innerNotificationView = finder.castView(view, 2131558759, "field 'innerNotificationView'");
    view = finder.findRequiredView(source, 2131558564, "field 'containerView'");
    // containerView is declared as a plain View, so it is assigned without a cast.
    target.containerView = view;
    view = finder.findRequiredView(source, 2131558815, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, 2131558815, "field 'imgBackground'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no views after its layout is released.
   */
  @Override public void unbind(T target) {
    target.innerNotificationView = null;
    target.containerView = null;
    target.imgBackground = null;
  }
}

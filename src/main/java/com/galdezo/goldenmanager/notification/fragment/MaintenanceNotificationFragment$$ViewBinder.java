/*
 * Finds the required layoutNotification view by id in the source, casts it to the field's type and
 * assigns it; unbind clears the field again.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MaintenanceNotificationFragment$$ViewBinder<T extends MaintenanceNotificationFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558772, "field 'layoutNotification'");
    target.layoutNotification = finder.castView(view, 2131558772, "field 'layoutNotification'");
  }

  @Override public void unbind(T target) {
    target.layoutNotification = null;
  }
}

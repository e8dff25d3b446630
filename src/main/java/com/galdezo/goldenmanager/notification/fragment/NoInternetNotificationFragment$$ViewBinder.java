/*
 * Binds the retry progress bar and reload layout to the fields of the no-connection fragment, and
 * wires the retry button to its onClick. unbind clears only the two fields.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class NoInternetNotificationFragment$$ViewBinder<T extends NoInternetNotificationFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558869, "field 'pbRetry'");
    target.pbRetry = finder.castView(view, 2131558869, "field 'pbRetry'");
    view = finder.findRequiredView(source, 2131558867, "field 'lytReload'");
    target.lytReload = finder.castView(view, 2131558867, "field 'lytReload'");
    view = finder.findRequiredView(source, 2131558868, "method 'onClick'");
    // Clicks go through a debouncing listener to the fragment's onClick; the button itself is not
    // stored in a field, so unbind has nothing of it to clear.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.pbRetry = null;
    target.lytReload = null;
  }
}

/*
 * Binds the retry progress bar and reload layout of NoInternetNotificationFragment, and routes
 * clicks on btn_retry to its onClick method.
 */
package com.galdezo.goldenmanager.message.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class NoInternetNotificationFragment$$ViewBinder<T extends NoInternetNotificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_retry, "field 'pbRetry'");
    target.pbRetry = finder.castView(view, R.id.pb_retry, "field 'pbRetry'");
    view = finder.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytReload = finder.castView(view, R.id.lyt_reload, "field 'lytReload'");
    // The retry button has no field. It gets ButterKnife's debouncing click listener, which drops
    // repeat clicks that arrive before the first is handled, and unbind leaves that listener in
    // place.
    view = finder.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.pbRetry = null;
    target.lytReload = null;
  }
}

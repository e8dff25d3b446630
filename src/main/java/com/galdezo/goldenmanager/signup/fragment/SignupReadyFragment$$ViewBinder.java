/*
 * Binds the view animator of the signup-ready layout to switcherView and routes taps on the start
 * view to onStartPlayingClick through a debounced listener; unbind clears only switcherView.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class SignupReadyFragment$$ViewBinder<T extends SignupReadyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signup_ready_switcher, "field 'switcherView'");
    target.switcherView = finder.castView(view, R.id.signup_ready_switcher, "field 'switcherView'");
    // The start view is looked up only to attach the listener, so no field holds it.
    view = finder.findRequiredView(source, R.id.signup_ready_start, "method 'onStartPlayingClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onStartPlayingClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.switcherView = null;
  }
}

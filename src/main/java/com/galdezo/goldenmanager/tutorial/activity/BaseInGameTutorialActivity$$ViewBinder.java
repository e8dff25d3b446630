/*
 * Binds the tutorial root container to its field and sends clicks on it to onScreenClick through a
 * debouncing listener, so a burst of rapid taps produces one call. unbind only clears the field.
 */
package com.galdezo.goldenmanager.tutorial.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class BaseInGameTutorialActivity$$ViewBinder<T extends BaseInGameTutorialActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558554, "field 'lytRootContainer' and method 'onScreenClick'");
    target.lytRootContainer = finder.castView(view, 2131558554, "field 'lytRootContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onScreenClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lytRootContainer = null;
  }
}

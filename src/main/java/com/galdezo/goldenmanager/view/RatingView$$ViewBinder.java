/*
 * Finds the rating_container view in a RatingView's source and assigns it to the container field,
 * failing if it is absent; unbind sets the field back to null so the view is no longer referenced.
 */
package com.galdezo.goldenmanager.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class RatingView$$ViewBinder<T extends com.galdezo.goldenmanager.view.RatingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rating_container, "field 'container'");
    target.container = finder.castView(view, R.id.rating_container, "field 'container'");
  }

  @Override public void unbind(final T target) {
    target.container = null;
  }
}

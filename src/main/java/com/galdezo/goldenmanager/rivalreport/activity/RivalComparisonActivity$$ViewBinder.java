/*
 * Connects RivalComparisonActivity's two loading views to their layout views by id when bound,
 * failing if either is missing, and clears both references on unbind so the views are not held
 * after destruction.
 */
package com.galdezo.goldenmanager.rivalreport.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class RivalComparisonActivity$$ViewBinder<T extends RivalComparisonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_container, "field 'loading_container'");
    target.loading_container = view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
  }

  @Override public void unbind(T target) {
    target.loading_container = null;
    target.loading = null;
  }
}

/*
 * Connects a MoneyStoreFragment to its inflated layout for ButterKnife: bind looks up the recycler
 * view and the two overlay views by id and casts them into the fragment's fields, and unbind
 * clears those fields again.
 */
package com.galdezo.goldenmanager.shop.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class MoneyStoreFragment$$ViewBinder<T extends com.galdezo.goldenmanager.shop.fragment.MoneyStoreFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, so all three views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * Clearing the references lets the fragment outlive its view without holding it, and leaves the
   * fields null afterwards.
   */
  @Override public void unbind(final T target) {
    target.recyclerView = null;
    target.progress = null;
    target.loading = null;
  }
}

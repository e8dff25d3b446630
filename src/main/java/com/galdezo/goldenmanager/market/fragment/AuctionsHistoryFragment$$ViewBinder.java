/*
 * Connects the history fragment's list, swipe container and message view to views in the given
 * source, and clears them in unbind. Each view is required, so a layout that is missing any of
 * these ids fails when binding.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class AuctionsHistoryFragment$$ViewBinder<T extends com.galdezo.goldenmanager.market.fragment.AuctionsHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    target.embeddedMessageView = finder.castView(view, R.id.embeddedMessageView, "field 'embeddedMessageView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.embeddedMessageView = null;
  }
}

/*
 * Binds the guide auctions fragment's list and swipe container after the parent binder handles
 * inherited views, and clears them again on unbind.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GuideMarketAuctionsFragment$$ViewBinder<T extends com.galdezo.goldenmanager.market.fragment.GuideMarketAuctionsFragment> extends com.galdezo.goldenmanager.market.fragment.AuctionsFragment$$ViewBinder<T> {
  /**
   * The parent bind runs first so inherited fields are set before these two; findRequiredView
   * fails with the quoted field name if the layout lacks either id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
  }

  /**
   * The parent unbind runs first, then both views are nulled so the fragment no longer holds them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Binds the list, refresh layout and notification view of AuctionsHistoryFragment to views looked
 * up by id in an inflated layout. reset sets the same three fields back to null. inject has to run
 * before the fragment uses any of them.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

/** Injector for com.galdezo.goldenmanager.fragment.market.AuctionsHistoryFragment */
public class AuctionsHistoryFragment$$ViewInjector {
  /**
   * The field name passed to findRequiredView lets a missing id be reported against the field that
   * needed it.
   */
  public static void inject(ButterKnife.Finder finder, AuctionsHistoryFragment auctionsHistoryFragment, Object source) {
    auctionsHistoryFragment.listView = (ListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
    auctionsHistoryFragment.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    auctionsHistoryFragment.innerNotificationView = (InnerNotificationView) finder.findRequiredView(source, R.id.innerNotificationView, "field 'innerNotificationView'");
  }

  public static void reset(AuctionsHistoryFragment target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.innerNotificationView = null;
  }
}

/*
 * Binds the three view fields of AuctionsFragment to views looked up by id in an inflated layout,
 * and clears them again. inject must run before the fragment reads listView, swipeRefreshLayout or
 * innerNotificationView, and reset sets all three back to null.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

/** Injector for com.galdezo.goldenmanager.fragment.market.AuctionsFragment */
public class AuctionsFragment$$ViewInjector {
  /**
   * findRequiredView is passed the field name, so a layout that lacks one of these ids is reported
   * under the field that needed it.
   */
  public static void inject(ButterKnife.Finder finder, AuctionsFragment auctionsFragment, Object source) {
    auctionsFragment.listView = (ListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
    auctionsFragment.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    auctionsFragment.innerNotificationView = (InnerNotificationView) finder.findRequiredView(source, R.id.innerNotificationView, "field 'innerNotificationView'");
  }

  public static void reset(AuctionsFragment target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.innerNotificationView = null;
  }
}

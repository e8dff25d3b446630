/*
 * Binds the market list screen's views onto a PlayerDealsFragment. inject assigns the list, the
 * swipe-to-refresh container and the inner notification view from the inflated layout by id. reset
 * nulls the same three fields so no view references outlive the layout.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

public class PlayerDealsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PlayerDealsFragment target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.innerNotificationView = (InnerNotificationView) finder.findRequiredView(source, R.id.innerNotificationView, "field 'innerNotificationView'");
  }

  public static void reset(PlayerDealsFragment target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.innerNotificationView = null;
  }
}

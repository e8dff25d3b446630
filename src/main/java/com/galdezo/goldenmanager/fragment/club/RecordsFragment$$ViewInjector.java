/*
 * Attaches the list and the swipe container of an inflated records view to the fragment's
 * package-private fields, and nulls both again on reset; each required lookup carries a field
 * description for its failure message.
 */
package com.galdezo.goldenmanager.fragment.club;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class RecordsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.club.RecordsFragment target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
  }

  public static void reset(com.galdezo.goldenmanager.fragment.club.RecordsFragment target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * On inject, binds the list (id list) and the swipe-refresh container (id swipe_container) to
 * RulesAndPrizesFragment's fields, treating either missing id as an error. On reset, which the
 * fragment triggers from onDestroyView, nulls both fields.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class RulesAndPrizesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.competitions.RulesAndPrizesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView)view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout)view;
  }

  public static void reset(com.galdezo.goldenmanager.fragment.competitions.RulesAndPrizesFragment target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}

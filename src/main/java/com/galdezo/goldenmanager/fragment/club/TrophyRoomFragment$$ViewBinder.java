/*
 * Finds the list view and swipe-refresh layout in the given source, failing if either is absent,
 * casts them into the fragment's fields, and nulls both in unbind so the fragment holds no view
 * references afterwards.
 */
package com.galdezo.goldenmanager.fragment.club;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TrophyRoomFragment$$ViewBinder<T extends com.galdezo.goldenmanager.fragment.club.TrophyRoomFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558757, "field 'listView'");
    target.listView = finder.castView(view, 2131558757, "field 'listView'");
    view = finder.findRequiredView(source, 2131558893, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131558893, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}

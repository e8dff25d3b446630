/*
 * Binds the three views that PlayerDealsFragment reads from its inflated layout. bind looks up
 * each required view by resource id through the finder, casts it and stores it in the matching
 * target field. unbind sets those same fields back to null, so the target stops holding the views.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;

public class PlayerDealsFragment$$ViewBinder<T extends com.galdezo.goldenmanager.market.fragment.PlayerDealsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in ButterKnife's error when a required view is
    // missing.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    target.embeddedMessageView = finder.castView(view, R.id.embeddedMessageView, "field 'embeddedMessageView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.embeddedMessageView = null;
  }
}

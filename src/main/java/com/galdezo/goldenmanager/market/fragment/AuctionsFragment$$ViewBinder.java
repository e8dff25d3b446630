/*
 * Generated Butter Knife binder that looks up the list, the swipe-to-refresh container and the
 * embedded message view in the source view by id, casts each one and assigns it to the matching
 * field of the fragment. findRequiredView fails when an id is missing from the layout.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;

// Generated code from Butter Knife. Do not modify!
public class AuctionsFragment$$ViewBinder<T extends com.galdezo.goldenmanager.market.fragment.AuctionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    target.embeddedMessageView = (EmbeddedMessageView) finder.castView(view, R.id.embeddedMessageView, "field 'embeddedMessageView'");
  }

  /**
   * Nulls the same three fields that bind sets, so the fragment must not touch them again until
   * bind runs once more.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.embeddedMessageView = null;
  }
}

/*
 * Binds InboxFragment's refresh layout, list and embedded message view by resource id. Each is a
 * required view cast to its field's type, and unbind sets the three fields back to null.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class InboxFragment$$ViewBinder<T extends InboxFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.fragment_inbox_list_srl, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_inbox_list_srl, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_inbox_list_rv, "field 'list'");
    target.list = finder.castView(view, R.id.fragment_inbox_list_rv, "field 'list'");
    view = finder.findRequiredView(source, R.id.fragment_inbox_inner_notification_view, "field 'embeddedMessageView'");
    target.embeddedMessageView = finder.castView(view, R.id.fragment_inbox_inner_notification_view, "field 'embeddedMessageView'");
  }

  @Override public void unbind(final T target) {
    target.refreshLayout = null;
    target.list = null;
    target.embeddedMessageView = null;
  }
}

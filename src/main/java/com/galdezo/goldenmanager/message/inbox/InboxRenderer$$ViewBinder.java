/*
 * Wires an InboxRenderer's five annotated fields to the views in its row layout, and clears them
 * again. bind looks up each id in the source and casts it to the field's type. A missing view is
 * reported as an error that names the field in the quoted text. unbind sets every field back to
 * null so the holder no longer keeps those views.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class InboxRenderer$$ViewBinder<T extends InboxRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inbox_list_item_new_flag_cftv, "field 'newFlag'");
    target.newFlag = finder.castView(view, R.id.inbox_list_item_new_flag_cftv, "field 'newFlag'");
    view = finder.findRequiredView(source, R.id.inbox_list_item_iv, "field 'image'");
    target.image = finder.castView(view, R.id.inbox_list_item_iv, "field 'image'");
    view = finder.findRequiredView(source, R.id.inbox_list_item_title_cftv, "field 'title'");
    target.title = finder.castView(view, R.id.inbox_list_item_title_cftv, "field 'title'");
    view = finder.findRequiredView(source, R.id.inbox_list_item_date_cftv, "field 'date'");
    target.date = finder.castView(view, R.id.inbox_list_item_date_cftv, "field 'date'");
    view = finder.findRequiredView(source, R.id.inbox_list_item_text_cftv, "field 'text'");
    target.text = finder.castView(view, R.id.inbox_list_item_text_cftv, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.newFlag = null;
    target.image = null;
    target.title = null;
    target.date = null;
    target.text = null;
  }
}

/*
 * Looks up the sponsors grid and the embedded message view by id in the given source and assigns
 * them to the matching SponsorsFragment fields; unbind sets both fields back to null.
 */
package com.galdezo.goldenmanager.finances.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;

public class SponsorsFragment$$ViewBinder<T extends com.galdezo.goldenmanager.finances.fragment.SponsorsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in ButterKnife's error when the id is not found in
    // the source.
    view = (View) finder.findRequiredView(source, R.id.sponsors_grid, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.sponsors_grid, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.inner_notification_view, "field 'embeddedMessageView'");
    target.embeddedMessageView = (EmbeddedMessageView) finder.castView(view, R.id.inner_notification_view, "field 'embeddedMessageView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.embeddedMessageView = null;
  }
}

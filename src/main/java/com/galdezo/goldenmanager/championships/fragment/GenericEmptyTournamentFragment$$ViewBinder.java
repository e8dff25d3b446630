/*
 * Binds the fragment's linearListView field to the required view with the platform list id when
 * ButterKnife binds the fragment, and sets the field back to null on unbind.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class GenericEmptyTournamentFragment$$ViewBinder<T extends GenericEmptyTournamentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'linearListView'");
    target.linearListView = finder.castView(view, android.R.id.list, "field 'linearListView'");
  }

  @Override public void unbind(T target) {
    target.linearListView = null;
  }
}

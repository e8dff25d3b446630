/*
 * Butter Knife binder for SquadFragment: bind finds R.id.recycler_view, failing if it is absent,
 * and casts it into recyclerView; unbind nulls the field so the fragment stops holding the view.
 */
package com.galdezo.goldenmanager.lineup.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * Binds the squad list view.
 */
public class SquadFragment$$ViewBinder<T extends SquadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

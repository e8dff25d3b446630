/*
 * Connects PlayersUpdateFragment to its layout: bind looks up the required view with id list,
 * casts it to ListView and stores it in lytList, and unbind clears that field again.
 */
package com.galdezo.goldenmanager.player.update.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class PlayersUpdateFragment$$ViewBinder<T extends PlayersUpdateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list, "field 'lytList'");
    target.lytList = (ListView) finder.castView(view, R.id.list, "field 'lytList'");
  }

  @Override public void unbind(T target) {
    target.lytList = null;
  }
}

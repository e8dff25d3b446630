/*
 * Connects the list field of FriendsLeagueTableFragment to the RecyclerView in its inflated
 * layout, and clears that field again on unbind.
 */
package com.galdezo.goldenmanager.friends_league.table;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FriendsLeagueTableFragment$$ViewBinder<T extends com.galdezo.goldenmanager.friends_league.table.FriendsLeagueTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required, so binding fails with an error if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.friends_league_table_list_rv, "field 'list'");
    target.list = finder.castView(view, R.id.friends_league_table_list_rv, "field 'list'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference lets the old view be released.
    target.list = null;
  }
}

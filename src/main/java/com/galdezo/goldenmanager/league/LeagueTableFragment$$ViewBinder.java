/*
 * Assigns the RecyclerView with id league_table_list_rv in source to the fragment's list field,
 * failing with the quoted description when it is missing, and clears the field on unbind.
 */
package com.galdezo.goldenmanager.league;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class LeagueTableFragment$$ViewBinder<T extends LeagueTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.league_table_list_rv, "field 'list'");
    target.list = finder.castView(view, R.id.league_table_list_rv, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}

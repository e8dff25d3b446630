/*
 * Binds the league_table_list_rv view from the fragment's layout to its list field, and
 * findRequiredView fails if the layout lacks that view.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GroupStageTableFragment$$ViewBinder<T extends GroupStageTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.league_table_list_rv, "field 'list'");
    target.list = finder.castView(view, R.id.league_table_list_rv, "field 'list'");
  }

  /**
   * Clearing list is what the fragment's delayed scroll checks before it touches the view.
   */
  @Override public void unbind(T target) {
    target.list = null;
  }
}

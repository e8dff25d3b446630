/*
 * Copies the two views the Rules and Prizes fragment needs from its inflated layout into its
 * recyclerView and swipeRefreshLayout fields, and sets both fields back to null on unbind.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class RulesAndPrizesFragment$$ViewBinder<T extends RulesAndPrizesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.fragment_rules_and_prizes_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_rules_and_prizes_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fragment_rules_and_prizes_swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.fragment_rules_and_prizes_swipe_container, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

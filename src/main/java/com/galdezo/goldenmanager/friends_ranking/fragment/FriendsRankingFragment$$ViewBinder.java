/*
 * Looks up the fragment's container view group and its ranking RecyclerView by resource ID and
 * assigns them to its fields, then nulls both on unbind. Each lookup requires the view to exist in
 * the inflated layout, and bind must run before the fragment touches either field.
 */
package com.galdezo.goldenmanager.friends_ranking.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FriendsRankingFragment$$ViewBinder<T extends com.galdezo.goldenmanager.friends_ranking.fragment.FriendsRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friends_ranking_container, "field 'container'");
    target.container = (ViewGroup) finder.castView(view, R.id.friends_ranking_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.ranking_recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.ranking_recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.recyclerView = null;
  }
}

/*
 * Binds the single legend text view of LegendViewHolder by resource ID, casting it to
 * CustomFontTextView, and clears it on unbind.
 */
package com.galdezo.goldenmanager.friends_ranking.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class FriendsRankingAdapter$LegendViewHolder$$ViewBinder<T extends com.galdezo.goldenmanager.friends_ranking.adapter.FriendsRankingAdapter.LegendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_friends_ranking_legend_text_cftv, "field 'legend'");
    target.legend = (CustomFontTextView) finder.castView(view, R.id.row_friends_ranking_legend_text_cftv, "field 'legend'");
  }

  @Override public void unbind(T target) {
    // Nulling the field drops the holder's reference to the inflated legend row.
    target.legend = null;
  }
}

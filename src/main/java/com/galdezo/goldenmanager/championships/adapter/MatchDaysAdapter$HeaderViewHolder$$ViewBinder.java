/*
 * Connects the views of a matchday header row to the fields of a
 * MatchDaysAdapter.HeaderViewHolder. bind finds each view in source by its layout id through the
 * ButterKnife Finder, casts the three text views to CustomFontTextView and stores all four on the
 * target, and unbind sets the same four fields back to null.
 */
package com.galdezo.goldenmanager.championships.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchDaysAdapter$HeaderViewHolder$$ViewBinder<T extends MatchDaysAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when no view has the id, and the quoted
    // field name is what its failure message reports.
    view = (View) finder.findRequiredView(source, R.id.row_matchday_header_row_ll, "field 'row'");
    // row needs no cast because the holder declares it as a plain View.
    target.row = view;
    view = (View) finder.findRequiredView(source, R.id.row_matchday_header_matchday_cftv, "field 'matchday'");
    target.matchday = (CustomFontTextView) finder.castView(view, R.id.row_matchday_header_matchday_cftv, "field 'matchday'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_header_date_cftv, "field 'date'");
    target.date = (CustomFontTextView) finder.castView(view, R.id.row_matchday_header_date_cftv, "field 'date'");
    view = (View) finder.findRequiredView(source, R.id.row_matchday_header_group_cftv, "field 'group'");
    target.group = (CustomFontTextView) finder.castView(view, R.id.row_matchday_header_group_cftv, "field 'group'");
  }

  @Override
  public void unbind(T target) {
    target.row = null;
    target.matchday = null;
    target.date = null;
    target.group = null;
  }
}

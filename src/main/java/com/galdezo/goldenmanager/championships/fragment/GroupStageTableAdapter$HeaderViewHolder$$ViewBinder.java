/*
 * Binds the three views of a group-stage header row onto a HeaderViewHolder through ButterKnife's
 * ViewBinder. bind finds each view by id in the source and casts it into the holder field, and
 * unbind clears the same fields.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class GroupStageTableAdapter$HeaderViewHolder$$ViewBinder<T extends GroupStageTableAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, and the quoted field name labels the view in ButterKnife's error. A
   * layout that lacks any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_group_stage_table_header_group_name_cftv, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.row_group_stage_table_header_group_name_cftv, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.row_group_stage_table_header_group_container_fl, "field 'container'");
    target.container = finder.castView(view, R.id.row_group_stage_table_header_group_container_fl, "field 'container'");
    view = finder.findRequiredView(source, R.id.row_group_stage_table_header_matchday_cftv, "field 'matchday'");
    target.matchday = finder.castView(view, R.id.row_group_stage_table_header_matchday_cftv, "field 'matchday'");
  }

  /**
   * Nulls all three fields that bind set, so the holder no longer refers to these views.
   */
  @Override public void unbind(T target) {
    target.groupName = null;
    target.container = null;
    target.matchday = null;
  }
}

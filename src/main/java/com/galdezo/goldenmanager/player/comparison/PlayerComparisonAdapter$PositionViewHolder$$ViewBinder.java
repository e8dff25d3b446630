/*
 * Wires a PlayerComparisonAdapter.PositionViewHolder to its page layout. bind looks up eight views
 * by resource id in the source and stores each in the holder field with the same role: four for
 * the top player and four for the bottom one. unbind sets those same eight fields back to null.
 */
package com.galdezo.goldenmanager.player.comparison;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.view.FieldPositionsView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class PlayerComparisonAdapter$PositionViewHolder$$ViewBinder<T extends PlayerComparisonAdapter.PositionViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails if the id is absent from the source, and
   * castView converts the result to the field's declared type. The quoted text names the field in
   * the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_position_top_field_fpv, "field 'topFieldPosition'");
    target.topFieldPosition = finder.castView(view, R.id.fragment_player_comparison_position_top_field_fpv, "field 'topFieldPosition'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_position_top_height_cftv, "field 'topHeight'");
    target.topHeight = finder.castView(view, R.id.fragment_player_comparison_position_top_height_cftv, "field 'topHeight'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_position_top_weight_cftv, "field 'topWeight'");
    target.topWeight = finder.castView(view, R.id.fragment_player_comparison_position_top_weight_cftv, "field 'topWeight'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_position_top_foot_cftv, "field 'topFoot'");
    target.topFoot = finder.castView(view, R.id.fragment_player_comparison_position_top_foot_cftv, "field 'topFoot'");
    // The bottom half mirrors the top half id for id: one field position view, then height, weight
    // and foot text views.
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_position_bottom_field_fpv, "field 'bottomFieldPosition'");
    target.bottomFieldPosition = finder.castView(view, R.id.fragment_player_comparison_position_bottom_field_fpv, "field 'bottomFieldPosition'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_position_bottom_height_cftv, "field 'bottomHeight'");
    target.bottomHeight = finder.castView(view, R.id.fragment_player_comparison_position_bottom_height_cftv, "field 'bottomHeight'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_position_bottom_weight_cftv, "field 'bottomWeight'");
    target.bottomWeight = finder.castView(view, R.id.fragment_player_comparison_position_bottom_weight_cftv, "field 'bottomWeight'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_position_bottom_foot_cftv, "field 'bottomFoot'");
    target.bottomFoot = finder.castView(view, R.id.fragment_player_comparison_position_bottom_foot_cftv, "field 'bottomFoot'");
  }

  /**
   * Clears exactly the fields that bind set, so the holder no longer refers to the page views. A
   * field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.topFieldPosition = null;
    target.topHeight = null;
    target.topWeight = null;
    target.topFoot = null;
    target.bottomFieldPosition = null;
    target.bottomHeight = null;
    target.bottomWeight = null;
    target.bottomFoot = null;
  }
}

/*
 * Connects the trophy header row's six views to RulesAndPrizesAdapter.HeaderViewHolder and clears
 * them on unbind. bind looks up each required id under source and casts the trophy images and the
 * two text fields to their declared types, level and metal being CustomFontTextView. The carpet
 * field is a plain View and is assigned directly.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class RulesAndPrizesAdapter$HeaderViewHolder$$ViewBinder<T extends RulesAndPrizesAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup order here differs from the holder's field order, which has no effect since each field
   * is set on its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_prize_tophies_header_carpet_v, "field 'carpet'");
    target.carpet = view;
    view = finder.findRequiredView(source, R.id.row_prize_tophies_header_second_trophy_iv, "field 'secondTrophy'");
    target.secondTrophy = finder.castView(view, R.id.row_prize_tophies_header_second_trophy_iv, "field 'secondTrophy'");
    view = finder.findRequiredView(source, R.id.row_prize_tophies_header_first_trophy_iv, "field 'firstTrophy'");
    target.firstTrophy = finder.castView(view, R.id.row_prize_tophies_header_first_trophy_iv, "field 'firstTrophy'");
    view = finder.findRequiredView(source, R.id.row_prize_tophies_header_third_trophy_iv, "field 'thirdTrophy'");
    target.thirdTrophy = finder.castView(view, R.id.row_prize_tophies_header_third_trophy_iv, "field 'thirdTrophy'");
    view = finder.findRequiredView(source, R.id.row_prize_tophies_header_competition_level_cftv, "field 'level'");
    target.level = finder.castView(view, R.id.row_prize_tophies_header_competition_level_cftv, "field 'level'");
    view = finder.findRequiredView(source, R.id.row_prize_tophies_header_competition_metal_cftv, "field 'metal'");
    target.metal = finder.castView(view, R.id.row_prize_tophies_header_competition_metal_cftv, "field 'metal'");
  }

  /**
   * Nulls the same six fields bind set.
   */
  @Override public void unbind(T target) {
    target.carpet = null;
    target.secondTrophy = null;
    target.firstTrophy = null;
    target.thirdTrophy = null;
    target.level = null;
    target.metal = null;
  }
}

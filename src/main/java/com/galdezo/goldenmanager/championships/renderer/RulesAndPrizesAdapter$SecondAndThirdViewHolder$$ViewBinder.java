/*
 * Binds the two place containers of the second-and-third row to
 * RulesAndPrizesAdapter.SecondAndThirdViewHolder, casting each to ViewGroup, and clears them on
 * unbind. The holder then builds a Row on each container, whose own binder finds the per-place
 * views inside it.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class RulesAndPrizesAdapter$SecondAndThirdViewHolder$$ViewBinder<T extends RulesAndPrizesAdapter.SecondAndThirdViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_prize_second_third_second_position, "field 'secondView'");
    target.secondView = finder.castView(view, R.id.row_prize_second_third_second_position, "field 'secondView'");
    view = finder.findRequiredView(source, R.id.row_prize_second_third_third_position, "field 'thirdView'");
    target.thirdView = finder.castView(view, R.id.row_prize_second_third_third_position, "field 'thirdView'");
  }

  @Override public void unbind(T target) {
    target.secondView = null;
    target.thirdView = null;
  }
}

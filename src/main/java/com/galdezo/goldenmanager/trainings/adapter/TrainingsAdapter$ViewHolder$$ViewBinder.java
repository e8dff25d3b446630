/*
 * Connects a TrainingsAdapter.ViewHolder to the views of one training row. bind looks up each of
 * the five ids under the source view through the finder, then casts the view to the type of the
 * matching holder field. unbind sets the same five fields back to null so the holder stops
 * referencing the row's views.
 */
package com.galdezo.goldenmanager.trainings.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.trainings.fragment.ScoreboardTrainingView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class TrainingsAdapter$ViewHolder$$ViewBinder<T extends TrainingsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is the text used in
    // that failure, so the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.txt_img_training_type, "field 'txtImgTrainingType'");
    target.txtImgTrainingType = finder.castView(view, R.id.txt_img_training_type, "field 'txtImgTrainingType'");
    view = finder.findRequiredView(source, R.id.txt_training_name, "field 'txtTrainingName'");
    target.txtTrainingName = finder.castView(view, R.id.txt_training_name, "field 'txtTrainingName'");
    view = finder.findRequiredView(source, R.id.large_circular_points, "field 'largeCircularPoints'");
    target.largeCircularPoints = finder.castView(view, R.id.large_circular_points, "field 'largeCircularPoints'");
    view = finder.findRequiredView(source, R.id.large_circular_stamina, "field 'largeCircularStamina'");
    target.largeCircularStamina = finder.castView(view, R.id.large_circular_stamina, "field 'largeCircularStamina'");
    view = finder.findRequiredView(source, R.id.txt_training_cost_tiem, "field 'txtTrainingCostTime'");
    target.txtTrainingCostTime = finder.castView(view, R.id.txt_training_cost_tiem, "field 'txtTrainingCostTime'");
  }

  /**
   * unbind clears the fields in the same set that bind filled, and it only touches the target.
   */
  @Override public void unbind(T target) {
    target.txtImgTrainingType = null;
    target.txtTrainingName = null;
    target.largeCircularPoints = null;
    target.largeCircularStamina = null;
    target.txtTrainingCostTime = null;
  }
}

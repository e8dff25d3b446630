/*
 * Binds the five view fields of a TrainingsAdapter ViewHolder to the views with matching ids under
 * source, and clears them again. inject uses findRequiredView, which fails with an error naming
 * the field when an id is absent from the inflated layout. Each cast assumes the view behind the
 * id has the declared type.
 */
package com.galdezo.goldenmanager.adapter.trainings;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.trainings.ScoreboardTrainingView;

public class TrainingsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.adapter.trainings.TrainingsAdapter.ViewHolder target, Object source) {
    target.txtImgTrainingType = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_img_training_type, "field 'txtImgTrainingType'");
    target.txtTrainingName = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_training_name, "field 'txtTrainingName'");
    target.largeCircularPoints = (ScoreboardTrainingView) finder.findRequiredView(source, R.id.large_circular_points, "field 'largeCircularPoints'");
    target.largeCircularStamina = (ScoreboardTrainingView) finder.findRequiredView(source, R.id.large_circular_stamina, "field 'largeCircularStamina'");
    target.txtTrainingCostTime = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_training_cost_tiem, "field 'txtTrainingCostTime'");
  }

  /**
   * Must null the same fields that inject sets, so that a reset holder no longer keeps any of the
   * row's views.
   */
  public static void reset(com.galdezo.goldenmanager.adapter.trainings.TrainingsAdapter.ViewHolder target) {
    target.txtImgTrainingType = null;
    target.txtTrainingName = null;
    target.largeCircularPoints = null;
    target.largeCircularStamina = null;
    target.txtTrainingCostTime = null;
  }
}

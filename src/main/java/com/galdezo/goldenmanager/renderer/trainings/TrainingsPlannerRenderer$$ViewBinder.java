/*
 * Attaches the three views of a training-planner row to a TrainingsPlannerRenderer's fields. bind
 * uses findRequiredView for each id, so a layout without any one of them makes the bind fail, with
 * the quoted field name in the message. unbind nulls the same three fields.
 */
package com.galdezo.goldenmanager.renderer.trainings;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class TrainingsPlannerRenderer$$ViewBinder<T extends TrainingsPlannerRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_training_img, "field 'txtTrainingImg'");
    target.txtTrainingImg = finder.castView(view, R.id.txt_training_img, "field 'txtTrainingImg'");
    view = finder.findRequiredView(source, R.id.img_cross_delete, "field 'imgCrossDelete'");
    target.imgCrossDelete = finder.castView(view, R.id.img_cross_delete, "field 'imgCrossDelete'");
    view = finder.findRequiredView(source, R.id.txt_training_plan_plus, "field 'txtTrainingPlanPlus'");
    target.txtTrainingPlanPlus = finder.castView(view, R.id.txt_training_plan_plus, "field 'txtTrainingPlanPlus'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.txtTrainingImg = null;
    target.imgCrossDelete = null;
    target.txtTrainingPlanPlus = null;
  }
}

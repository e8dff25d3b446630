/*
 * Connects a TrainingFeedbackActivity to its inflated layout. bind walks a fixed list of view ids
 * in the given source. It requires each view to exist, casts it to its field's type and stores it
 * on the activity, which gives twelve fields: nine text views and three ScoreboardTrainingView
 * gauges. It then attaches a click listener to the close button that calls onCloseClick. unbind
 * sets the same twelve fields back to null.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.trainings.fragment.ScoreboardTrainingView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class TrainingFeedbackActivity$$ViewBinder<T extends TrainingFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the source.
   * castView does the same when the view has the wrong type. A layout that drops or changes one of
   * these views therefore fails at bind time, not later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_feedback_training_title, "field 'txtTitle'");
    target.txtTitle = (CustomFontTextView) finder.castView(view, R.id.txt_feedback_training_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_training_text_1, "field 'txtTrainingDescription'");
    target.txtTrainingDescription = (CustomFontTextView) finder.castView(view, R.id.txt_training_text_1, "field 'txtTrainingDescription'");
    view = finder.findRequiredView(source, R.id.txt_training_middle_1, "field 'txtTrainingMiddleLeft'");
    target.txtTrainingMiddleLeft = (CustomFontTextView) finder.castView(view, R.id.txt_training_middle_1, "field 'txtTrainingMiddleLeft'");
    view = finder.findRequiredView(source, R.id.txt_training_middle_2, "field 'txtTrainingMiddleRight'");
    target.txtTrainingMiddleRight = (CustomFontTextView) finder.castView(view, R.id.txt_training_middle_2, "field 'txtTrainingMiddleRight'");
    // The field names do not follow the ids here: middle_training_view goes into topTrainingView.
    // initSkill animates that gauge with a quarter of the maximum.
    view = finder.findRequiredView(source, R.id.middle_training_view, "field 'topTrainingView'");
    target.topTrainingView = (ScoreboardTrainingView) finder.castView(view, R.id.middle_training_view, "field 'topTrainingView'");
    view = finder.findRequiredView(source, R.id.left_training_view, "field 'leftTrainingView'");
    target.leftTrainingView = (ScoreboardTrainingView) finder.castView(view, R.id.left_training_view, "field 'leftTrainingView'");
    view = finder.findRequiredView(source, R.id.right_training_view, "field 'rightTrainingView'");
    target.rightTrainingView = (ScoreboardTrainingView) finder.castView(view, R.id.right_training_view, "field 'rightTrainingView'");
    view = finder.findRequiredView(source, R.id.txt_under_training_middle, "field 'mTxtUnderTrainingMiddle'");
    target.mTxtUnderTrainingMiddle = (CustomFontTextView) finder.castView(view, R.id.txt_under_training_middle, "field 'mTxtUnderTrainingMiddle'");
    view = finder.findRequiredView(source, R.id.txt_under_left_middle, "field 'mTxtUnderLeftMiddle'");
    target.mTxtUnderLeftMiddle = (CustomFontTextView) finder.castView(view, R.id.txt_under_left_middle, "field 'mTxtUnderLeftMiddle'");
    view = finder.findRequiredView(source, R.id.txt_under_right_middle, "field 'mTxtUnderRightMiddle'");
    target.mTxtUnderRightMiddle = (CustomFontTextView) finder.castView(view, R.id.txt_under_right_middle, "field 'mTxtUnderRightMiddle'");
    view = finder.findRequiredView(source, R.id.txt_training_empty, "field 'txtTrainingEmpty'");
    target.txtTrainingEmpty = (CustomFontTextView) finder.castView(view, R.id.txt_training_empty, "field 'txtTrainingEmpty'");
    view = finder.findRequiredView(source, R.id.txt_training_full, "field 'txtTrainingFull'");
    target.txtTrainingFull = (CustomFontTextView) finder.castView(view, R.id.txt_training_full, "field 'txtTrainingFull'");
    // The close button is looked up only so the listener can be attached; no field keeps it.
    view = finder.findRequiredView(source, R.id.feedback_close, "method 'onCloseClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread handles its
    // next message, so a quick double tap runs onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  /**
   * Only the twelve view fields are cleared; the listener stays on the close button.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtTrainingDescription = null;
    target.txtTrainingMiddleLeft = null;
    target.txtTrainingMiddleRight = null;
    target.topTrainingView = null;
    target.leftTrainingView = null;
    target.rightTrainingView = null;
    target.mTxtUnderTrainingMiddle = null;
    target.mTxtUnderLeftMiddle = null;
    target.mTxtUnderRightMiddle = null;
    target.txtTrainingEmpty = null;
    target.txtTrainingFull = null;
  }
}

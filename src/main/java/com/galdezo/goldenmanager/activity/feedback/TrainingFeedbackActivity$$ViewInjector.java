/*
 * Binds the twelve views of the training feedback screen into TrainingFeedbackActivity and routes
 * taps on its close control to closeScreen; reset nulls the same twelve fields. The three
 * ScoreboardTrainingView fields and their three under-labels form top, left and right sets that
 * showFeedback fills together. Binding must happen before loadTrainingFromIntent runs, since every
 * field is written there.
 */
package com.galdezo.goldenmanager.activity.feedback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.trainings.ScoreboardTrainingView;

public class TrainingFeedbackActivity$$ViewInjector
{
    /**
     * Each result is cast to the field's declared type, so a view of another type under that id
     * throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder findfinder, TrainingFeedbackActivity target, Object source)
    {
        target.txtTitle = (CustomFontTextView) findfinder.a(source, R.id.txt_feedback_training_title, "field 'txtTitle'");
        target.txtTrainingDescription = (CustomFontTextView) findfinder.a(source, R.id.txt_training_text_1, "field 'txtTrainingDescription'");
        target.txtTrainingMiddleLeft = (CustomFontTextView) findfinder.a(source, R.id.txt_training_middle_1, "field 'txtTrainingMiddleLeft'");
        target.txtTrainingMiddleRight = (CustomFontTextView) findfinder.a(source, R.id.txt_training_middle_2, "field 'txtTrainingMiddleRight'");
        target.topTrainingView = (ScoreboardTrainingView) findfinder.a(source, R.id.middle_training_view, "field 'topTrainingView'");
        target.leftTrainingView = (ScoreboardTrainingView) findfinder.a(source, R.id.left_training_view, "field 'leftTrainingView'");
        target.rightTrainingView = (ScoreboardTrainingView) findfinder.a(source, R.id.right_training_view, "field 'rightTrainingView'");
        // These three labels all receive the same stat name in showFeedback, one under each
        // training view.
        target.txtUnderTrainingMiddle = (CustomFontTextView) findfinder.a(source, R.id.txt_under_training_middle, "field 'mTxtUnderTrainingMiddle'");
        target.txtUnderLeftMiddle = (CustomFontTextView) findfinder.a(source, R.id.txt_under_left_middle, "field 'mTxtUnderLeftMiddle'");
        target.txtUnderRightMiddle = (CustomFontTextView) findfinder.a(source, R.id.txt_under_right_middle, "field 'mTxtUnderRightMiddle'");
        target.txtTrainingEmpty = (CustomFontTextView) findfinder.a(source, R.id.txt_training_empty, "field 'txtTrainingEmpty'");
        target.txtTrainingFull = (CustomFontTextView) findfinder.a(source, R.id.txt_training_full, "field 'txtTrainingFull'");
        // Only the listener keeps the close control; its a callback calls closeScreen on the
        // activity.
        findfinder.a(source, R.id.feedback_close, "method 'onCloseClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void a(View view)
            {
                target.closeScreen();
            }
        });
    }

    /**
     * Drops exactly the twelve references inject set, in the same order.
     */
    public static void reset(TrainingFeedbackActivity target)
    {
        target.txtTitle = null;
        target.txtTrainingDescription = null;
        target.txtTrainingMiddleLeft = null;
        target.txtTrainingMiddleRight = null;
        target.topTrainingView = null;
        target.leftTrainingView = null;
        target.rightTrainingView = null;
        target.txtUnderTrainingMiddle = null;
        target.txtUnderLeftMiddle = null;
        target.txtUnderRightMiddle = null;
        target.txtTrainingEmpty = null;
        target.txtTrainingFull = null;
    }
}

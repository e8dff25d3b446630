/*
 * Connects a TrainingsFragment to its view hierarchy through ButterKnife. bind looks up each
 * required view by resource id in source, casts it to the field's type and stores it on the
 * target. unbind resets those same fields to null. The Finder decides how source is searched, so
 * this binder works with whatever root the caller supplies. Only the completion button gets
 * behaviour: its clicks are forwarded to onBtnGoldenClick. The fields are set only by bind, so
 * they hold views only from a successful bind until unbind.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.scoreboard.view.ScoreboardView;
import com.galdezo.goldenmanager.view.DragAndDropFrameLayout;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.GoldenButton;

import org.lucasr.twowayview.TwoWayView;

/**
 * T may be TrainingsFragment or a subclass. bind and unbind write the target's fields directly, so
 * those fields must be visible from this package.
 */
public class TrainingsFragment$$ViewBinder<T extends TrainingsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView throws an IllegalStateException that quotes the
     * description string when the id is absent. castView throws likewise when the found view is
     * not of the expected type. The quoted strings serve only those error messages.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fields are assigned in order, and a failure stops the run. For example, if source has no
        // R.id.tick2, trainingCompletionTick2 and every field after it stay unset, while the
        // earlier fields already hold views.
        View view2 = (View) finder.findRequiredView(source, R.id.fragment_trainings_container, "field 'container'");
        target.container = (DragAndDropFrameLayout) finder.castView(view2, R.id.fragment_trainings_container, "field 'container'");
        view2 = (View) finder.findRequiredView(source, R.id.trainings_skill_completed, "field 'viewTrainingDone'");
        target.viewTrainingDone = (LinearLayout) finder.castView(view2, R.id.trainings_skill_completed, "field 'viewTrainingDone'");
        view2 = (View) finder.findRequiredView(source, R.id.trainings_scoreboard, "field 'scoreboardView'");
        target.scoreboardView = (ScoreboardView) finder.castView(view2, R.id.trainings_scoreboard, "field 'scoreboardView'");
        view2 = (View) finder.findRequiredView(source, R.id.img_center, "field 'imgCenter'");
        target.imgCenter = (ImageView) finder.castView(view2, R.id.img_center, "field 'imgCenter'");
        view2 = (View) finder.findRequiredView(source, R.id.txt_center_text, "field 'txtCenterText'");
        target.txtCenterText = (CustomFontTextView) finder.castView(view2, R.id.txt_center_text, "field 'txtCenterText'");
        view2 = (View) finder.findRequiredView(source, R.id.txt_center_text_check, "field 'txtCenterTextCheck'");
        target.txtCenterTextCheck = (CustomFontTextView) finder.castView(view2, R.id.txt_center_text_check, "field 'txtCenterTextCheck'");
        view2 = (View) finder.findRequiredView(source, R.id.txt_center_text_drag, "field 'txtCenterTextDrag'");
        target.txtCenterTextDrag = (CustomFontTextView) finder.castView(view2, R.id.txt_center_text_drag, "field 'txtCenterTextDrag'");
        view2 = (View) finder.findRequiredView(source, R.id.trainings_current_training, "field 'txtActualTraining'");
        target.txtActualTraining = (CustomFontTextView) finder.castView(view2, R.id.trainings_current_training, "field 'txtActualTraining'");
        view2 = (View) finder.findRequiredView(source, R.id.img_clock, "field 'imgClock'");
        target.imgClock = (ImageView) finder.castView(view2, R.id.img_clock, "field 'imgClock'");
        // The description names both the field and onBtnGoldenClick because this one view backs
        // both bindings, so a missing button reports both.
        view = (View) finder.findRequiredView(source, R.id.trainings_train_completion, "field 'btnCompleteTraining' and method 'onBtnGoldenClick'");
        target.btnCompleteTraining = (GoldenButton) finder.castView(view, R.id.trainings_train_completion, "field 'btnCompleteTraining'");
        // The debouncing listener ignores further clicks on debounced views until the main thread
        // runs the re-enable step it posts after a click. This keeps rapid taps from firing the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // castParam checks that the clicked view is a GoldenButton before calling the
                // handler, and its error names doClick and onBtnGoldenClick. Because this listener
                // is set on the button alone, p0 is that button.
                target.onBtnGoldenClick((GoldenButton) finder.castParam(p0, "doClick", 0, "onBtnGoldenClick", 0));
            }
        });
        view2 = (View) finder.findRequiredView(source, R.id.trainings_countdown_timer, "field 'txtTimeLeftActualTraining'");
        target.txtTimeLeftActualTraining = (CustomFontTextView) finder.castView(view2, R.id.trainings_countdown_timer, "field 'txtTimeLeftActualTraining'");
        view2 = (View) finder.findRequiredView(source, R.id.lyt_actual_training, "field 'lytActualTraining'");
        target.lytActualTraining = (RelativeLayout) finder.castView(view2, R.id.lyt_actual_training, "field 'lytActualTraining'");
        view2 = (View) finder.findRequiredView(source, R.id.img_bg_planner, "field 'imgBgPlanner'");
        target.imgBgPlanner = (ImageView) finder.castView(view2, R.id.img_bg_planner, "field 'imgBgPlanner'");
        view2 = (View) finder.findRequiredView(source, R.id.lv_planner, "field 'lstPlanner'");
        target.lstPlanner = (TwoWayView) finder.castView(view2, R.id.lv_planner, "field 'lstPlanner'");
        view2 = (View) finder.findRequiredView(source, R.id.trainings_planer_container, "field 'lytPlanner'");
        target.lytPlanner = (RelativeLayout) finder.castView(view2, R.id.trainings_planer_container, "field 'lytPlanner'");
        view2 = (View) finder.findRequiredView(source, R.id.lyt_center_view, "field 'lytCenterView'");
        target.lytCenterView = (RelativeLayout) finder.castView(view2, R.id.lyt_center_view, "field 'lytCenterView'");
        view2 = (View) finder.findRequiredView(source, R.id.trainings_type_header, "field 'txtTrainingsTypeHeader'");
        target.txtTrainingsTypeHeader = (CustomFontTextView) finder.castView(view2, R.id.trainings_type_header, "field 'txtTrainingsTypeHeader'");
        view2 = (View) finder.findRequiredView(source, R.id.lv_trainings, "field 'listTrainings'");
        target.listTrainings = (TwoWayView) finder.castView(view2, R.id.lv_trainings, "field 'listTrainings'");
        view2 = (View) finder.findRequiredView(source, R.id.lyt_trainings, "field 'layoutTrainings'");
        target.layoutTrainings = (RelativeLayout) finder.castView(view2, R.id.lyt_trainings, "field 'layoutTrainings'");
        view2 = (View) finder.findRequiredView(source, R.id.trainings_header_container, "field 'lytTrainingHeader'");
        target.lytTrainingHeader = (LinearLayout) finder.castView(view2, R.id.trainings_header_container, "field 'lytTrainingHeader'");
        view2 = (View) finder.findRequiredView(source, R.id.embedded_message_view, "field 'embeddedMessageView'");
        target.embeddedMessageView = (EmbeddedMessageView) finder.castView(view2, R.id.embedded_message_view, "field 'embeddedMessageView'");
        view2 = (View) finder.findRequiredView(source, R.id.tick1, "field 'trainingCompletionTick1'");
        target.trainingCompletionTick1 = (CustomFontTextView) finder.castView(view2, R.id.tick1, "field 'trainingCompletionTick1'");
        view2 = (View) finder.findRequiredView(source, R.id.tick2, "field 'trainingCompletionTick2'");
        target.trainingCompletionTick2 = (CustomFontTextView) finder.castView(view2, R.id.tick2, "field 'trainingCompletionTick2'");
        view2 = (View) finder.findRequiredView(source, R.id.tick3, "field 'trainingCompletionTick3'");
        target.trainingCompletionTick3 = (CustomFontTextView) finder.castView(view2, R.id.tick3, "field 'trainingCompletionTick3'");
        view2 = (View) finder.findRequiredView(source, R.id.percentage, "field 'trainingCompletionPercentage'");
        target.trainingCompletionPercentage = (CustomFontTextView) finder.castView(view2, R.id.percentage, "field 'trainingCompletionPercentage'");
        view2 = (View) finder.findRequiredView(source, R.id.trainings_ghost, "field 'trainingsGhost'");
        target.trainingsGhost = (CustomFontTextView) finder.castView(view2, R.id.trainings_ghost, "field 'trainingsGhost'");
        // There is no castView step here. The found View is stored as it is, so any view type with
        // this id is accepted.
        view2 = (View) finder.findRequiredView(source, R.id.lyt_container, "field 'containerView'");
        target.containerView = view2;
        view2 = (View) finder.findRequiredView(source, R.id.txt_planner, "field 'txtPlanner'");
        target.txtPlanner = (CustomFontTextView) finder.castView(view2, R.id.txt_planner, "field 'txtPlanner'");
        // These fields hold the ViewStub placeholders themselves, not the layouts they can
        // inflate. Once a stub is inflated, it leaves the hierarchy while the field still points
        // at it.
        view = (View) finder.findRequiredView(source, R.id.stub_planner_button_popup, "field 'stubPlannerButtonPopup'");
        target.stubPlannerButtonPopup = (ViewStub) finder.castView(view, R.id.stub_planner_button_popup, "field 'stubPlannerButtonPopup'");
        view = (View) finder.findRequiredView(source, R.id.stub_planner_button_double, "field 'stubPlannerButtonDouble'");
        target.stubPlannerButtonDouble = (ViewStub) finder.castView(view, R.id.stub_planner_button_double, "field 'stubPlannerButtonDouble'");
    }

    /**
     * Clears every field that bind assigns, in the same order, so the target no longer holds these
     * views. Calling this before bind, or twice, just writes null again.
     */
    public void unbind(T target) {
        target.container = null;
        target.viewTrainingDone = null;
        target.scoreboardView = null;
        target.imgCenter = null;
        target.txtCenterText = null;
        target.txtCenterTextCheck = null;
        target.txtCenterTextDrag = null;
        target.txtActualTraining = null;
        target.imgClock = null;
        target.btnCompleteTraining = null;
        target.txtTimeLeftActualTraining = null;
        target.lytActualTraining = null;
        target.imgBgPlanner = null;
        target.lstPlanner = null;
        target.lytPlanner = null;
        target.lytCenterView = null;
        target.txtTrainingsTypeHeader = null;
        target.listTrainings = null;
        target.layoutTrainings = null;
        target.lytTrainingHeader = null;
        target.embeddedMessageView = null;
        target.trainingCompletionTick1 = null;
        target.trainingCompletionTick2 = null;
        target.trainingCompletionTick3 = null;
        target.trainingCompletionPercentage = null;
        target.trainingsGhost = null;
        target.containerView = null;
        target.txtPlanner = null;
        target.stubPlannerButtonPopup = null;
        target.stubPlannerButtonDouble = null;
    }
}

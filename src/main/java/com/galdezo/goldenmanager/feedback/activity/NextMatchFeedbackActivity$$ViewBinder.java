/*
 * Connects NextMatchFeedbackActivity's annotated fields and click handlers to the views of its
 * inflated layout. bind looks up each view by resource id in source, casts it to the field's type
 * and stores it on target. It also attaches debouncing click listeners that call the activity's
 * handler methods, and unbind later clears the stored fields. ButterKnife.bind in the activity's
 * onCreate reaches this class, so the layout must already be set before that call.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class NextMatchFeedbackActivity$$ViewBinder<T extends NextMatchFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is missing
    // from the layout, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.trainings_scoreboard, "field 'lytScoreboardView'");
    target.lytScoreboardView = finder.castView(view, R.id.trainings_scoreboard, "field 'lytScoreboardView'");
    view = finder.findRequiredView(source, R.id.img_user_profile, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user_profile, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.img_flag, "field 'imgFlag'");
    target.imgFlag = finder.castView(view, R.id.img_flag, "field 'imgFlag'");
    view = finder.findRequiredView(source, R.id.img_fb, "field 'imgFacebook'");
    target.imgFacebook = finder.castView(view, R.id.img_fb, "field 'imgFacebook'");
    view = finder.findRequiredView(source, R.id.txt_team_name, "field 'txtTeam'");
    target.txtTeam = finder.castView(view, R.id.txt_team_name, "field 'txtTeam'");
    view = finder.findRequiredView(source, R.id.txt_manager_name, "field 'txtManager'");
    target.txtManager = finder.castView(view, R.id.txt_manager_name, "field 'txtManager'");
    view = finder.findRequiredView(source, R.id.feedback_subtitle, "field 'txtSubtitle'");
    target.txtSubtitle = finder.castView(view, R.id.feedback_subtitle, "field 'txtSubtitle'");
    // This view is both a field and a click target, so the description names both, and the
    // listener is attached to the same view object that is cast on the next line.
    view = finder.findRequiredView(source, R.id.feedback_container_finances, "field 'financesContainerView' and method 'onFinanceClick'");
    target.financesContainerView = finder.castView(view, R.id.feedback_container_finances, "field 'financesContainerView'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls onFinanceClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFinanceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_container, "field 'containerView'");
    // containerView and loadingView are declared as plain View, so they are stored without
    // castView.
    target.containerView = view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
    target.loadingView = view;
    // Views bound only for clicks get no field on target, which is why unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.feedback_close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_container_profile, "method 'onRivalProfileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRivalProfileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.trainings_feedback, "method 'onTrainingsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTrainingsClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.lytScoreboardView = null;
    target.imgUser = null;
    target.imgFlag = null;
    target.imgFacebook = null;
    target.txtTeam = null;
    target.txtManager = null;
    target.txtSubtitle = null;
    target.financesContainerView = null;
    target.containerView = null;
    target.loadingView = null;
  }
}

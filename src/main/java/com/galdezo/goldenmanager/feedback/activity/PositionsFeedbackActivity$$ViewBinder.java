/*
 * Connects PositionsFeedbackActivity's annotated fields and its close handler to the views of its
 * inflated layout. bind looks up each id in source, casts the view to the field's type and stores
 * it on target. The bound views are a position filter view, a star image, four pairs of
 * abbreviation and description texts, and a star description. Only the close button gets a click
 * listener, which is debounced and calls onCloseClick, and unbind clears the stored fields again.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class PositionsFeedbackActivity$$ViewBinder<T extends PositionsFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain each of these ids or binding fails with
    // an error naming the quoted field.
    view = finder.findRequiredView(source, R.id.filter_field_positions, "field 'filterFieldPositions'");
    target.filterFieldPositions = finder.castView(view, R.id.filter_field_positions, "field 'filterFieldPositions'");
    view = finder.findRequiredView(source, R.id.img_star, "field 'imgStar'");
    target.imgStar = finder.castView(view, R.id.img_star, "field 'imgStar'");
    // These four numbered abbreviation and description pairs are the slots that
    // PositionsFeedbackActivity fills in order, starting with pair 1.
    view = finder.findRequiredView(source, R.id.txt_position_1_abbr, "field 'txtPosition1Abbr'");
    target.txtPosition1Abbr = finder.castView(view, R.id.txt_position_1_abbr, "field 'txtPosition1Abbr'");
    view = finder.findRequiredView(source, R.id.txt_position_1_description, "field 'txtPosition1Description'");
    target.txtPosition1Description = finder.castView(view, R.id.txt_position_1_description, "field 'txtPosition1Description'");
    view = finder.findRequiredView(source, R.id.txt_position_2_abbr, "field 'txtPosition2Abbr'");
    target.txtPosition2Abbr = finder.castView(view, R.id.txt_position_2_abbr, "field 'txtPosition2Abbr'");
    view = finder.findRequiredView(source, R.id.txt_position_2_description, "field 'txtPosition2Description'");
    target.txtPosition2Description = finder.castView(view, R.id.txt_position_2_description, "field 'txtPosition2Description'");
    view = finder.findRequiredView(source, R.id.txt_position_3_abbr, "field 'txtPosition3Abbr'");
    target.txtPosition3Abbr = finder.castView(view, R.id.txt_position_3_abbr, "field 'txtPosition3Abbr'");
    view = finder.findRequiredView(source, R.id.txt_position_3_description, "field 'txtPosition3Description'");
    target.txtPosition3Description = finder.castView(view, R.id.txt_position_3_description, "field 'txtPosition3Description'");
    view = finder.findRequiredView(source, R.id.txt_position_4_abbr, "field 'txtPosition4Abbr'");
    target.txtPosition4Abbr = finder.castView(view, R.id.txt_position_4_abbr, "field 'txtPosition4Abbr'");
    view = finder.findRequiredView(source, R.id.txt_position_4_description, "field 'txtPosition4Description'");
    target.txtPosition4Description = finder.castView(view, R.id.txt_position_4_description, "field 'txtPosition4Description'");
    view = finder.findRequiredView(source, R.id.txt_star_description, "field 'txtStarDescription'");
    target.txtStarDescription = finder.castView(view, R.id.txt_star_description, "field 'txtStarDescription'");
    // The close button is looked up only for its listener, so it gets no field on target and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.feedback_close, "method 'onCloseClick'");
    // DebouncingOnClickListener drops rapid repeated taps, so the close sound and finish run once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the close listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.filterFieldPositions = null;
    target.imgStar = null;
    target.txtPosition1Abbr = null;
    target.txtPosition1Description = null;
    target.txtPosition2Abbr = null;
    target.txtPosition2Description = null;
    target.txtPosition3Abbr = null;
    target.txtPosition3Description = null;
    target.txtPosition4Abbr = null;
    target.txtPosition4Description = null;
    target.txtStarDescription = null;
  }
}

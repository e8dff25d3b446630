/*
 * Connects a ScoreboardTrainingView to the four child views of its inflated layout. bind finds
 * each required id under the source view and casts it to the type of the matching field; unbind
 * sets those fields back to null. It must run after the layout has been inflated into the view,
 * because every lookup is required.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class ScoreboardTrainingView$$ViewBinder<T extends ScoreboardTrainingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scoreview_container, "field 'scoreContainer'");
    target.scoreContainer = finder.castView(view, R.id.scoreview_container, "field 'scoreContainer'");
    view = finder.findRequiredView(source, R.id.scoreview, "field 'scoreview'");
    target.scoreview = finder.castView(view, R.id.scoreview, "field 'scoreview'");
    view = finder.findRequiredView(source, R.id.img_star, "field 'imgStar'");
    target.imgStar = finder.castView(view, R.id.img_star, "field 'imgStar'");
    view = finder.findRequiredView(source, R.id.txt_type_position, "field 'txtTypePosition'");
    target.txtTypePosition = finder.castView(view, R.id.txt_type_position, "field 'txtTypePosition'");
  }

  /**
   * Clears exactly the fields that bind filled, leaving the view's other state unchanged.
   */
  @Override public void unbind(T target) {
    target.scoreContainer = null;
    target.scoreview = null;
    target.imgStar = null;
    target.txtTypePosition = null;
  }
}

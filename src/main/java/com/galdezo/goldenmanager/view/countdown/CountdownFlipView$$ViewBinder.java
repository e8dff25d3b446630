/*
 * Fills CountdownFlipView's six FlipDigitView fields, digit1 to digit6, from the ids
 * view_flip_countdown_1_fdv to _6_fdv, and clears them again on unbind.
 */
package com.galdezo.goldenmanager.view.countdown;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class CountdownFlipView$$ViewBinder<T extends CountdownFlipView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on any id missing from the source, so the inflated view_flip_countdown
   * layout needs all six digit views; castView then gives each view the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_flip_countdown_1_fdv, "field 'digit1'");
    target.digit1 = finder.castView(view, R.id.view_flip_countdown_1_fdv, "field 'digit1'");
    view = finder.findRequiredView(source, R.id.view_flip_countdown_2_fdv, "field 'digit2'");
    target.digit2 = finder.castView(view, R.id.view_flip_countdown_2_fdv, "field 'digit2'");
    view = finder.findRequiredView(source, R.id.view_flip_countdown_3_fdv, "field 'digit3'");
    target.digit3 = finder.castView(view, R.id.view_flip_countdown_3_fdv, "field 'digit3'");
    view = finder.findRequiredView(source, R.id.view_flip_countdown_4_fdv, "field 'digit4'");
    target.digit4 = finder.castView(view, R.id.view_flip_countdown_4_fdv, "field 'digit4'");
    view = finder.findRequiredView(source, R.id.view_flip_countdown_5_fdv, "field 'digit5'");
    target.digit5 = finder.castView(view, R.id.view_flip_countdown_5_fdv, "field 'digit5'");
    view = finder.findRequiredView(source, R.id.view_flip_countdown_6_fdv, "field 'digit6'");
    target.digit6 = finder.castView(view, R.id.view_flip_countdown_6_fdv, "field 'digit6'");
  }

  /**
   * Once these are cleared, setRemainingTime would reach null digits until the view is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.digit1 = null;
    target.digit2 = null;
    target.digit3 = null;
    target.digit4 = null;
    target.digit5 = null;
    target.digit6 = null;
  }
}

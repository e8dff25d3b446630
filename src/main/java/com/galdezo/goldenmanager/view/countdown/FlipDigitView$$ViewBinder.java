/*
 * Fills FlipDigitView's four ImageView fields, the back and front images of the upper and lower
 * digit halves, and nulls them on unbind.
 */
package com.galdezo.goldenmanager.view.countdown;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FlipDigitView$$ViewBinder<T extends FlipDigitView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the inflated view_flip layout or findRequiredView fails;
   * FlipDigitView's layout listener and flip animation use all four images.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_flip_back_lower_iv, "field 'flipImageBackLower'");
    target.flipImageBackLower = finder.castView(view, R.id.view_flip_back_lower_iv, "field 'flipImageBackLower'");
    view = finder.findRequiredView(source, R.id.view_flip_back_upper_iv, "field 'flipImageBackUpper'");
    target.flipImageBackUpper = finder.castView(view, R.id.view_flip_back_upper_iv, "field 'flipImageBackUpper'");
    view = finder.findRequiredView(source, R.id.view_flip_front_upper_iv, "field 'flipImageFrontUpper'");
    target.flipImageFrontUpper = finder.castView(view, R.id.view_flip_front_upper_iv, "field 'flipImageFrontUpper'");
    view = finder.findRequiredView(source, R.id.view_flip_front_lower_iv, "field 'flipImageFrontLower'");
    target.flipImageFrontLower = finder.castView(view, R.id.view_flip_front_lower_iv, "field 'flipImageFrontLower'");
  }

  /**
   * After clearing, setDigit and the layout listener would meet null images until the view is
   * bound again.
   */
  @Override public void unbind(T target) {
    target.flipImageBackLower = null;
    target.flipImageBackUpper = null;
    target.flipImageFrontUpper = null;
    target.flipImageFrontLower = null;
  }
}

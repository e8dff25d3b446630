/*
 * Right-hand variant of the tour step row: it only supplies the layout, which the base class
 * inflates from each constructor before binding the shared child views.
 */
package com.galdezo.goldenmanager.world_tour.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galdezo.goldenmanager.R;

public class WorldTourStepRightView extends WorldTourStepView {

  public WorldTourStepRightView(Context context) {
    super(context);
  }

  public WorldTourStepRightView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WorldTourStepRightView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public WorldTourStepRightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Inflating with this as root attaches the layout's children straight to this RelativeLayout, so
   * the base class can bind their ids on itself.
   */
  @Override public View renderView() {
    return inflate(getContext(), R.layout.view_world_tour_step_right, this);
  }
}

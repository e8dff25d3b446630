/*
 * ButterKnife view binder for the right step renderer: bind finds the required
 * lyt_world_tour_step_right view, casts it to WorldTourStepRightView and stores it in the
 * renderer's field, failing with the field description if the layout lacks it; unbind clears that
 * field.
 */
package com.galdezo.goldenmanager.world_tour.renderers;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.world_tour.view.WorldTourStepRightView;

/**
 * Field and method binding for ButterKnife.
 */
public class WorldTourStepRightRenderer$$ViewBinder<T extends WorldTourStepRightRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_world_tour_step_right, "field 'worldTourStepRightView'");
    target.worldTourStepRightView = finder.castView(view, R.id.lyt_world_tour_step_right, "field 'worldTourStepRightView'");
  }

  @Override public void unbind(T target) {
    target.worldTourStepRightView = null;
  }
}

/*
 * ButterKnife view binder for the left step renderer: bind finds the required
 * lyt_world_tour_step_left view, casts it to WorldTourStepLeftView and stores it in the renderer's
 * field, failing with the field description if the layout lacks it; unbind clears that field.
 */
package com.galdezo.goldenmanager.world_tour.renderers;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.world_tour.view.WorldTourStepLeftView;

/**
 * Field and method binding for ButterKnife.
 */
public class WorldTourStepLeftRenderer$$ViewBinder<T extends WorldTourStepLeftRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_world_tour_step_left, "field 'worldTourStepLeftView'");
    target.worldTourStepLeftView = finder.castView(view, R.id.lyt_world_tour_step_left, "field 'worldTourStepLeftView'");
  }

  @Override public void unbind(T target) {
    target.worldTourStepLeftView = null;
  }
}

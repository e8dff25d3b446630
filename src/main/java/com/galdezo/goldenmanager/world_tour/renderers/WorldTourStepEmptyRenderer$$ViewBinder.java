/*
 * ButterKnife view binder for the empty-step renderer: bind finds the required row image by id,
 * casts it and stores it in imgStepEmpty, failing with the given field description if the id is
 * absent; unbind nulls the field.
 */
package com.galdezo.goldenmanager.world_tour.renderers;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * Field and method binding for ButterKnife.
 */
public class WorldTourStepEmptyRenderer$$ViewBinder<T extends WorldTourStepEmptyRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_step_empty, "field 'imgStepEmpty'");
    target.imgStepEmpty = finder.castView(view, R.id.img_step_empty, "field 'imgStepEmpty'");
  }

  @Override public void unbind(T target) {
    target.imgStepEmpty = null;
  }
}

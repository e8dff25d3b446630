/*
 * Butter Knife binding for TourStepsFragment: bind finds the three views in the inflated layout
 * and assigns them to the fragment's package-private fields, and unbind clears those fields again.
 */
package com.galdezo.goldenmanager.world_tour.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class TourStepsFragment$$ViewBinder<T extends TourStepsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, naming the quoted field; castView then casts
    // to the field's type.
    view = finder.findRequiredView(source, R.id.fragment_tour_steps_bg_iv, "field 'background'");
    target.background = finder.castView(view, R.id.fragment_tour_steps_bg_iv, "field 'background'");
    view = finder.findRequiredView(source, R.id.fragment_tour_steps_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_tour_steps_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fragment_tour_steps_emv, "field 'embeddedMessage'");
    target.embeddedMessage = finder.castView(view, R.id.fragment_tour_steps_emv, "field 'embeddedMessage'");
  }

  /**
   * Nulling the fields once the view is gone keeps the fragment from holding the old views.
   */
  @Override public void unbind(T target) {
    target.background = null;
    target.recyclerView = null;
    target.embeddedMessage = null;
  }
}

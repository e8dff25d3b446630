/*
 * Binds the background ImageView of a ResumeTourMatchFragment layout to backgroundImageView and
 * clears it on unbind. The lookup is required, so a layout without that id fails at bind time.
 */
package com.galdezo.goldenmanager.world_tour.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class ResumeTourMatchFragment$$ViewBinder<T extends com.galdezo.goldenmanager.world_tour.fragment.ResumeTourMatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_resume_tour_match_bg, "field 'backgroundImageView'");
    target.backgroundImageView = finder.castView(view, R.id.fragment_resume_tour_match_bg, "field 'backgroundImageView'");
  }

  @Override public void unbind(T target) {
    target.backgroundImageView = null;
  }
}

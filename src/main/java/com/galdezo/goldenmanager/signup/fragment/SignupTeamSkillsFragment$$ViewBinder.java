/*
 * Binds the team-skills fragment's views: bind fetches the whiteboard image, pulse region, loading
 * view and progress bar from the source into the target's fields, and makes the whiteboard
 * clickable so it calls onClickWhiteboard. unbind nulls all four fields. Every lookup is a
 * required one, so a layout missing any of these ids fails inside bind instead of leaving a null
 * field.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class SignupTeamSkillsFragment$$ViewBinder<T extends SignupTeamSkillsFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_whiteboard, "field 'imgWhiteboard' and method 'onClickWhiteboard'");
    target.imgWhiteboard = finder.castView(view, R.id.img_whiteboard, "field 'imgWhiteboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickWhiteboard();
      }
    });
    // These three targets are declared as plain View, so each is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.fragment_signup_team_skills_pulse_region_view, "field 'PulseRegionView'");
    target.PulseRegionView = view;
    view = finder.findRequiredView(source, R.id.fragment_signup_team_skills_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.loading, "field 'progressBar'");
    target.progressBar = view;
  }

  @Override public void unbind(T target) {
    target.imgWhiteboard = null;
    target.PulseRegionView = null;
    target.loadingView = null;
    target.progressBar = null;
  }
}

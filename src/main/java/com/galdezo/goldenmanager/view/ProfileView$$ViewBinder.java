/*
 * Looks up the three views a ProfileView needs by resource id and assigns them to its fields, then
 * clears those fields again on unbind. Each lookup is required, so a layout missing any of these
 * ids makes bind fail instead of leaving a field null.
 */
package com.galdezo.goldenmanager.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class ProfileView$$ViewBinder<T extends com.galdezo.goldenmanager.view.ProfileView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error message when the view cannot be found.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileView'");
    target.profileView = finder.castView(view, R.id.profile_image, "field 'profileView'");
    view = finder.findRequiredView(source, R.id.profile_level, "field 'levelView'");
    target.levelView = finder.castView(view, R.id.profile_level, "field 'levelView'");
    view = finder.findRequiredView(source, R.id.profile_team, "field 'teamView'");
    target.teamView = finder.castView(view, R.id.profile_team, "field 'teamView'");
  }

  @Override public void unbind(final T target) {
    target.profileView = null;
    target.levelView = null;
    target.teamView = null;
  }
}

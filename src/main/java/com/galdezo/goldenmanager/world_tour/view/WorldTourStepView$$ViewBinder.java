/*
 * Assigns the seven step child views of a WorldTourStepView from its inflated layout, and clears
 * them again on unbind. Each lookup is required, so a layout missing any of these ids fails at
 * bind time rather than later.
 */
package com.galdezo.goldenmanager.world_tour.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class WorldTourStepView$$ViewBinder<T extends WorldTourStepView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type; the string names the field in
    // the failure message.
    view = finder.findRequiredView(source, R.id.img_world_tour_rival_flag, "field 'imgFlag'");
    target.imgFlag = finder.castView(view, R.id.img_world_tour_rival_flag, "field 'imgFlag'");
    view = finder.findRequiredView(source, R.id.img_world_tour_rival_team, "field 'txtTeam'");
    target.txtTeam = finder.castView(view, R.id.img_world_tour_rival_team, "field 'txtTeam'");
    // Fields declared as plain View need no cast, so the found view is assigned as is.
    view = finder.findRequiredView(source, R.id.view_tour_team_bg, "field 'teamBackground'");
    target.teamBackground = view;
    view = finder.findRequiredView(source, R.id.img_world_tour_current_step_profile, "field 'imgProfile'");
    target.imgProfile = finder.castView(view, R.id.img_world_tour_current_step_profile, "field 'imgProfile'");
    view = finder.findRequiredView(source, R.id.bg_glow_tour, "field 'viewGlow'");
    target.viewGlow = view;
    view = finder.findRequiredView(source, R.id.txt_locker, "field 'txtLock'");
    target.txtLock = view;
    view = finder.findRequiredView(source, R.id.lyt_locker_bg, "field 'viewLockBackground'");
    target.viewLockBackground = view;
  }

  /**
   * Nulls every bound field so the target stops holding the views once unbound.
   */
  @Override public void unbind(T target) {
    target.imgFlag = null;
    target.txtTeam = null;
    target.teamBackground = null;
    target.imgProfile = null;
    target.viewGlow = null;
    target.txtLock = null;
    target.viewLockBackground = null;
  }
}

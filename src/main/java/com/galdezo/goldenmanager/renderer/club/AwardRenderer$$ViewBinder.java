/*
 * Connects an AwardRenderer's view fields to the views with matching ids in the given source, and
 * clears those fields again. findRequiredView fails the bind when an id is absent, so the row
 * layout must contain all seven ids. castView gives each found view the type of its field. The
 * renderer's bind must not run before this bind has filled the fields.
 */
package com.galdezo.goldenmanager.renderer.club;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class AwardRenderer$$ViewBinder<T extends AwardRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The value is assigned without castView because the positionColor field is declared as a
    // plain View.
    view = finder.findRequiredView(source, R.id.view_lateral_position_color, "field 'positionColor'");
    target.positionColor = view;
    view = finder.findRequiredView(source, R.id.img_trophy, "field 'imgTrophy'");
    target.imgTrophy = finder.castView(view, R.id.img_trophy, "field 'imgTrophy'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txt_place, "field 'txtPlace'");
    target.txtPlace = finder.castView(view, R.id.txt_place, "field 'txtPlace'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_division_icon, "field 'txtDivisionIcon'");
    target.txtDivisionIcon = finder.castView(view, R.id.txt_division_icon, "field 'txtDivisionIcon'");
    view = finder.findRequiredView(source, R.id.txt_division, "field 'txtDivision'");
    target.txtDivision = finder.castView(view, R.id.txt_division, "field 'txtDivision'");
  }

  /**
   * After unbind, every field is null, so the renderer must not touch them until the next bind.
   */
  @Override public void unbind(T target) {
    target.positionColor = null;
    target.imgTrophy = null;
    target.txtType = null;
    target.txtPlace = null;
    target.txtDate = null;
    target.txtDivisionIcon = null;
    target.txtDivision = null;
  }
}

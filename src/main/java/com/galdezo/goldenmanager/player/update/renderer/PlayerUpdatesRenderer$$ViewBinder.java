/*
 * Copies the views of one inflated row into the fields of a PlayerUpdatesRenderer, looking each
 * one up by its resource id, and clears those fields again on unbind. Every lookup uses
 * findOptionalView, so a row layout that lacks an id does not fail the lookup. That matters
 * because the same field set is bound against six different row layouts.
 */
package com.galdezo.goldenmanager.player.update.renderer;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class PlayerUpdatesRenderer$$ViewBinder<T extends PlayerUpdatesRenderer> implements ButterKnife.ViewBinder<T> {
  /**
   * For each of the twelve ids, it finds the view under source and casts it to the field's
   * declared type. The field-name string is only used to describe a failed cast. Fields whose ids
   * are absent from this layout are left null, so the renderer may touch only the fields its row
   * type's layout contains.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.row_update_player_header_image, null);
    target.imgHeader = finder.castView(view, R.id.row_update_player_header_image, "field 'imgHeader'");
    view = finder.findOptionalView(source, R.id.row_update_player_header_text, null);
    target.txtHeader = finder.castView(view, R.id.row_update_player_header_text, "field 'txtHeader'");
    view = finder.findOptionalView(source, R.id.txt_position, null);
    target.txtPosition = finder.castView(view, R.id.txt_position, "field 'txtPosition'");
    view = finder.findOptionalView(source, R.id.img_player, null);
    target.imgPlayer = finder.castView(view, R.id.img_player, "field 'imgPlayer'");
    view = finder.findOptionalView(source, R.id.txt_name, null);
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findOptionalView(source, R.id.img_star, null);
    target.imgStar = finder.castView(view, R.id.img_star, "field 'imgStar'");
    view = finder.findOptionalView(source, R.id.txt_lvl, null);
    target.txtLvl = finder.castView(view, R.id.txt_lvl, "field 'txtLvl'");
    view = finder.findOptionalView(source, R.id.txt_attack, null);
    target.txtAttack = finder.castView(view, R.id.txt_attack, "field 'txtAttack'");
    view = finder.findOptionalView(source, R.id.txt_pass, null);
    target.txtPass = finder.castView(view, R.id.txt_pass, "field 'txtPass'");
    view = finder.findOptionalView(source, R.id.txt_defense, null);
    target.txtDefense = finder.castView(view, R.id.txt_defense, "field 'txtDefense'");
    view = finder.findOptionalView(source, R.id.txt_age, null);
    target.txtAge = finder.castView(view, R.id.txt_age, "field 'txtAge'");
    view = finder.findOptionalView(source, R.id.txt_empty, null);
    target.txtEmpty = finder.castView(view, R.id.txt_empty, "field 'txtEmpty'");
  }

  /**
   * Sets the same twelve fields to null so the renderer stops holding views once the row is
   * released.
   */
  @Override public void unbind(T target) {
    target.imgHeader = null;
    target.txtHeader = null;
    target.txtPosition = null;
    target.imgPlayer = null;
    target.txtName = null;
    target.imgStar = null;
    target.txtLvl = null;
    target.txtAttack = null;
    target.txtPass = null;
    target.txtDefense = null;
    target.txtAge = null;
    target.txtEmpty = null;
  }
}

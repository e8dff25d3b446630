/*
 * Binds and unbinds the view fields of SquadAdapter.ViewHolder for ButterKnife. inject looks up
 * each field's view by id in the source through the Finder and casts it to the field's type. reset
 * sets every one of those fields back to null.
 */
package com.galdezo.goldenmanager.adapter.lineup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class SquadAdapter$ViewHolder$$ViewInjector {
  /**
   * Reached through ButterKnife.inject in the ViewHolder constructor, with the freshly inflated
   * row_squad_player view as source. findRequiredView fails with the quoted field description when
   * an id is absent. A view of another class makes the cast throw ClassCastException. Any field
   * added to the ViewHolder needs a matching line here and in reset.
   */
  public static void inject(ButterKnife.Finder finder, final SquadAdapter.ViewHolder target, Object source) {
    target.subHeader = (LinearLayout) finder.findRequiredView(source, R.id.sub_header, "field 'subHeader'");
    target.imgStarter = (ImageView) finder.findRequiredView(source, R.id.img_starter, "field 'imgStarter'");
    target.imgPlayer = (ImageView) finder.findRequiredView(source, R.id.img_player, "field 'imgPlayer'");
    target.txtPosition = (TextView) finder.findRequiredView(source, R.id.txt_position, "field 'txtPosition'");
    target.txtName = (TextView) finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.imgRedCard = (ImageView) finder.findRequiredView(source, R.id.img_red_card, "field 'imgRedCard'");
    target.imgCaptain = (ImageView) finder.findRequiredView(source, R.id.img_captain, "field 'imgCaptain'");
    target.imgInjury = (ImageView) finder.findRequiredView(source, R.id.img_injury, "field 'imgInjury'");
    target.imgStar = (ImageView) finder.findRequiredView(source, R.id.img_star, "field 'imgStar'");
    target.txtLevel = (TextView) finder.findRequiredView(source, R.id.txt_level, "field 'txtLevel'");
    target.txtLevelAttack = (TextView) finder.findRequiredView(source, R.id.txt_level_attack, "field 'txtLevelAttack'");
    target.txtLevelPass = (TextView) finder.findRequiredView(source, R.id.txt_level_pass, "field 'txtLevelPass'");
    target.txtLevelDefense = (TextView) finder.findRequiredView(source, R.id.txt_level_defense, "field 'txtLevelDefense'");
    target.txtAge = (TextView) finder.findRequiredView(source, R.id.txt_age, "field 'txtAge'");
  }

  /**
   * Drops every view reference, so a ViewHolder that is still held no longer keeps the row's views
   * reachable.
   */
  public static void reset(SquadAdapter.ViewHolder target) {
    target.subHeader = null;
    target.imgStarter = null;
    target.imgPlayer = null;
    target.txtPosition = null;
    target.txtName = null;
    target.imgRedCard = null;
    target.imgCaptain = null;
    target.imgInjury = null;
    target.imgStar = null;
    target.txtLevel = null;
    target.txtLevelAttack = null;
    target.txtLevelPass = null;
    target.txtLevelDefense = null;
    target.txtAge = null;
  }
}

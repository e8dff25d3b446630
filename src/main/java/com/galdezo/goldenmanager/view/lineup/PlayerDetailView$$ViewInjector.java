/*
 * Binds the widgets of a PlayerDetailView to its package-private fields and wires its two click
 * handlers. inject fills each field from finder.a with a layout id, casting the result to the
 * field's declared type, and reset sets the same fields back to null. The class reads and writes
 * the target's fields directly, so it must stay in the same package as PlayerDetailView. Any
 * PlayerDetailView method that touches these fields needs inject to have run first.
 */
package com.galdezo.goldenmanager.view.lineup;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class PlayerDetailView$$ViewInjector {
  /**
   * Each assignment casts the value that finder.a returns for one R.id to the field's declared
   * widget type, so a layout whose view at that id has another class makes the cast throw
   * ClassCastException. The third argument is a text naming the field and, for the last two ids,
   * the handler method too.
   */
  public static void inject(ButterKnife.Finder finder, final PlayerDetailView target, Object source) {
    target.positionText = (android.widget.TextView) finder.a(source, R.id.txt_position, "field 'txtPosition'");
    target.positionNameText = (android.widget.TextView) finder.a(source, R.id.txt_position_name, "field 'txtPositionName'");
    target.ageText = (android.widget.TextView) finder.a(source, R.id.txt_age, "field 'txtAge'");
    target.levelText = (android.widget.TextView) finder.a(source, R.id.txt_lvl, "field 'txtLVL'");
    target.attackText = (android.widget.TextView) finder.a(source, R.id.txt_attack, "field 'txtAttack'");
    target.passText = (android.widget.TextView) finder.a(source, R.id.txt_pass, "field 'txtPass'");
    target.defenseText = (android.widget.TextView) finder.a(source, R.id.txt_defense, "field 'txtDefense'");
    target.levelTypeText = (android.widget.TextView) finder.a(source, R.id.txt_lvl_type, "field 'txtLVLType'");
    target.priceText = (android.widget.TextView) finder.a(source, R.id.txt_price, "field 'txtPrice'");
    target.heightText = (android.widget.TextView) finder.a(source, R.id.txt_height, "field 'txtHeight'");
    target.weightText = (android.widget.TextView) finder.a(source, R.id.txt_weight, "field 'txtWeight'");
    target.footText = (android.widget.TextView) finder.a(source, R.id.txt_foot, "field 'txtFoot'");
    target.nameText = (android.widget.TextView) finder.a(source, R.id.txt_name, "field 'txtName'");
    target.starImage = (android.widget.ImageView) finder.a(source, R.id.img_star, "field 'imgStar'");
    target.playerImage = (android.widget.ImageView) finder.a(source, R.id.img_player, "field 'imgPlayer'");
    target.starterImage = (android.widget.ImageView) finder.a(source, R.id.img_starter, "field 'imgStarter'");
    target.flagImage = (android.widget.ImageView) finder.a(source, R.id.img_flag, "field 'imgFlag'");
    target.footImage = (android.widget.ImageView) finder.a(source, R.id.img_foot, "field 'imgFoot'");
    target.viewFlipper = (android.widget.ViewFlipper) finder.a(source, R.id.view_flipper, "field 'viewFlipper'");
    target.detailLayout = (android.view.View) finder.a(source, R.id.lyt_player_detail, "field 'lytPlayerDetail'");
    target.cardText = (android.widget.TextView) finder.a(source, R.id.txt_card, "field 'txtCard'");
    target.severityText = (android.widget.TextView) finder.a(source, R.id.txt_severity, "field 'txtSeverity'");
    target.injuryText = (android.widget.TextView) finder.a(source, R.id.txt_injury, "field 'txtInjury'");
    target.injuryTimeText = (android.widget.TextView) finder.a(source, R.id.txt_injury_time, "field 'txtInjuryTime'");
    target.extraActionPriceText = (android.widget.TextView) finder.a(source, R.id.txt_extra_action_price, "field 'txtExtraActionPrice'");
    target.extraActionTitleText = (android.widget.TextView) finder.a(source, R.id.txt_extra_action_title, "field 'txtExtraActionTitle'");
    target.positionLayout = (android.view.View) finder.a(source, R.id.lyt_player_position, "field 'lytPlayerPosition'");
    // The last two views go through this local first because each one is both stored in a field
    // and given a click listener.
    View view;
    view = (android.view.View) finder.a(source, R.id.field_position_view, "field 'fieldPositionsView' and method 'onFieldClick'");
    // The view is cast to FieldPositionsView only for the field; the listener is attached through
    // the plain View reference on the next statement.
    target.fieldPositionsView = (com.galdezo.goldenmanager.view.lineup.FieldPositionsView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // The overriding a ignores its view argument and reaches the PlayerDetailView through
        // target, which is final so this anonymous class can capture it.
        @Override public void a(
          android.view.View p0
        ) {
          target.openProfile();
        }
      });
    // A click on this row calls notifyExtraActionClicked, which does nothing unless an interaction
    // listener has been set.
    view = (android.view.View) finder.a(source, R.id.lyt_extra_action, "field 'lytExtraAction' and method 'onExtraActionClicked'");
    target.extraActionLayout = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void a(
          android.view.View p0
        ) {
          target.notifyExtraActionClicked();
        }
      });
  }

  /**
   * Nulls all 29 fields that inject assigns, in the same order. The click listeners attached in
   * inject are not removed from their views; only the target's references to those views are
   * dropped.
   */
  public static void reset(PlayerDetailView target) {
    target.positionText = null;
    target.positionNameText = null;
    target.ageText = null;
    target.levelText = null;
    target.attackText = null;
    target.passText = null;
    target.defenseText = null;
    target.levelTypeText = null;
    target.priceText = null;
    target.heightText = null;
    target.weightText = null;
    target.footText = null;
    target.nameText = null;
    target.starImage = null;
    target.playerImage = null;
    target.starterImage = null;
    target.flagImage = null;
    target.footImage = null;
    target.viewFlipper = null;
    target.detailLayout = null;
    target.cardText = null;
    target.severityText = null;
    target.injuryText = null;
    target.injuryTimeText = null;
    target.extraActionPriceText = null;
    target.extraActionTitleText = null;
    target.positionLayout = null;
    target.fieldPositionsView = null;
    target.extraActionLayout = null;
  }
}

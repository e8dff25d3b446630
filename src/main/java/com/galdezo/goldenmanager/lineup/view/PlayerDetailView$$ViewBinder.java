/*
 * Connects each player-detail view found under the given source to the matching field of a
 * PlayerDetailView, and clears those fields again on unbind. The first eight lookups are required,
 * so Butter Knife stops binding with an error if one of those IDs is absent. The remaining
 * twenty-four are optional lookups and leave their field null when the view is not in the
 * hierarchy. bind and unbind touch the same thirty-two fields, so a field added to one must be
 * added to the other.
 */
package com.galdezo.goldenmanager.lineup.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * The bound type may be PlayerDetailView or any subclass of it, because only its package-visible
 * fields are assigned.
 */
public class PlayerDetailView$$ViewBinder<T extends PlayerDetailView> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run against the current hierarchy, so any ViewStub whose views should be bound must
   * already be inflated when this runs.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This layout is stored as a plain View, so no cast is needed; the field only sets a
    // background resource.
    view = finder.findRequiredView(source, R.id.lyt_player_detail, "field 'lytPlayerDetail'");
    target.lytPlayerDetail = view;
    // castView checks that the found view has the field's type, and the description string names
    // the field in any error it reports.
    view = finder.findRequiredView(source, R.id.img_starter, "field 'imgStarter'");
    target.imgStarter = finder.castView(view, R.id.img_starter, "field 'imgStarter'");
    view = finder.findRequiredView(source, R.id.txt_position, "field 'txtPosition'");
    target.txtPosition = finder.castView(view, R.id.txt_position, "field 'txtPosition'");
    view = finder.findRequiredView(source, R.id.img_player, "field 'imgPlayer'");
    target.imgPlayer = finder.castView(view, R.id.img_player, "field 'imgPlayer'");
    view = finder.findRequiredView(source, R.id.img_flag, "field 'imgFlag'");
    target.imgFlag = finder.castView(view, R.id.img_flag, "field 'imgFlag'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_position_name, "field 'txtPositionName'");
    target.txtPositionName = finder.castView(view, R.id.txt_position_name, "field 'txtPositionName'");
    view = finder.findRequiredView(source, R.id.txt_age, "field 'txtAge'");
    target.txtAge = finder.castView(view, R.id.txt_age, "field 'txtAge'");
    // Views from here on live in stub layouts or optional parts of the layout, so a missing ID
    // gives a null field instead of an error, and castView passes that null through.
    view = finder.findOptionalView(source, R.id.txt_lvl, null);
    target.txtLVL = finder.castView(view, R.id.txt_lvl, "field 'txtLVL'");
    view = finder.findOptionalView(source, R.id.player_detail_stats_container, null);
    target.statsContainer = finder.castView(view, R.id.player_detail_stats_container, "field 'statsContainer'");
    view = finder.findOptionalView(source, R.id.txt_attack, null);
    target.txtAttack = finder.castView(view, R.id.txt_attack, "field 'txtAttack'");
    view = finder.findOptionalView(source, R.id.txt_pass, null);
    target.txtPass = finder.castView(view, R.id.txt_pass, "field 'txtPass'");
    view = finder.findOptionalView(source, R.id.txt_defense, null);
    target.txtDefense = finder.castView(view, R.id.txt_defense, "field 'txtDefense'");
    view = finder.findOptionalView(source, R.id.txt_lvl_type, null);
    target.txtLVLType = finder.castView(view, R.id.txt_lvl_type, "field 'txtLVLType'");
    view = finder.findOptionalView(source, R.id.txt_price, null);
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findOptionalView(source, R.id.txt_height, null);
    target.txtHeight = finder.castView(view, R.id.txt_height, "field 'txtHeight'");
    view = finder.findOptionalView(source, R.id.txt_weight, null);
    target.txtWeight = finder.castView(view, R.id.txt_weight, "field 'txtWeight'");
    view = finder.findOptionalView(source, R.id.txt_foot, null);
    target.txtFoot = finder.castView(view, R.id.txt_foot, "field 'txtFoot'");
    view = finder.findOptionalView(source, R.id.img_star, null);
    target.imgStar = finder.castView(view, R.id.img_star, "field 'imgStar'");
    view = finder.findOptionalView(source, R.id.img_foot, null);
    target.imgFoot = finder.castView(view, R.id.img_foot, "field 'imgFoot'");
    view = finder.findOptionalView(source, R.id.view_flipper, null);
    target.viewFlipper = finder.castView(view, R.id.view_flipper, "field 'viewFlipper'");
    view = finder.findOptionalView(source, R.id.txt_card, null);
    target.txtCard = finder.castView(view, R.id.txt_card, "field 'txtCard'");
    view = finder.findOptionalView(source, R.id.txt_severity, null);
    target.txtSeverity = finder.castView(view, R.id.txt_severity, "field 'txtSeverity'");
    view = finder.findOptionalView(source, R.id.txt_injury, null);
    target.txtInjury = finder.castView(view, R.id.txt_injury, "field 'txtInjury'");
    view = finder.findOptionalView(source, R.id.txt_injury_time, null);
    target.txtInjuryTime = finder.castView(view, R.id.txt_injury_time, "field 'txtInjuryTime'");
    view = finder.findOptionalView(source, R.id.txt_extra_action_price, null);
    target.txtExtraActionPrice = finder.castView(view, R.id.txt_extra_action_price, "field 'txtExtraActionPrice'");
    view = finder.findOptionalView(source, R.id.txt_extra_action_title, null);
    target.txtExtraActionTitle = finder.castView(view, R.id.txt_extra_action_title, "field 'txtExtraActionTitle'");
    // The position panel and the extra-action area are kept as plain Views, because only
    // visibility, background, enabled state and alpha are changed on them.
    view = finder.findOptionalView(source, R.id.lyt_player_position, null);
    target.lytPlayerPosition = view;
    view = finder.findOptionalView(source, R.id.field_position_view, null);
    target.fieldPositionsView = finder.castView(view, R.id.field_position_view, "field 'fieldPositionsView'");
    view = finder.findOptionalView(source, R.id.lyt_extra_action, null);
    target.lytExtraAction = view;
    view = finder.findOptionalView(source, R.id.lyt_money_value, null);
    target.lytMoneyValue = finder.castView(view, R.id.lyt_money_value, "field 'lytMoneyValue'");
    view = finder.findOptionalView(source, R.id.player_detail_compare_b, null);
    target.compareButton = finder.castView(view, R.id.player_detail_compare_b, "field 'compareButton'");
  }

  /**
   * Each field set in bind is nulled so the target no longer refers to the inflated views; any
   * later read of these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.lytPlayerDetail = null;
    target.imgStarter = null;
    target.txtPosition = null;
    target.imgPlayer = null;
    target.imgFlag = null;
    target.txtName = null;
    target.txtPositionName = null;
    target.txtAge = null;
    target.txtLVL = null;
    target.statsContainer = null;
    target.txtAttack = null;
    target.txtPass = null;
    target.txtDefense = null;
    target.txtLVLType = null;
    target.txtPrice = null;
    target.txtHeight = null;
    target.txtWeight = null;
    target.txtFoot = null;
    target.imgStar = null;
    target.imgFoot = null;
    target.viewFlipper = null;
    target.txtCard = null;
    target.txtSeverity = null;
    target.txtInjury = null;
    target.txtInjuryTime = null;
    target.txtExtraActionPrice = null;
    target.txtExtraActionTitle = null;
    target.lytPlayerPosition = null;
    target.fieldPositionsView = null;
    target.lytExtraAction = null;
    target.lytMoneyValue = null;
    target.compareButton = null;
  }
}

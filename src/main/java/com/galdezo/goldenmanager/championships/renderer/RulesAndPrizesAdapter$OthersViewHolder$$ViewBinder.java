/*
 * Connects a prize row for the entries after third place to the nine fields of
 * RulesAndPrizesAdapter.OthersViewHolder and clears them on unbind. Each required view is found by
 * id under source and cast to the field's declared type, and the quoted field names go with the
 * calls so a failed lookup or cast can name the field. All nine fields are cast; none is taken as
 * a plain View.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class RulesAndPrizesAdapter$OthersViewHolder$$ViewBinder<T extends RulesAndPrizesAdapter.OthersViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The holder's constructor reads txtMiniCupNormal's text colours right after ButterKnife.bind,
   * so that field has to be set by the time this method returns, as every field here is.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_prize_normal_position_normal_cftv, "field 'txtPositionNormal'");
    target.txtPositionNormal = finder.castView(view, R.id.row_prize_normal_position_normal_cftv, "field 'txtPositionNormal'");
    view = finder.findRequiredView(source, R.id.row_prize_normal_mini_cup_normal_cftv, "field 'txtMiniCupNormal'");
    target.txtMiniCupNormal = finder.castView(view, R.id.row_prize_normal_mini_cup_normal_cftv, "field 'txtMiniCupNormal'");
    view = finder.findRequiredView(source, R.id.row_prize_normal_classification_normal_cftv, "field 'txtClassificationCupNormal'");
    target.txtClassificationCupNormal = finder.castView(view, R.id.row_prize_normal_classification_normal_cftv, "field 'txtClassificationCupNormal'");
    // This id lacks the row_prize_normal prefix of the others but is bound the same way; the
    // holder declares the field as a TextView, so castView expects one.
    view = finder.findRequiredView(source, R.id.img_promotion_relegation_normal, "field 'txtImgPromotionRelegationNormal'");
    target.txtImgPromotionRelegationNormal = finder.castView(view, R.id.img_promotion_relegation_normal, "field 'txtImgPromotionRelegationNormal'");
    view = finder.findRequiredView(source, R.id.row_prize_normal_promotion_relegation_normal_cftv, "field 'txtPromotionRelegationNormal'");
    target.txtPromotionRelegationNormal = finder.castView(view, R.id.row_prize_normal_promotion_relegation_normal_cftv, "field 'txtPromotionRelegationNormal'");
    view = finder.findRequiredView(source, R.id.row_prize_normal_ingots_prize_normal_cftv, "field 'txtIngotsPrize'");
    target.txtIngotsPrize = finder.castView(view, R.id.row_prize_normal_ingots_prize_normal_cftv, "field 'txtIngotsPrize'");
    view = finder.findRequiredView(source, R.id.row_prize_normal_ingot_iv, "field 'ingotIcon'");
    target.ingotIcon = finder.castView(view, R.id.row_prize_normal_ingot_iv, "field 'ingotIcon'");
    view = finder.findRequiredView(source, R.id.row_prize_normal_money_prize_normal_cftv, "field 'txtMoneyPrizeNormal'");
    target.txtMoneyPrizeNormal = finder.castView(view, R.id.row_prize_normal_money_prize_normal_cftv, "field 'txtMoneyPrizeNormal'");
    view = finder.findRequiredView(source, R.id.row_prize_normal_relegation_normal_ll, "field 'layoutRelegationNormal'");
    target.layoutRelegationNormal = finder.castView(view, R.id.row_prize_normal_relegation_normal_ll, "field 'layoutRelegationNormal'");
  }

  /**
   * Clears all nine fields set in bind.
   */
  @Override public void unbind(T target) {
    target.txtPositionNormal = null;
    target.txtMiniCupNormal = null;
    target.txtClassificationCupNormal = null;
    target.txtImgPromotionRelegationNormal = null;
    target.txtPromotionRelegationNormal = null;
    target.txtIngotsPrize = null;
    target.ingotIcon = null;
    target.txtMoneyPrizeNormal = null;
    target.layoutRelegationNormal = null;
  }
}

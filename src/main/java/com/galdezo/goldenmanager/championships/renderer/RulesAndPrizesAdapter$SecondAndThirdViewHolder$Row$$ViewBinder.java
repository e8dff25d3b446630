/*
 * Connects the views of one place block, second or third, to a
 * RulesAndPrizesAdapter.SecondAndThirdViewHolder.Row and clears them on unbind. source is that
 * block's container rather than the whole row, so the same ids find different views for the second
 * and the third block. Each of the ten required views is cast to its field's declared type, with
 * the field named in the call. The holder's constructor runs this binding once per Row, right
 * after its own two containers are bound.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class RulesAndPrizesAdapter$SecondAndThirdViewHolder$Row$$ViewBinder<T extends RulesAndPrizesAdapter.SecondAndThirdViewHolder.Row> implements ButterKnife.ViewBinder<T> {
  /**
   * target is a plain Row object, not a ViewHolder; the binder only needs its fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_prize_second_third_item_info_champion_cftv, "field 'txtChampion'");
    target.txtChampion = finder.castView(view, R.id.row_prize_second_third_item_info_champion_cftv, "field 'txtChampion'");
    view = finder.findRequiredView(source, R.id.row_prize_second_third_item_info_ingots_prize_cftv, "field 'txtIngotsPrize'");
    target.txtIngotsPrize = finder.castView(view, R.id.row_prize_second_third_item_info_ingots_prize_cftv, "field 'txtIngotsPrize'");
    view = finder.findRequiredView(source, R.id.row_prize_second_third_item_info_ingots_prize_icon_iv, "field 'ingotsPrizeIcon'");
    target.ingotsPrizeIcon = finder.castView(view, R.id.row_prize_second_third_item_info_ingots_prize_icon_iv, "field 'ingotsPrizeIcon'");
    view = finder.findRequiredView(source, R.id.row_prize_second_third_item_info_money_prize_cftv, "field 'txtMoneyPrize'");
    target.txtMoneyPrize = finder.castView(view, R.id.row_prize_second_third_item_info_money_prize_cftv, "field 'txtMoneyPrize'");
    view = finder.findRequiredView(source, R.id.row_prize_second_third_item_info_money_prize_icon_iv, "field 'moneyPrizeIcon'");
    target.moneyPrizeIcon = finder.castView(view, R.id.row_prize_second_third_item_info_money_prize_icon_iv, "field 'moneyPrizeIcon'");
    view = finder.findRequiredView(source, R.id.row_prize_second_third_item_info_classification_cup_cftv, "field 'txtClassificationCup'");
    target.txtClassificationCup = finder.castView(view, R.id.row_prize_second_third_item_info_classification_cup_cftv, "field 'txtClassificationCup'");
    // The icon id is cast to TextView, matching the Row field type, since Row.bind rotates and
    // tints it as text.
    view = finder.findRequiredView(source, R.id.row_prize_second_third_item_info_promotion_relegation_icon_cftv, "field 'imgPromotionRelegation'");
    target.imgPromotionRelegation = finder.castView(view, R.id.row_prize_second_third_item_info_promotion_relegation_icon_cftv, "field 'imgPromotionRelegation'");
    view = finder.findRequiredView(source, R.id.row_prize_second_third_item_info_promotion_relegation_cftv, "field 'txtPromotionRelegation'");
    target.txtPromotionRelegation = finder.castView(view, R.id.row_prize_second_third_item_info_promotion_relegation_cftv, "field 'txtPromotionRelegation'");
    view = finder.findRequiredView(source, R.id.row_prize_second_third_item_info_classification_ll, "field 'layoutClassification'");
    target.layoutClassification = finder.castView(view, R.id.row_prize_second_third_item_info_classification_ll, "field 'layoutClassification'");
    view = finder.findRequiredView(source, R.id.row_prize_second_third_item_info_relegation_ll, "field 'layoutRelegation'");
    target.layoutRelegation = finder.castView(view, R.id.row_prize_second_third_item_info_relegation_ll, "field 'layoutRelegation'");
  }

  /**
   * Clears the ten fields set in bind; unlike the first-place binder there is no carpet field
   * here.
   */
  @Override public void unbind(T target) {
    target.txtChampion = null;
    target.txtIngotsPrize = null;
    target.ingotsPrizeIcon = null;
    target.txtMoneyPrize = null;
    target.moneyPrizeIcon = null;
    target.txtClassificationCup = null;
    target.imgPromotionRelegation = null;
    target.txtPromotionRelegation = null;
    target.layoutClassification = null;
    target.layoutRelegation = null;
  }
}

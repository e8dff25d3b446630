/*
 * Points the widget fields of a RulesAndPrizesRenderer at the views of one row and later clears
 * them. inject assigns each field the value finder.a returns for the given source and one R.id
 * constant, casting to TextView, ImageView or LinearLayout where the field's type needs it. reset
 * sets the same fields back to null. The renderer's createView calls ButterKnife.inject on itself
 * with each newly inflated row, so these fields always describe the row created most recently.
 */
package com.galdezo.goldenmanager.renderer.competitions;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class RulesAndPrizesRenderer$$ViewInjector {
  /**
   * Assigns all 27 renderer fields in one pass, each from its own id, so a field and its id must
   * stay paired. The renderer's bind methods then read these fields without any null checks.
   */
  public static void inject(ButterKnife.Finder finder, RulesAndPrizesRenderer target, Object source) {
    target.headerText = (TextView) finder.a(source, R.id.txt_header);
    target.rulesText = (TextView) finder.a(source, R.id.txt_rules_text);
    target.positionText = (TextView) finder.a(source, R.id.txt_position);
    target.trophyImage = (ImageView) finder.a(source, R.id.img_trophy);
    target.firstText = (TextView) finder.a(source, R.id.txt_first_text);
    target.prizeText = (TextView) finder.a(source, R.id.txt_prize);
    target.ingotsPrizeText = (TextView) finder.a(source, R.id.txt_ingots_prize);
    target.moneyPrizeText = (TextView) finder.a(source, R.id.txt_money_prize);
    target.miniCupText = (TextView) finder.a(source, R.id.txt_mini_cup);
    target.classificationCupText = (TextView) finder.a(source, R.id.txt_classification_cup);
    // positionColorView, the separator views and positionColorNormalView are declared as plain
    // View, so their values are stored without a cast.
    target.positionColorView = finder.a(source, R.id.position_color);
    target.promotionRelegationIcon = (TextView) finder.a(source, R.id.img_promotion_relegation);
    target.promotionRelegationText = (TextView) finder.a(source, R.id.txt_promotion_relegation);
    target.separatorView0 = finder.a(source, R.id.view_separator_0);
    target.separatorView1 = finder.a(source, R.id.view_separator_1);
    target.separatorView2 = finder.a(source, R.id.view_separator_2);
    target.classificationLayout = (LinearLayout) finder.a(source, R.id.layout_classification);
    target.relegationLayout = (LinearLayout) finder.a(source, R.id.layout_relegation);
    target.positionColorNormalView = finder.a(source, R.id.position_color_normal);
    target.separatorViewNormal = finder.a(source, R.id.view_separator_normal);
    target.positionTextNormal = (TextView) finder.a(source, R.id.txt_position_normal);
    target.miniCupTextNormal = (TextView) finder.a(source, R.id.txt_mini_cup_normal);
    target.classificationTextNormal = (TextView) finder.a(source, R.id.txt_classification_normal);
    target.promotionRelegationIconNormal = (TextView) finder.a(source, R.id.img_promotion_relegation_normal);
    target.promotionRelegationTextNormal = (TextView) finder.a(source, R.id.txt_promotion_relegation_normal);
    target.moneyPrizeTextNormal = (TextView) finder.a(source, R.id.txt_money_prize_normal);
    target.relegationLayoutNormal = (LinearLayout) finder.a(source, R.id.layout_relegation_normal);
  }

  /**
   * Nulls exactly the fields that inject sets, in the same order, so after a reset the renderer
   * keeps no reference to the widgets it was bound to.
   */
  public static void reset(RulesAndPrizesRenderer target) {
    target.headerText = null;
    target.rulesText = null;
    target.positionText = null;
    target.trophyImage = null;
    target.firstText = null;
    target.prizeText = null;
    target.ingotsPrizeText = null;
    target.moneyPrizeText = null;
    target.miniCupText = null;
    target.classificationCupText = null;
    target.positionColorView = null;
    target.promotionRelegationIcon = null;
    target.promotionRelegationText = null;
    target.separatorView0 = null;
    target.separatorView1 = null;
    target.separatorView2 = null;
    target.classificationLayout = null;
    target.relegationLayout = null;
    target.positionColorNormalView = null;
    target.separatorViewNormal = null;
    target.positionTextNormal = null;
    target.miniCupTextNormal = null;
    target.classificationTextNormal = null;
    target.promotionRelegationIconNormal = null;
    target.promotionRelegationTextNormal = null;
    target.moneyPrizeTextNormal = null;
    target.relegationLayoutNormal = null;
  }
}

/*
 * Connects a first-place prize row's views to the fields of RulesAndPrizesAdapter.FirstViewHolder
 * and disconnects them again. bind asks the finder for each required view by its id inside source
 * and, for the typed fields, casts it to the field's declared type through castView. The quoted
 * field description goes with each call so the finder can name the field if a view is missing or
 * of the wrong type. unbind sets the same eleven fields to null so the holder stops holding the
 * views. The holder's constructor triggers this binding through ButterKnife.bind, so the fields
 * are set before any of its bind calls.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class RulesAndPrizesAdapter$FirstViewHolder$$ViewBinder<T extends RulesAndPrizesAdapter.FirstViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single view variable; the order of lookups does not matter because
   * every field is set on its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_prize_first_champion_cftv, "field 'txtChampion'");
    target.txtChampion = finder.castView(view, R.id.row_prize_first_champion_cftv, "field 'txtChampion'");
    view = finder.findRequiredView(source, R.id.row_prize_first_ingots_prize_cftv, "field 'txtIngotsPrize'");
    target.txtIngotsPrize = finder.castView(view, R.id.row_prize_first_ingots_prize_cftv, "field 'txtIngotsPrize'");
    view = finder.findRequiredView(source, R.id.row_prize_first_ingots_prize_icon_iv, "field 'ingotsPrizeIcon'");
    target.ingotsPrizeIcon = finder.castView(view, R.id.row_prize_first_ingots_prize_icon_iv, "field 'ingotsPrizeIcon'");
    view = finder.findRequiredView(source, R.id.row_prize_first_money_prize_cftv, "field 'txtMoneyPrize'");
    target.txtMoneyPrize = finder.castView(view, R.id.row_prize_first_money_prize_cftv, "field 'txtMoneyPrize'");
    view = finder.findRequiredView(source, R.id.row_prize_first_money_prize_icon_iv, "field 'moneyPrizeIcon'");
    target.moneyPrizeIcon = finder.castView(view, R.id.row_prize_first_money_prize_icon_iv, "field 'moneyPrizeIcon'");
    view = finder.findRequiredView(source, R.id.row_prize_first_classification_cup_cftv, "field 'txtClassificationCup'");
    target.txtClassificationCup = finder.castView(view, R.id.row_prize_first_classification_cup_cftv, "field 'txtClassificationCup'");
    // The promotion/relegation icon id is cast to the field's declared type, which the holder
    // declares as TextView, so the id must name a TextView in the layout.
    view = finder.findRequiredView(source, R.id.row_prize_first_promotion_relegation_icon_cftv, "field 'imgPromotionRelegation'");
    target.imgPromotionRelegation = finder.castView(view, R.id.row_prize_first_promotion_relegation_icon_cftv, "field 'imgPromotionRelegation'");
    view = finder.findRequiredView(source, R.id.row_prize_first_promotion_relegation_cftv, "field 'txtPromotionRelegation'");
    target.txtPromotionRelegation = finder.castView(view, R.id.row_prize_first_promotion_relegation_cftv, "field 'txtPromotionRelegation'");
    view = finder.findRequiredView(source, R.id.row_prize_first_classification_ll, "field 'layoutClassification'");
    target.layoutClassification = finder.castView(view, R.id.row_prize_first_classification_ll, "field 'layoutClassification'");
    view = finder.findRequiredView(source, R.id.row_prize_first_relegation_ll, "field 'layoutRelegation'");
    target.layoutRelegation = finder.castView(view, R.id.row_prize_first_relegation_ll, "field 'layoutRelegation'");
    // carpet is a plain View field, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.row_prize_first_carpet_v, "field 'carpet'");
    target.carpet = view;
  }

  /**
   * Every field bound above is cleared here; a field added to bind needs a matching line here.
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
    target.carpet = null;
  }
}

/*
 * Looks up each child view that MoneyView needs by resource id inside the source and stores it in
 * the matching field of the target, then clears those fields again on unbind. Seven lookups use
 * findRequiredView, which fails with the quoted field name when the view is absent. The offers
 * flag uses findOptionalView instead, so that field may end up null when the inflated layout has
 * no such view. MoneyView's setOffersVisibility checks for that null.
 */
package com.galdezo.goldenmanager.view.actionbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MoneyView$$ViewBinder<T extends MoneyView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: find the view by id, then cast it to the field's type. The quoted
   * field name only labels errors.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_text, "field 'moneyTitleView'");
    target.moneyTitleView = (CustomFontTextView) finder.castView(view, R.id.money_text, "field 'moneyTitleView'");
    view = finder.findRequiredView(source, R.id.ingots_text, "field 'ingotsTitleView'");
    target.ingotsTitleView = (CustomFontTextView) finder.castView(view, R.id.ingots_text, "field 'ingotsTitleView'");
    view = finder.findRequiredView(source, R.id.ab_money_ingots_money_fl, "field 'moneyParentContainer'");
    target.moneyParentContainer = (ViewGroup) finder.castView(view, R.id.ab_money_ingots_money_fl, "field 'moneyParentContainer'");
    view = finder.findRequiredView(source, R.id.money_section_money, "field 'moneyContainer'");
    target.moneyContainer = (ViewGroup) finder.castView(view, R.id.money_section_money, "field 'moneyContainer'");
    view = finder.findRequiredView(source, R.id.money_section_ingots, "field 'ingotsContainer'");
    target.ingotsContainer = (ViewGroup) finder.castView(view, R.id.money_section_ingots, "field 'ingotsContainer'");
    view = finder.findRequiredView(source, R.id.money_image, "field 'moneyImage'");
    target.moneyImage = (ImageView) finder.castView(view, R.id.money_image, "field 'moneyImage'");
    view = finder.findRequiredView(source, R.id.ingots_image, "field 'ingotImage'");
    target.ingotImage = (ImageView) finder.castView(view, R.id.ingots_image, "field 'ingotImage'");
    // This lookup is optional, so a layout without the offers flag leaves the field null instead
    // of failing the bind.
    view = finder.findOptionalView(source, R.id.ab_money_ingots_offers_flag, null);
    target.offersFlag = (ImageView) finder.castView(view, R.id.ab_money_ingots_offers_flag, "field 'offersFlag'");
  }

  /**
   * Nulls all eight fields so the target stops holding its child views. Any later MoneyView call
   * that touches them would hit a null.
   */
  @Override public void unbind(T target) {
    target.moneyTitleView = null;
    target.ingotsTitleView = null;
    target.moneyParentContainer = null;
    target.moneyContainer = null;
    target.ingotsContainer = null;
    target.moneyImage = null;
    target.ingotImage = null;
    target.offersFlag = null;
  }
}

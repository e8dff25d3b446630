/*
 * Fills and clears the five view fields of an IngotShopRenderer. inject casts the finder's result
 * for each layout id to ImageView or CustomFontTextView and passes a quoted field label with each
 * lookup.
 */
package com.galdezo.goldenmanager.renderer.shop;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class IngotShopRenderer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.renderer.shop.IngotShopRenderer target, Object source) {
    target.ingotImage = (android.widget.ImageView) finder.a(source, R.id.row_ingot_image, "field 'imageView'");
    target.quantityView = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.a(source, R.id.row_ingot_quantity, "field 'quantityView'");
    target.priceView = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.a(source, R.id.row_ingot_price, "field 'priceView'");
    target.pastValueView = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.a(source, R.id.txt_past_value, "field 'txtPastValue'");
    target.flagView = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.a(source, R.id.txt_flag, "field 'txtFlag'");
  }

  /**
   * Nulls every injected field. IngotShopRenderer.bindView does not check for null, so it must not
   * run on this target again until inject has run.
   */
  public static void reset(com.galdezo.goldenmanager.renderer.shop.IngotShopRenderer target) {
    target.ingotImage = null;
    target.quantityView = null;
    target.priceView = null;
    target.pastValueView = null;
    target.flagView = null;
  }
}

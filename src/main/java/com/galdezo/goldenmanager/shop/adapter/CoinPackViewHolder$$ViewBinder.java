/*
 * Wires a CoinPackViewHolder's fields to views in a row: bind looks up each id in source through
 * the Finder and stores the view, and unbind clears the same eight fields.
 */
package com.galdezo.goldenmanager.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class CoinPackViewHolder$$ViewBinder<T extends com.galdezo.goldenmanager.shop.adapter.CoinPackViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the layout has no view with this id,
        // so the row layout must contain all eight ids.
        view = finder.findRequiredView(source, R.id.row_ingot_image, "field 'imageView'");
        // castView checks that the found view fits the field's type and reports the field name
        // when it does not.
        target.imageView = (ImageView) finder.castView(view, R.id.row_ingot_image, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.img_ingots, "field 'imgIngots'");
        target.imgIngots = (ImageView) finder.castView(view, R.id.img_ingots, "field 'imgIngots'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        // container is declared as a plain View, so it is stored without a cast.
        target.container = view;
        view = finder.findRequiredView(source, R.id.price_container, "field 'priceContainer'");
        target.priceContainer = (LinearLayout) finder.castView(view, R.id.price_container, "field 'priceContainer'");
        view = finder.findRequiredView(source, R.id.row_ingot_quantity, "field 'quantityView'");
        target.quantityView = (CustomFontTextView) finder.castView(view, R.id.row_ingot_quantity, "field 'quantityView'");
        view = finder.findRequiredView(source, R.id.row_ingot_price, "field 'priceView'");
        target.priceView = (CustomFontTextView) finder.castView(view, R.id.row_ingot_price, "field 'priceView'");
        view = finder.findRequiredView(source, R.id.txt_past_value, "field 'txtPastValue'");
        target.txtPastValue = (CustomFontTextView) finder.castView(view, R.id.txt_past_value, "field 'txtPastValue'");
        view = finder.findRequiredView(source, R.id.txt_flag, "field 'txtFlag'");
        target.txtFlag = (CustomFontTextView) finder.castView(view, R.id.txt_flag, "field 'txtFlag'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views once it is unbound.
        target.imageView = null;
        target.imgIngots = null;
        target.container = null;
        target.priceContainer = null;
        target.quantityView = null;
        target.priceView = null;
        target.txtPastValue = null;
        target.txtFlag = null;
    }
}

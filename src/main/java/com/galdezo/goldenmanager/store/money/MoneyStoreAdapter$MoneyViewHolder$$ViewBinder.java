/*
 * Connects the fields of a MoneyViewHolder to views inside a row layout. bind looks up each view
 * by id in the source and casts it to the field's type, and unbind clears the same five fields.
 * The four views found through findRequiredView must be present in the row. txtFlag is looked up
 * as optional, so it can be null in a layout that lacks the banner.
 */
package com.galdezo.goldenmanager.store.money;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * MoneyStoreAdapter$MoneyViewHolder$$ViewBinder class implements ViewBinder {@link ButterKnife.ViewBinder}.
 */
public class MoneyStoreAdapter$MoneyViewHolder$$ViewBinder<T extends MoneyStoreAdapter.MoneyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string passed with each id names the target field, so a missing view or a failed
        // cast can be reported against that field.
        view = (View) finder.findRequiredView(source, R.id.row_money_store_image_iv, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.row_money_store_image_iv, "field 'imageView'");
        view = (View) finder.findRequiredView(source, R.id.row_money_store_prize_container_fl, "field 'priceContainer'");
        target.priceContainer = (FrameLayout) finder.castView(view, R.id.row_money_store_prize_container_fl, "field 'priceContainer'");
        view = (View) finder.findRequiredView(source, R.id.row_money_store_amount_cftv, "field 'amount'");
        target.amount = (CustomFontTextView) finder.castView(view, R.id.row_money_store_amount_cftv, "field 'amount'");
        view = (View) finder.findRequiredView(source, R.id.row_money_store_prize_cftv, "field 'price'");
        target.price = (CustomFontTextView) finder.castView(view, R.id.row_money_store_prize_cftv, "field 'price'");
        // A null description marks the banner as optional, and MoneyViewHolder.bind checks txtFlag
        // for null before using it.
        view = (View) finder.findOptionalView(source, R.id.row_money_store_banner_cftv, null);
        target.txtFlag = (CustomFontTextView) finder.castView(view, R.id.row_money_store_banner_cftv, "field 'txtFlag'");
    }

    /**
     * Clears every view reference set by bind, so the holder does not keep the row's views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.priceContainer = null;
        target.amount = null;
        target.price = null;
        target.txtFlag = null;
    }
}

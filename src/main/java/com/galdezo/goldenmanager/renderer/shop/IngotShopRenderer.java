/*
 * Shows one ingot pack in a shop row. bindView turns the pack's SKU into an ingot quantity, then
 * looks up a GlobalHelper.IngotPack by that quantity, which gives the image, the past value and an
 * optional flag. The price text comes straight from the Pack. createView sets the view fields on
 * this instance, so bindView must follow createView on the same renderer.
 */
package com.galdezo.goldenmanager.renderer.shop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.shop.Pack;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class IngotShopRenderer implements MultiWonder<Pack> {
    @InjectView(R.id.row_ingot_image) ImageView ingotImage;
    @InjectView(R.id.row_ingot_quantity) CustomFontTextView quantityView;
    @InjectView(R.id.row_ingot_price) CustomFontTextView priceView;
    @InjectView(R.id.txt_past_value) CustomFontTextView pastValueView;
    @InjectView(R.id.txt_flag) CustomFontTextView flagView;

    @Override public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_shop_ingot, parent, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override public void bindView(Context context, Pack aPack, int position, int viewType) {
        String sku = aPack.getSku();
        Resources res = context.getResources();
        int quantity = GMUtils.getIngotQuantity(sku);
        // The default-locale instance groups digits, so a quantity of 12000 shows as 12,000 in an
        // English locale and as 12.000 in a German one.
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        String formatted = df.format(quantity);
        GlobalHelper.IngotPack pack = GlobalHelper.IngotPack.fromQuantity(quantity);

        // A zero or negative past value hides the view with INVISIBLE, which keeps its space in
        // the layout, unlike the flag below.
        int isPastValVisibile = pack.pastValue > 0 ? View.VISIBLE : View.INVISIBLE;
        pastValueView.setVisibility(isPastValVisibile);
        pastValueView.setText(String.valueOf(pack.pastValue));

        boolean isFlagVisible = pack.flag != null;
        // The flag's background and text are set only when a flag exists. With no flag the view is
        // hidden with GONE, so text left from an earlier bind is not seen.
        if (isFlagVisible) {
            flagView.setBackgroundResource(pack.flag.backgroundRes);
            flagView.setText(res.getString(pack.flag.textRes));
        }
        int flagVisibility = isFlagVisible ? View.VISIBLE : View.GONE;
        flagView.setVisibility(flagVisibility);

        quantityView.setText(formatted);
        Drawable image = res.getDrawable(pack.imageRes);
        ingotImage.setImageDrawable(image);
        String price = String.valueOf(aPack.getPrice());
        priceView.setText(price);
    }

    @Override public IngotShopRenderer newRenderer() {
        return new IngotShopRenderer();
    }

    @Override public int getItemCount() {
        return 1;
    }

    @Override public int viewTypeFor(Pack item) {
        return 0;
    }
}

/*
 * Renders one ingot pack as a single shop row. inflate builds the row layout and binds the
 * annotated view fields through ButterKnife. bind then fills those fields from an IngotPack: the
 * formatted ingot count, the price, an optional past value, an optional flag and an image chosen
 * by row position. bind writes to fields that inflate sets, so inflate must run first, and
 * newInstance gives each row its own renderer holding its own views.
 */
package com.galdezo.goldenmanager.ingotshop.renderer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.pojos.shop.IngotPack;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class IngotShopRenderer implements MultiWonder<IngotPack, IngotShopRenderer> {

    @Bind(R.id.row_ingot_image) ImageView imageView;
    @Bind(R.id.row_ingot_quantity) CustomFontTextView quantityView;
    @Bind(R.id.row_ingot_price) CustomFontTextView priceView;
    @Bind(R.id.txt_past_value) CustomFontTextView txtPastValue;
    @Bind(R.id.txt_flag) CustomFontTextView txtFlag;

    @Override public void bind(Context context, IngotPack object, int viewType, int position) {
        Resources res = context.getResources();
        // Formats with the default locale's digit grouping, so 1500 ingots shows as "1,500" in an
        // English locale.
        String quantity = ((DecimalFormat) NumberFormat.getInstance(Locale.getDefault())).format(
                object.getIngots());

        boolean hasPastValue = object.getPastValue() > 0;
        // INVISIBLE keeps the past value's space in the row, so a zero or negative value leaves
        // the layout unchanged even though its text is still set.
        txtPastValue.setVisibility(hasPastValue ? View.VISIBLE : View.INVISIBLE);
        txtPastValue.setText(String.valueOf(object.getPastValue()));

        boolean hasFlag = object.getPackFlag() != null;
        if (hasFlag) {
            txtFlag.setBackgroundResource(object.getPackFlag().bgDrawableId);
            txtFlag.setText(res.getString(object.getPackFlag().messageId));
        }
        // Unlike the past value, GONE removes the flag's space entirely when the pack has no flag.
        txtFlag.setVisibility(hasFlag ? View.VISIBLE : View.GONE);

        quantityView.setText(quantity);

        // Falls back to the first pack image when no image exists for this position.
        Drawable img =
                Utils.getDrawableResourceByName(context, "pack_ingots_" + (position + 1));
        // Position 0 looks up pack_ingots_1, and position 2 looks up pack_ingots_3.
        imageView.setImageDrawable(
                img == null ? ContextCompat.getDrawable(context, R.drawable.pack_ingots_1) : img);

        String price = String.valueOf(object.getPrice());
        priceView.setText(price);
    }

    /**
     * Every pack shares the one row type, matching the count of 1 returned below.
     */
    @Override public int getViewType(IngotPack model) {
        return 0;
    }

    @Override public int getViewTypeCount() {
        return 1;
    }

    @Override public IngotShopRenderer newInstance() {
        return new IngotShopRenderer();
    }

    @Override public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_shop_ingot, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }
}

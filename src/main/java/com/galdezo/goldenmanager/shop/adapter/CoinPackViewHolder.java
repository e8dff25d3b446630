/*
 * Shows one coin pack as a shop row. ButterKnife attaches the views in the constructor, and bind
 * then fills them from a CoinPack: a past value when there are savings, an optional flag, an image
 * looked up by pack id, and a price area whose clicks select the pack in MoneyStoreViewModel.
 */
package com.galdezo.goldenmanager.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.shop.CoinPack;
import com.galdezo.goldenmanager.shop.manager.MoneyStoreViewModel;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

public class CoinPackViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.row_ingot_image)
    ImageView imageView;

    @Bind(R.id.img_ingots)
    ImageView imgIngots;

    @Bind(R.id.container)
    View container;

    @Bind(R.id.price_container)
    LinearLayout priceContainer;


    @Bind(R.id.row_ingot_quantity)
    CustomFontTextView quantityView;

    @Bind(R.id.row_ingot_price)
    CustomFontTextView priceView;

    @Bind(R.id.txt_past_value)
    CustomFontTextView txtPastValue;

    @Bind(R.id.txt_flag)
    CustomFontTextView txtFlag;

    private final Context context;


    public CoinPackViewHolder(View itemView) {
        super(itemView);
        // Colors, strings and Picasso use the application context rather than the row's own
        // context.
        context = BaseApplication.getInstance().getApplicationContext();
        ButterKnife.bind(this, itemView);
    }

    public void bind(final CoinPack coinPack) {

        // Amount before savings: 1200 coins with 200 savings shows 1000 as the past value.
        long oldValue = coinPack.getCoins() - coinPack.getSavings();

        // INVISIBLE rather than GONE keeps the row's layout the same when there are no savings.
        txtPastValue.setVisibility((coinPack.getSavings() > 0) ? View.VISIBLE : View.INVISIBLE);
        txtPastValue.setText(String.valueOf(Utils.coolFormat(oldValue, 0)));
        txtPastValue.setTextColor(context.getResources().getColor(R.color.white_transparent_50));


        // Best value wins when both flags are set; with neither, the flag is hidden below and
        // keeps whatever text and background it last had.
        if (coinPack.isBestValue()) {
            txtFlag.setBackgroundResource(GlobalHelper.IngotPackFlag.BEST_VALUE.bgDrawableId);
            txtFlag.setText(context.getString(GlobalHelper.IngotPackFlag.BEST_VALUE.messageId));
        } else if (coinPack.isMostPopular()) {
            txtFlag.setBackgroundResource(GlobalHelper.IngotPackFlag.MOST_POPULAR.bgDrawableId);
            txtFlag.setText(context.getString(GlobalHelper.IngotPackFlag.MOST_POPULAR.messageId));
        }
        txtFlag.setVisibility((!coinPack.isBestValue() && !coinPack.isMostPopular()) ? View.GONE : View.VISIBLE);


        imgIngots.setVisibility(View.VISIBLE);
        quantityView.setText(String.valueOf(Utils.coolFormat(coinPack.getCoins(), 0)));
        quantityView.setTextColor(context.getResources().getColor(R.color.white));

        // The image is looked up by the name money_store_pack_ plus the pack id, for example
        // money_store_pack_3 for id 3; the default pack drawable shows as placeholder.
        Picasso.with(context).load(Utils.getResourceByName(imageView.getContext(), "drawable", "money_store_pack_" + coinPack.getId())).placeholder(R.drawable.money_store_pack_default).into(imageView);

        String price = String.valueOf(coinPack.getPrice());
        priceView.setText(price);
        priceView.setTextColor(context.getResources().getColor(R.color.white));
        container.setBackgroundResource(R.drawable.bg_grad_darker_green_to_darkest_green);
        priceContainer.setBackgroundResource(R.drawable.bg_grad_golden_selector);
        priceContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        priceContainer.setMinimumWidth(context.getResources().getDimensionPixelSize(R.dimen.buy_button_width_small));

        // Clicks on the price area hand this row's pack to MoneyStoreViewModel.selectCoinPack.
        RxView.clicks(priceContainer).subscribe(aVoid -> MoneyStoreViewModel.selectCoinPack(coinPack));
    }

}

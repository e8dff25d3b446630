/*
 * Shows coin packs in a RecyclerView. The constructor turns the pack list into a flat list of
 * RowBundle entries: a header, pack rows, a separator and a footer. The adapter reads that list
 * for its count, view types and bindings. Packs with a flag use a separate row layout. Tapping a
 * pack's price sends the pack to MoneyStoreViewModel.selectCoinPack.
 */
package com.galdezo.goldenmanager.store.money;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the available coin packs and manages the select offer event.
 */
public class MoneyStoreAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept as given, but rows are built only in the constructor, so later changes to
     * this list do not show until a new adapter is created.
     */
    private final List<CoinPack> items;
    /**
     * One entry per adapter position. Its type is the view type, and product is set only for pack
     * rows.
     */
    private final List<RowBundle> rows = new ArrayList<>();

    public MoneyStoreAdapter(List<CoinPack> results) {
        this.items = results;

        buildRows();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // View types: 0 header, 1 footer, 2 plain pack, 3 separator, 6 flagged pack. Types 2 and 6
        // share MoneyViewHolder and differ only in layout. Any other type returns a null holder.
        switch (viewType) {
            case 0:
                final View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_store_header, parent, false);
                holder = new HeaderViewHolder(headerView);
                break;
            case 1:
                final View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_store_footer, parent, false);
                holder = new FooterViewHolder(footerView);
                break;
            case 2:
                final View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_money_store, parent, false);
                holder = new MoneyViewHolder(normalView);
                break;
            case 3:
                final View separatorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_store_separator, parent, false);
                holder = new SeparatorViewHolder(separatorView);
                break;
            case 6:
                final View flaggedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_money_store_with_flag, parent, false);
                holder = new MoneyViewHolder(flaggedView);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Only pack rows are filled with data. Header, footer and separator rows show their layout
        // unchanged.
        if (holder instanceof MoneyViewHolder)
            ((MoneyViewHolder) holder).bind(rows.get(position).product);
        else if (holder instanceof SeparatorViewHolder) {
        }

    }

    /**
     * Example with four unflagged packs: the loop gives [2,2,2,2]; the separator goes in at index
     * 2, giving [2,2,3,2,2]; then the header and footer are added, giving [0,2,2,3,2,2,1].
     */
    private void buildRows() {
        rows.clear();
        int type;
        for (CoinPack offer : items) {
            type = (offer.getPackFlag() == null) ? 2 : 6;
            rows.add(new RowBundle(type, offer));
        }

        // When there are more than two packs, we add the separator after the second one.
        if (items.size() > 2)
            rows.add(2, new RowBundle(3));

        // We are adding the header and the footer here.
        if (!items.isEmpty()) {
            rows.add(0, new RowBundle(0));
            rows.add(new RowBundle(1));
        }

    }

    /**
     * RowBundle pairs a view type with its pack. The one-argument constructor leaves product null
     * for header, footer and separator rows.
     */
    private class RowBundle {
        int type;
        CoinPack product;

        public RowBundle(int type) {
            this.type = type;
        }

        public RowBundle(int type, CoinPack cupOffer) {
            this.type = type;
            this.product = cupOffer;
        }
    }

    static class MoneyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.row_money_store_banner_cftv)
        CustomFontTextView txtFlag;

        @Bind(R.id.row_money_store_image_iv)
        ImageView imageView;

        @Bind(R.id.row_money_store_prize_container_fl)
        FrameLayout priceContainer;

        @Bind(R.id.row_money_store_amount_cftv)
        CustomFontTextView amount;

        @Bind(R.id.row_money_store_prize_cftv)
        CustomFontTextView price;

        private final Context context;

        public MoneyViewHolder(View itemView) {
            super(itemView);
            // The application context is used for strings, resources and Picasso, so the holder
            // does not depend on the activity's context.
            context = BaseApplication.getInstance().getApplicationContext();
            ButterKnife.bind(this, itemView);
        }

        public void bind(CoinPack coinPack) {
            // Stays 0 when there is no flag or no banner view; setBackgroundResource(0) then
            // removes the price container's background.
            int flagBackgroundId = 0;

            final GlobalHelper.IngotPackFlag packFlag = coinPack.getPackFlag();
            if (packFlag != null && txtFlag != null) {
                txtFlag.setBackgroundResource(packFlag.flagBackground);
                // Line breaks in the flag message are replaced with spaces so the banner shows it
                // on one line.
                txtFlag.setText(context.getString(packFlag.messageId).replace('\n', ' '));
                flagBackgroundId = packFlag.priceBackground;
                txtFlag.setVisibility(View.VISIBLE);
            }

            priceContainer.setBackgroundResource(flagBackgroundId);

            amount.setText(String.valueOf(Utils.coolFormat(coinPack.getCoins(), 0)));
            // The image is looked up by name from the pack id; for example, id 3 looks for
            // drawable "pack_money_store_3". The placeholder shows until it loads.
            Picasso.with(context).
                    load(Utils.getResourceByName(imageView.getContext(), "drawable", "pack_money_store_" + coinPack.getId()))
                    .placeholder(R.drawable.money_store_pack_default)
                    .into(imageView);

            final String labelOfPrize = String.valueOf(coinPack.getPrice());
            price.setText(labelOfPrize);
            price.setTextColor(context.getResources().getColor(R.color.white));

            // Clicks on the price container pass the pack bound at that moment to the view model.
            RxView.clicks(priceContainer).subscribe(event -> MoneyStoreViewModel.selectCoinPack(coinPack));

        }

    }

    /**
     * Header, footer and separator holders only hold their inflated view and bind no data.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class SeparatorViewHolder extends RecyclerView.ViewHolder {
        public SeparatorViewHolder(View itemView) {
            super(itemView);
        }
    }

}

/*
 * Feeds a list of CoinPack items to a RecyclerView, inflating row_shop_ingot rows into
 * CoinPackViewHolder and binding each by position.
 */
package com.galdezo.goldenmanager.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.shop.CoinPack;

import java.util.List;

public class CoinPacksAdapter extends RecyclerView.Adapter<CoinPackViewHolder> {

    final List<CoinPack> items;

    public CoinPacksAdapter(List<CoinPack> results) {
        // Keeps the caller's list itself, not a copy; it may be null.
        items = results;
    }

    @Override
    public CoinPackViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.row_shop_ingot, viewGroup, false);

        return new CoinPackViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called against it.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(CoinPackViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

}

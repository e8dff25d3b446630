/*
 * Base class for auction list screens. It keeps highlighted and other auction bundles in two
 * separate collections and merges them into the single collection the list adapter shows.
 * Subclasses supply the ListView and the item click handling, fill the two source collections and
 * response, then call refresh to rebuild the shown list and redraw it. setupList runs from
 * onActivityCreated and must run before the other methods touch the collections.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.response.market.AuctionsResponse;
import com.galdezo.goldenmanager.renderer.market.AuctionsRenderer;
import com.galdezo.goldenmanager.util.MarketUtils;

public abstract class AuctionListBaseFragment extends BaseFragment {

    /**
     * createBundle reads its bids, so this must be set before bundles are created.
     */
    public AuctionsResponse response;
    /**
     * The collection the adapter shows; rebuildList refills it from the highlighted and other
     * collections.
     */
    public GenericCollection<AuctionBundle> auctions;
    public GenericCollection<AuctionBundle> otherAuctions;
    GenericCollection<AuctionBundle> highlightedAuctions;
    AuctionsRenderer renderer;
    WBaseAdapter<AuctionBundle, AuctionsRenderer> adapter;

    @Override
    public String getFragmentTag() {
        return AuctionListBaseFragment.class.getName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    /**
     * Each call creates new collections and a new adapter, so any auctions loaded earlier are
     * dropped.
     */
    public void setupList() {
        renderer = new AuctionsRenderer();
        auctions = new GenericCollection<>();
        otherAuctions = new GenericCollection<>();
        highlightedAuctions = new GenericCollection<>();
        adapter = new WBaseAdapter<>(getActivity(), auctions, renderer);
        getListView().setAdapter(adapter);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes the merged list, which includes the null separator when there
                // are highlighted items.
                onItemSelected(position);
            }
        });
    }

    public abstract ListView getListView();

    public abstract void onItemSelected(int position);

    public AuctionBundle createBundle(Auction auction, Player player) {
        AuctionBundle bundle = new AuctionBundle();
        bundle.setAuction(auction);
        bundle.setPlayer(player);
        // The bid is found among the response's bids by the auction's bid id.
        bundle.setBid(MarketUtils.findBid(response.getBids(), auction.getBid_id()));
        return bundle;
    }

    public void refresh() {
        rebuildList();
        notifyChanged();
    }

    /**
     * Highlighted bundles come first, then a null entry as a separator, then the others. For
     * example, 2 highlighted and 3 others give 6 rows with null at index 2. With no highlighted
     * bundles, no null entry is added.
     */
    private void rebuildList() {
        auctions.clear();
        if (highlightedAuctions.size() > 0) {
            auctions.addAll(highlightedAuctions.getAll());
            auctions.add(null);
        }
        auctions.addAll(otherAuctions.getAll());
    }

    public boolean isHighlighted(long auctionId) {
        return (MarketUtils.indexOfAuction(highlightedAuctions, auctionId) != -1);
    }

    public boolean isListed(long auctionId) {
        return (MarketUtils.indexOfAuction(otherAuctions, auctionId) != -1);
    }

    public void removeListed(long auctionId) {
        MarketUtils.removeAuction(otherAuctions, auctionId);
    }

    public void removeHighlighted(long auctionId) {
        MarketUtils.removeAuction(highlightedAuctions, auctionId);
    }

    /**
     * The auction must already be highlighted, because the looked-up index is used without a -1
     * check.
     */
    public void updateAuction(Auction auction) {
        int index = MarketUtils.indexOfAuction(highlightedAuctions, auction.getId());
        AuctionBundle bundle = highlightedAuctions.get(index);
        bundle.setAuction(auction);
    }

    public void updateBid(Bid bid) {
        // Bids for auctions that are not highlighted are ignored.
        int index = MarketUtils.indexOfAuction(highlightedAuctions, bid.getAuction_id());
        if (index > -1) {
            AuctionBundle bundle = highlightedAuctions.get(index);
            bundle.setBid(bid);
        }
    }

    /**
     * Changes to the bundles appear on screen only after this call, and refresh calls it after
     * rebuilding the list.
     */
    public void notifyChanged() {
        adapter.notifyDataSetChanged();
    }
}

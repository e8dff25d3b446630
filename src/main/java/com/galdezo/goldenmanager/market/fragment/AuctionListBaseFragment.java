/*
 * Keeps the auctions a user is bidding on apart from the other auctions, and shows both in one
 * list through a single adapter. Subclasses fill the participating and not-participating lists,
 * usually with bundles from generateAuctionBundle, and then call refreshList. refreshList rebuilds
 * the shared auctionsCollection from those two lists and notifies the adapter. Subclasses supply
 * the ListView and handle clicks by position in that combined list.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.response.market.AuctionsResponse;
import com.galdezo.goldenmanager.renderer.market.AuctionsRenderer;
import com.galdezo.goldenmanager.util.MarketUtils;

import java.util.Collections;
import java.util.Comparator;

public abstract class AuctionListBaseFragment extends BaseFragment {

  /**
   * Holds the bids that generateAuctionBundle reads, so it must be set before any bundle is built.
   */
  protected AuctionsResponse auctionsResponse;

  /**
   * The adapter's backing list. It is built only by addCollections from the two lists below, so
   * edits made straight to it are lost on the next refresh.
   */
  protected GenericCollection<AuctionBundle> auctionsCollection;

  protected GenericCollection<AuctionBundle> auctionsCollectionNotParticipating;

  protected GenericCollection<AuctionBundle> auctionsCollectionParticipating;

  private AuctionsRenderer auctionsRenderer;

  private WBaseAdapter<AuctionBundle, AuctionsRenderer> adapter;

  // ==========================================================================
  // Fragment Override methods (Android Lifecycle)
  // ==========================================================================

  @Override
  public void onFragmentActivityCreated(Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);
    setInitData();
  }

  /**
   * Creates the collections and the adapter, then wires the list. getList() must already return a
   * usable ListView when onFragmentActivityCreated runs.
   */
  public void setInitData() {
    auctionsRenderer = new AuctionsRenderer();
    auctionsCollection = new GenericCollection<>();
    auctionsCollectionNotParticipating = new GenericCollection<>();
    auctionsCollectionParticipating = new GenericCollection<>();
    // The adapter keeps this one collection object, so later rebuilds clear and refill it in place
    // instead of replacing it.
    adapter = new WBaseAdapter<>(getActivity(), auctionsCollection, auctionsRenderer);
    setupListView();
    getList().setAdapter(adapter);
    getList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView adapterView, View view, int position, long l) {
        // The position counts the separator entry, so participating items come first and the
        // not-participating items start after it.
        onListItemClick(position);
      }
    });
  }

  // Hook for subclasses to configure the list before the adapter is set
  protected void setupListView() {

  }

  /**
   * Builds an AuctionBundle for the given auction and player, with the auction's bid from the auctions response.
   */
  public AuctionBundle generateAuctionBundle(Auction auction, Player player) {
    AuctionBundle auctionBundle = new AuctionBundle();
    auctionBundle.setAuction(auction);
    auctionBundle.setPlayer(player);
    // Finds the bid whose id matches the auction's bid id in the response's bid list.
    auctionBundle.setBid(MarketUtils.getBidByIdForAuction(auctionsResponse.getBids(), auction.getBidId()));
    return auctionBundle;
  }

  /**
   * Changes made to either source list appear on screen only after this call. refreshAdapter alone
   * only redraws the current combined list.
   */
  public void refreshList() {
    addCollections();
    refreshAdapter();
  }

  private void addCollections() {
    auctionsCollection.clear();

    // The participating group and its null separator are added only when that group has at least
    // one item. For example, participating [A ends later, B ends sooner] and others [N1, N2] give
    // [B, A, null, N1, N2]. With no participating items the result is just [N1, N2].
    if (auctionsCollectionParticipating.size() > 0) {
      sortParticipatingAuctions();
      auctionsCollection.addAll(auctionsCollectionParticipating.getAll());
      // Add null to separate lists
      auctionsCollection.add(null);
    }

    // The not-participating items keep their existing order and are not sorted.
    auctionsCollection.addAll(auctionsCollectionNotParticipating.getAll());
  }

  private void sortParticipatingAuctions() {
    // Sorts the list returned by getAll() in place before it is copied into the combined list.
    Collections.sort(auctionsCollectionParticipating.getAll(), new Comparator<AuctionBundle>() {
      @Override
      public int compare(AuctionBundle lhs, AuctionBundle rhs) {
        // Orders by ascending ending date, so the auction that ends soonest comes first.
        return lhs.getAuction().getEndingDate().compareTo(rhs.getAuction().getEndingDate());
      }
    });
  }

  public boolean isOnParticipatingList(long auctionId) {
    // findAuctionBundlePosition returns -1 when no bundle has this auction id.
    return MarketUtils.findAuctionBundlePosition(auctionsCollectionParticipating, auctionId) != -1;
  }

  public boolean isOnNotParticipatingList(long auctionId) {
    return MarketUtils.findAuctionBundlePosition(auctionsCollectionNotParticipating, auctionId) != -1;
  }

  public void removeNotParticipatingBundle(long auctionId) {
    MarketUtils.removeAuctionBundle(auctionsCollectionNotParticipating, auctionId);
  }

  public void removeParticipatingBundle(long auctionId) {
    MarketUtils.removeAuctionBundle(auctionsCollectionParticipating, auctionId);
  }

  public void updateParticipatingAuction(Auction auction) {
    // Expects the auction to already be in the participating list, because the position found is
    // used directly.
    int position = MarketUtils.findAuctionBundlePosition(auctionsCollectionParticipating, auction.getId());
    auctionsCollectionParticipating.get(position).setAuction(auction);
  }

  public void updateParticipatingBid(Bid bid) {
    int position = MarketUtils.findAuctionBundlePosition(auctionsCollectionParticipating, bid.getAuctionId());
    // If no participating bundle matches the bid's auction id, the bid is ignored.
    if (position > -1) {
      auctionsCollectionParticipating.get(position).setBid(bid);
    }
  }

  public abstract ListView getList();

  public abstract void onListItemClick(int position);

  // ==========================================================================
  // Public Methods
  // ==========================================================================

  public void refreshAdapter() {
    adapter.notifyDataSetChanged();
  }
}

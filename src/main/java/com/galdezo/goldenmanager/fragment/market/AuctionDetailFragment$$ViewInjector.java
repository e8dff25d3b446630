/*
 * Sets up the auction detail screen's views. It first runs the parent fragment's injector, then
 * looks up three required views and gives each a debounced click listener that calls one of the
 * fragment's join, single-bid and auto-bid handlers. reset only calls the parent's reset, because
 * this class binds no fields of its own.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class AuctionDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.market.AuctionDetailFragment target, Object source) {
    // Runs the parent injector first so the fields declared in the base fragment are bound as
    // well.
    com.galdezo.goldenmanager.fragment.market.AuctionDetailBaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails if the id is not in source, and the string is only the description
    // used in that failure.
    view = finder.findRequiredView(source, R.id.btn_bid_not_participating, "method 'onBidClickedWhenNotParticipating'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                      android.view.View view
              ) {
                // startCountdown checks the auction and wallet state before sending the join
                // request.
                target.startCountdown();
              }
            });
    view = finder.findRequiredView(source, R.id.btn_bid, "method 'onBidClicked'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                      android.view.View view
              ) {
                // updateStatusStyle places a bid of one ingot above the current winning bid.
                target.updateStatusStyle();
              }
            });
    view = finder.findRequiredView(source, R.id.txt_autobid, "method 'onAutoBidClicked'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                      android.view.View view
              ) {
                // autoBid checks funds and then opens the auto-bid picker dialog.
                target.autoBid();
              }
            });
  }

  /**
   * Only the base fragment's bound fields are released here.
   */
  public static void reset(com.galdezo.goldenmanager.fragment.market.AuctionDetailFragment target) {
    com.galdezo.goldenmanager.fragment.market.AuctionDetailBaseFragment$$ViewInjector.reset(target);
  }
}

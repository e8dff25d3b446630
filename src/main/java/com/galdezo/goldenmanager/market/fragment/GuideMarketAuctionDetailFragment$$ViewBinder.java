/*
 * Connects the guide auction screen's bid button and auto-bid text to the fragment's click
 * handlers, after the parent binder has bound its own views. DebouncingOnClickListener ignores
 * rapid repeat taps before calling into the target.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class GuideMarketAuctionDetailFragment$$ViewBinder<T extends GuideMarketAuctionDetailFragment>
    extends AuctionDetailFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when btn_bid is missing from source, and the quoted method name is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.btn_bid, "method 'onBidClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onBidClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_autobid, "method 'onAutoBidClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onAutoBidClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}

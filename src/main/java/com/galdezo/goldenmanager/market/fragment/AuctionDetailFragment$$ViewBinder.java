/*
 * Sets up the auction detail fragment's views when ButterKnife binds. bind runs the parent binder
 * first, then looks up the two required views by id, stores the bid button on the target and
 * attaches click listeners that call the fragment's handlers. unbind undoes the parent's bindings
 * and then clears the stored field.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

/**
 * Binds btn_bid to enterBidButton and routes btn_bid and txt_autobid taps to the fragment's click
 * handlers, after the base class bindings.
 */
public class AuctionDetailFragment$$ViewBinder<T extends com.galdezo.goldenmanager.market.fragment.AuctionDetailFragment> extends com.galdezo.goldenmanager.market.fragment.AuctionDetailBaseFragment$$ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the layout, and the description string
   * names the field and method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Inherited views are bound first, so the base fragment's fields are set before this class
    // adds its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_bid, "field 'enterBidButton' and method 'onBidClicked'");
    target.enterBidButton = finder.castView(view, R.id.btn_bid, "field 'enterBidButton'");
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBidClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_autobid, "method 'onAutoBidClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAutoBidClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only enterBidButton is cleared, because txt_autobid was bound to a method and has no field.
    target.enterBidButton = null;
  }
}

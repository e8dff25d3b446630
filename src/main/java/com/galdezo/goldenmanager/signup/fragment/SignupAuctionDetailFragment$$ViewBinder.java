/*
 * Binds the signup auction fragment's views on top of the base auction-detail binder. super.bind
 * runs first, then the money view and loading text are assigned and a debouncing listener calling
 * onBidClicked is attached to the bid layout. unbind clears the two fields after the base binder
 * clears its own.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.market.fragment.AuctionDetailBaseFragment$$ViewBinder;

public class SignupAuctionDetailFragment$$ViewBinder<T extends SignupAuctionDetailFragment> extends AuctionDetailBaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131558511, "field 'actionbarMoney'");
    target.actionbarMoney = finder.castView(view, 2131558511, "field 'actionbarMoney'");
    view = finder.findRequiredView(source, 2131558990, "field 'txtLoading'");
    target.txtLoading = finder.castView(view, 2131558990, "field 'txtLoading'");
    // This view is only used to attach the listener; it is not stored in any field of the target.
    view = finder.findRequiredView(source, 2131558697, "method 'onBidClicked'");
    view.setOnClickListener(
      new SignupAuctionDetailFragment$$ViewBinder$1(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.actionbarMoney = null;
    target.txtLoading = null;
  }
}

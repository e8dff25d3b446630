/*
 * Click listener that the fragment's binder attaches to the bid layout. Through
 * DebouncingOnClickListener, a click that quickly follows one already accepted is dropped. Each
 * accepted click calls onBidClicked on the fragment.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignupAuctionDetailFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final SignupAuctionDetailFragment$$ViewBinder binder;

  final SignupAuctionDetailFragment target;

  SignupAuctionDetailFragment$$ViewBinder$1(SignupAuctionDetailFragment$$ViewBinder binder, SignupAuctionDetailFragment target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onBidClicked();
  }
}

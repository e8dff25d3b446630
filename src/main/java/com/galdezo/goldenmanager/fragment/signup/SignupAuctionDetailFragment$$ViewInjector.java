/*
 * Binds the signup auction detail views onto a SignupAuctionDetailFragment. It first runs the
 * AuctionDetailBaseFragment binding for the inherited fields, then adds the money view, the
 * loading text and two click handlers. The not-participating button calls startCountdown and the
 * bid button calls updateStatusStyle. reset mirrors inject, clearing the base fields first and
 * then the two added ones.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.fragment.market.AuctionDetailBaseFragment$$ViewInjector;
import com.galdezo.goldenmanager.view.actionbar.MoneyView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class SignupAuctionDetailFragment$$ViewInjector {

	public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.signup.SignupAuctionDetailFragment target, Object source) {
	  // The base class binding covers the inherited fields, so this class binds only what the
	  // subclass adds.
	  AuctionDetailBaseFragment$$ViewInjector.inject(finder, target, source);
	  target.moneyView = (MoneyView) finder.findRequiredView(source, R.id.actionbar_money, "field 'actionbarMoney'");
	  target.loadingText = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_loading, "field 'txtLoading'");
	  // Only a listener is attached here; the view itself is not stored in any field.
	  finder.findRequiredView(source, R.id.btn_bid_not_participating, "method 'onBidClickedWhenNotParticipating'")
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
        target.startCountdown();
      }
      
		});
    finder.findRequiredView(source, R.id.btn_bid, "method 'onBidClicked'")
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
        target.updateStatusStyle();
      }
      
		});
	}

  public static void reset(SignupAuctionDetailFragment target) {
    AuctionDetailBaseFragment$$ViewInjector.reset(target);
    target.moneyView = null;
    target.loadingText = null;
  }
}

/*
 * Binds the signup auction list's list view, money view and loading text onto a
 * SignupAuctionListFragment by id, failing if any is missing. reset nulls the same three fields,
 * and no click handlers are attached.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.actionbar.MoneyView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class SignupAuctionListFragment$$ViewInjector {

	public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.signup.SignupAuctionListFragment target, Object source) {
	  // This field is what the fragment's getListView returns to its base class.
	  target.auctionsList = (ListView) finder.findRequiredView(source, R.id.lst_auctions, "field 'lstAuctions'");
	  target.moneyView = (MoneyView) finder.findRequiredView(source, R.id.actionbar_money, "field 'actionbarMoney'");
	  target.loadingText = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_loading, "field 'txtLoading'");
	}

  public static void reset(SignupAuctionListFragment target) {
    target.auctionsList = null;
    target.moneyView = null;
    target.loadingText = null;
  }
}

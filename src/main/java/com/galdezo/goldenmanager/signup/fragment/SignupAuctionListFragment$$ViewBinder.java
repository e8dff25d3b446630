/*
 * Looks up the auction list, the money view and the loading text inside the given source by id,
 * casts each to the type of its field and stores it on the target fragment. unbind clears the same
 * three fields so the fragment no longer holds those views.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SignupAuctionListFragment$$ViewBinder<T extends SignupAuctionListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, instead of returning null, when the id is not found, and the quoted
    // text names the field in that failure message.
    view = finder.findRequiredView(source, 2131558999, "field 'lstAuctions'");
    target.lstAuctions = finder.castView(view, 2131558999, "field 'lstAuctions'");
    view = finder.findRequiredView(source, 2131558511, "field 'actionbarMoney'");
    target.actionbarMoney = finder.castView(view, 2131558511, "field 'actionbarMoney'");
    view = finder.findRequiredView(source, 2131558990, "field 'txtLoading'");
    target.txtLoading = finder.castView(view, 2131558990, "field 'txtLoading'");
  }

  @Override public void unbind(T target) {
    target.lstAuctions = null;
    target.actionbarMoney = null;
    target.txtLoading = null;
  }
}

/*
 * Wires the deal detail fragment to its layout: bind finds the header, player detail view,
 * countdown, price text and buy button in the source, stores each in the matching fragment field,
 * and routes buy-button clicks to onBuyClicked. unbind clears those same five fields.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.view.PlayerDetailView;
import com.galdezo.goldenmanager.view.generic.GoldenButton;

public class PlayerDealDetailFragment$$ViewBinder<T extends com.galdezo.goldenmanager.market.fragment.PlayerDealDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, when the id is absent from the
    // source, so each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.txtHeader = finder.castView(view, R.id.txt_header, "field 'txtHeader'");
    view = finder.findRequiredView(source, R.id.player_detail_view, "field 'playerDetailView'");
    target.playerDetailView = finder.castView(view, R.id.player_detail_view, "field 'playerDetailView'");
    view = finder.findRequiredView(source, R.id.txt_countdown, "field 'txtCountdown'");
    target.txtCountdown = finder.castView(view, R.id.txt_countdown, "field 'txtCountdown'");
    view = finder.findRequiredView(source, R.id.txt_ingots_price, "field 'txtIngotsPrice'");
    target.txtIngotsPrice = finder.castView(view, R.id.txt_ingots_price, "field 'txtIngotsPrice'");
    view = finder.findRequiredView(source, R.id.btn_bid, "field 'btnBid' and method 'onBuyClicked'");
    target.btnBid = finder.castView(view, R.id.btn_bid, "field 'btnBid'");
    // The debouncing listener ignores rapid repeat clicks before calling onBuyClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
  }

  /**
   * Nulls every bound field so the fragment keeps no reference to the views once they are torn
   * down.
   */
  @Override public void unbind(T target) {
    target.txtHeader = null;
    target.playerDetailView = null;
    target.txtCountdown = null;
    target.txtIngotsPrice = null;
    target.btnBid = null;
  }
}

/*
 * Binds the deal detail screen's views onto a PlayerDealDetailFragment and detaches them again.
 * inject looks up each required view in the inflated layout by id, assigns it to the matching
 * fragment field and wires the bid button's click to onBuyClicked. reset nulls the same five
 * fields so the fragment keeps no view references.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.GoldenButton;
import com.galdezo.goldenmanager.view.lineup.PlayerDetailView;

public class PlayerDealDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PlayerDealDetailFragment target, Object source) {
    target.txtHeader = (TextView) finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.playerDetailView = (PlayerDetailView) finder.findRequiredView(source, R.id.player_detail_view, "field 'playerDetailView'");
    target.txtCountdown = (TextView) finder.findRequiredView(source, R.id.txt_countdown, "field 'txtCountdown'");
    target.txtIngotsPrice = (TextView) finder.findRequiredView(source, R.id.txt_ingots_price, "field 'txtIngotsPrice'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_bid, "field 'btnBid' and method 'onBuyClicked'");
    target.btnBid = (GoldenButton) view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a burst of taps on the bid
    // button starts onBuyClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBuyClicked();
        }
      });
  }

  public static void reset(PlayerDealDetailFragment target) {
    target.txtHeader = null;
    target.playerDetailView = null;
    target.txtCountdown = null;
    target.txtIngotsPrice = null;
    target.btnBid = null;
  }
}

/*
 * Connects the auction detail fragment to its layout. bind looks up each required view in the
 * source by id, casts it to the type of the matching fragment field and stores it there. It also
 * gives each of the six manager slots a click listener that forwards to managerClicked. unbind
 * clears those same fields again, so bind must run before any of them are read, and nothing should
 * read them after unbind.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.market.view.ManagerView;

public class AuctionDetailBaseFragment$$ViewBinder<T extends AuctionDetailBaseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves ids against source, which is the inflated root view handed over by
   * ButterKnife.bind. The view local is reused for every lookup, and each value is written
   * straight into the target's package-visible fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is absent from the
    // layout, so every view listed here must exist in the inflated layout, or binding stops at
    // that point.
    view = finder.findRequiredView(source, R.id.txt_countdown, "field 'txtCountdown'");
    target.txtCountdown = finder.castView(view, R.id.txt_countdown, "field 'txtCountdown'");
    view = finder.findRequiredView(source, R.id.txt_actual_bid, "field 'txtActualBid'");
    target.txtActualBid = finder.castView(view, R.id.txt_actual_bid, "field 'txtActualBid'");
    view = finder.findRequiredView(source, R.id.txt_current_autobid, "field 'txtCurrentAutobid'");
    target.txtCurrentAutobid = finder.castView(view, R.id.txt_current_autobid, "field 'txtCurrentAutobid'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.txt_autobid, "field 'txtAutobid'");
    target.txtAutobid = finder.castView(view, R.id.txt_autobid, "field 'txtAutobid'");
    // The description names both the field and the click method, so a missing view reports the two
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.img_bidding_manager_1, "field 'manager1' and method 'managerClicked'");
    target.manager1 = finder.castView(view, R.id.img_bidding_manager_1, "field 'manager1'");
    // DebouncingOnClickListener drops a burst of repeated taps and calls doClick only for the
    // first one. That keeps a fast double tap from opening the rival report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // castParam casts the clicked View to ManagerView for parameter 0 of managerClicked. A
        // mismatch is reported with the listener and target method names given here.
        target.managerClicked(
          finder.<ManagerView>castParam(p0, "doClick", 0, "managerClicked", 0)
        );
      }
    });
    // Manager slots two to six repeat the pattern of slot one, each one routing to the same
    // managerClicked with its own view as the argument.
    view = finder.findRequiredView(source, R.id.img_bidding_manager_2, "field 'manager2' and method 'managerClicked'");
    target.manager2 = finder.castView(view, R.id.img_bidding_manager_2, "field 'manager2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.managerClicked(
          finder.<ManagerView>castParam(p0, "doClick", 0, "managerClicked", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.img_bidding_manager_3, "field 'manager3' and method 'managerClicked'");
    target.manager3 = finder.castView(view, R.id.img_bidding_manager_3, "field 'manager3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.managerClicked(
          finder.<ManagerView>castParam(p0, "doClick", 0, "managerClicked", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.img_bidding_manager_4, "field 'manager4' and method 'managerClicked'");
    target.manager4 = finder.castView(view, R.id.img_bidding_manager_4, "field 'manager4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.managerClicked(
          finder.<ManagerView>castParam(p0, "doClick", 0, "managerClicked", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.img_bidding_manager_5, "field 'manager5' and method 'managerClicked'");
    target.manager5 = finder.castView(view, R.id.img_bidding_manager_5, "field 'manager5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.managerClicked(
          finder.<ManagerView>castParam(p0, "doClick", 0, "managerClicked", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.img_bidding_manager_6, "field 'manager6' and method 'managerClicked'");
    target.manager6 = finder.castView(view, R.id.img_bidding_manager_6, "field 'manager6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.managerClicked(
          finder.<ManagerView>castParam(p0, "doClick", 0, "managerClicked", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bid, "field 'btnBid'");
    target.btnBid = finder.castView(view, R.id.btn_bid, "field 'btnBid'");
    view = finder.findRequiredView(source, R.id.lyt_auction_detail_participating, "field 'lytAuctionDetailParticipating'");
    target.lytAuctionDetailParticipating = finder.castView(view, R.id.lyt_auction_detail_participating, "field 'lytAuctionDetailParticipating'");
    view = finder.findRequiredView(source, R.id.lyt_auction_autobid, "field 'lytAuctionAutobid'");
    target.lytAuctionAutobid = finder.castView(view, R.id.lyt_auction_autobid, "field 'lytAuctionAutobid'");
    view = finder.findRequiredView(source, R.id.player_detail_view, "field 'playerDetailView'");
    target.playerDetailView = finder.castView(view, R.id.player_detail_view, "field 'playerDetailView'");
    view = finder.findRequiredView(source, R.id.lyt_managers_bidding, "field 'lytManagersBidding'");
    target.lytManagersBidding = finder.castView(view, R.id.lyt_managers_bidding, "field 'lytManagersBidding'");
    view = finder.findRequiredView(source, R.id.notification_limit, "field 'limitNotification'");
    target.limitNotification = finder.castView(view, R.id.notification_limit, "field 'limitNotification'");
    // The stub itself is stored here. The fragment inflates it later and then fills the
    // not-participating fields by hand.
    view = finder.findRequiredView(source, R.id.stub_not_participating, "field 'stubNotParticipating'");
    target.stubNotParticipating = finder.castView(view, R.id.stub_not_participating, "field 'stubNotParticipating'");
    view = finder.findRequiredView(source, R.id.fragment_auction_detail_loading_fl, "field 'auctionDetailLoading'");
    // No cast is needed because the field is declared as a plain View.
    target.auctionDetailLoading = view;
  }

  /**
   * Nulls every field that bind filled, so the fragment keeps no references to views after its
   * view is torn down. The listeners set on the manager views are not touched here.
   */
  @Override public void unbind(T target) {
    target.txtCountdown = null;
    target.txtActualBid = null;
    target.txtCurrentAutobid = null;
    target.txtStatus = null;
    target.txtAutobid = null;
    target.manager1 = null;
    target.manager2 = null;
    target.manager3 = null;
    target.manager4 = null;
    target.manager5 = null;
    target.manager6 = null;
    target.btnBid = null;
    target.lytAuctionDetailParticipating = null;
    target.lytAuctionAutobid = null;
    target.playerDetailView = null;
    target.lytManagersBidding = null;
    target.limitNotification = null;
    target.stubNotParticipating = null;
    target.auctionDetailLoading = null;
  }
}

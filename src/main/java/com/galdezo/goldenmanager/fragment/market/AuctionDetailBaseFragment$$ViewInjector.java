/*
 * Binds the views of AuctionDetailBaseFragment's auction detail layout to its package-private
 * fields, and later clears them. ButterKnife.inject and ButterKnife.reset call these two methods.
 * The fragment makes those calls from onCreateView and onDestroyView, so the fields hold views
 * only while the fragment's view exists. inject looks up each view by resource id and casts it to
 * the field's type. It also gives each of the six manager slots a click listener that forwards the
 * clicked view to onManagerClicked.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.GoldenButton;
import com.galdezo.goldenmanager.view.lineup.PlayerDetailView;
import com.galdezo.goldenmanager.view.market.ManagerView;

public class AuctionDetailBaseFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so an id missing from source raises an error
   * instead of leaving a null field. The third argument is the text that names the field (and the
   * method, for manager slots) in that error. The casts assume the layout declares each id with
   * the matching view class.
   */
  public static void inject(ButterKnife.Finder finder, final AuctionDetailBaseFragment target, Object source) {
    target.txtHeader = (TextView) finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.txtCountdown = (TextView) finder.findRequiredView(source, R.id.txt_countdown, "field 'txtCountdown'");
    target.txtCountdownNotParticipating = (TextView) finder.findRequiredView(source, R.id.txt_countdown_not_participating, "field 'txtCountdownNotParticipating'");
    target.txtActualBid = (TextView) finder.findRequiredView(source, R.id.txt_actual_bid, "field 'txtActualBid'");
    target.txtCurrentAutobid = (TextView) finder.findRequiredView(source, R.id.txt_current_autobid, "field 'txtCurrentAutobid'");
    target.txtStatus = (TextView) finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    target.txtAutobid = (TextView) finder.findRequiredView(source, R.id.txt_autobid, "field 'txtAutobid'");
    // One local variable is reused for the six manager slots, because each slot needs both a field
    // assignment and a click listener on the same view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_bidding_manager_1, "field 'manager1' and method 'managerClicked'");
    target.manager1 = (ManagerView) view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. The handler casts the clicked
    // view back to ManagerView, so onManagerClicked can read the tag that updateAuctionView stored
    // on that particular slot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onManagerClicked((ManagerView) clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_bidding_manager_2, "field 'manager2' and method 'managerClicked'");
    target.manager2 = (ManagerView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onManagerClicked((ManagerView) clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_bidding_manager_3, "field 'manager3' and method 'managerClicked'");
    target.manager3 = (ManagerView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onManagerClicked((ManagerView) clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_bidding_manager_4, "field 'manager4' and method 'managerClicked'");
    target.manager4 = (ManagerView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onManagerClicked((ManagerView) clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_bidding_manager_5, "field 'manager5' and method 'managerClicked'");
    target.manager5 = (ManagerView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onManagerClicked((ManagerView) clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_bidding_manager_6, "field 'manager6' and method 'managerClicked'");
    target.manager6 = (ManagerView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onManagerClicked((ManagerView) clickedView);
      }
    });
    // The two GoldenButtons are looked up the same way as the TextViews, but no click handling is
    // attached to them here.
    target.btnBid = (GoldenButton) finder.findRequiredView(source, R.id.btn_bid, "field 'btnBid'");
    target.btnAuctionDetailNotParticipating = (GoldenButton) finder.findRequiredView(source, R.id.btn_bid_not_participating, "field 'btnAuctionDetailNotParticipating'");
    target.lytAuctionDetailNotParticipating = (LinearLayout) finder.findRequiredView(source, R.id.lyt_auction_detail_not_participating, "field 'lytAuctionDetailNotParticipating'");
    target.lytAuctionDetailParticipating = (LinearLayout) finder.findRequiredView(source, R.id.lyt_auction_detail_participating, "field 'lytAuctionDetailParticipating'");
    target.lytAuctionAutobid = (LinearLayout) finder.findRequiredView(source, R.id.lyt_auction_autobid, "field 'lytAuctionAutobid'");
    target.playerDetailView = (PlayerDetailView) finder.findRequiredView(source, R.id.player_detail_view, "field 'playerDetailView'");
  }

  /**
   * Must null every field that inject assigns, so the fragment keeps no reference to a destroyed
   * view hierarchy. A field added to inject without a matching line here would outlive its view.
   */
  public static void reset(AuctionDetailBaseFragment target) {
    target.txtHeader = null;
    target.txtCountdown = null;
    target.txtCountdownNotParticipating = null;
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
    target.btnAuctionDetailNotParticipating = null;
    target.lytAuctionDetailNotParticipating = null;
    target.lytAuctionDetailParticipating = null;
    target.lytAuctionAutobid = null;
    target.playerDetailView = null;
  }
}

/*
 * Fills OnboardFragment's view fields from an inflated layout and clears them again. bind looks up
 * each of the eight ids in source, casts the view it finds to the field's declared type and
 * assigns it. unbind sets the same eight fields back to null, so the fragment keeps no views after
 * its layout is released. The ids, names and types must match the @Bind fields in OnboardFragment,
 * or binding fails at run time.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

public class OnboardFragment$$ViewBinder<T extends OnboardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails on a type
    // mismatch; in both cases the quoted text names the field in the error.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.txt_first_player, "field 'txtFirstPlayer'");
    target.txtFirstPlayer = finder.castView(view, R.id.txt_first_player, "field 'txtFirstPlayer'");
    view = finder.findRequiredView(source, R.id.txt_first_tour, "field 'txtFirstTour'");
    target.txtFirstTour = finder.castView(view, R.id.txt_first_tour, "field 'txtFirstTour'");
    view = finder.findRequiredView(source, R.id.txt_bid_check, "field 'txtBidCheck'");
    target.txtBidCheck = finder.castView(view, R.id.txt_bid_check, "field 'txtBidCheck'");
    view = finder.findRequiredView(source, R.id.txt_tour_check, "field 'txtTourCheck'");
    target.txtTourCheck = finder.castView(view, R.id.txt_tour_check, "field 'txtTourCheck'");
    view = finder.findRequiredView(source, R.id.lay_win_bid, "field 'layWinBid'");
    target.layWinBid = finder.castView(view, R.id.lay_win_bid, "field 'layWinBid'");
    view = finder.findRequiredView(source, R.id.lay_win_tour, "field 'layWinTour'");
    target.layWinTour = finder.castView(view, R.id.lay_win_tour, "field 'layWinTour'");
    view = finder.findRequiredView(source, R.id.lay_missions, "field 'layMissions'");
    target.layMissions = finder.castView(view, R.id.lay_missions, "field 'layMissions'");
  }

  /**
   * Must null every field that bind assigns; a field added to bind but left out here keeps its
   * view reachable.
   */
  @Override public void unbind(T target) {
    target.btnRegister = null;
    target.txtFirstPlayer = null;
    target.txtFirstTour = null;
    target.txtBidCheck = null;
    target.txtTourCheck = null;
    target.layWinBid = null;
    target.layWinTour = null;
    target.layMissions = null;
  }
}

/*
 * Attaches the league table header row's twelve views to the fields of a
 * LeagueTableAdapter.HeaderViewHolder and later clears them. bind looks up each view by id in the
 * source view and stores it in the matching field, casting it where the field has a narrower type.
 * unbind sets the same twelve fields to null so the holder stops referencing the row's views.
 */
package com.galdezo.goldenmanager.league;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * Binder for HeaderViewHolder; T is bound to that holder type, so every field assigned here must
 * exist on it with a type the cast can satisfy.
 */
public class LeagueTableAdapter$HeaderViewHolder$$ViewBinder<T extends LeagueTableAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the source view, ButterKnife fails, and the
   * quoted text names the field in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type, reporting the field
    // description if the view is of another class.
    view = finder.findRequiredView(source, R.id.league_table_header_league_level_cftv, "field 'level'");
    target.level = finder.castView(view, R.id.league_table_header_league_level_cftv, "field 'level'");
    view = finder.findRequiredView(source, R.id.league_table_header_info_ll, "field 'header'");
    // header and prize are plain View fields, so the found view is stored without a cast.
    target.header = view;
    view = finder.findRequiredView(source, R.id.league_table_header_cup_iv, "field 'trophy'");
    target.trophy = finder.castView(view, R.id.league_table_header_cup_iv, "field 'trophy'");
    view = finder.findRequiredView(source, R.id.league_table_header_league_name_cftv, "field 'leagueName'");
    target.leagueName = finder.castView(view, R.id.league_table_header_league_name_cftv, "field 'leagueName'");
    view = finder.findRequiredView(source, R.id.league_table_header_ll, "field 'prize'");
    target.prize = view;
    view = finder.findRequiredView(source, R.id.league_table_header_prize_info_cftv, "field 'prizeInfo'");
    target.prizeInfo = finder.castView(view, R.id.league_table_header_prize_info_cftv, "field 'prizeInfo'");
    view = finder.findRequiredView(source, R.id.league_table_header_prize_ingots_cftv, "field 'prizeIngots'");
    target.prizeIngots = finder.castView(view, R.id.league_table_header_prize_ingots_cftv, "field 'prizeIngots'");
    view = finder.findRequiredView(source, R.id.league_table_header_prize_ingots_iv, "field 'prizeIngotsIcon'");
    target.prizeIngotsIcon = finder.castView(view, R.id.league_table_header_prize_ingots_iv, "field 'prizeIngotsIcon'");
    view = finder.findRequiredView(source, R.id.league_table_header_prize_plus_cftv, "field 'prizePlus'");
    target.prizePlus = finder.castView(view, R.id.league_table_header_prize_plus_cftv, "field 'prizePlus'");
    view = finder.findRequiredView(source, R.id.league_table_header_prize_money_cftv, "field 'prizeMoney'");
    target.prizeMoney = finder.castView(view, R.id.league_table_header_prize_money_cftv, "field 'prizeMoney'");
    view = finder.findRequiredView(source, R.id.league_table_header_prize_money_iv, "field 'prizeMoneyIcon'");
    target.prizeMoneyIcon = finder.castView(view, R.id.league_table_header_prize_money_iv, "field 'prizeMoneyIcon'");
    view = finder.findRequiredView(source, R.id.league_table_header_match_day_cftv, "field 'matchDay'");
    target.matchDay = finder.castView(view, R.id.league_table_header_match_day_cftv, "field 'matchDay'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same set, so no view is left referenced after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.level = null;
    target.header = null;
    target.trophy = null;
    target.leagueName = null;
    target.prize = null;
    target.prizeInfo = null;
    target.prizeIngots = null;
    target.prizeIngotsIcon = null;
    target.prizePlus = null;
    target.prizeMoney = null;
    target.prizeMoneyIcon = null;
    target.matchDay = null;
  }
}

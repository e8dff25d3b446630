/*
 * Finds each header view by its resource ID in the source and stores it in the matching field of a
 * HeaderViewHolder, then clears those fields again on unbind. ButterKnife.bind in the holder's
 * constructor reaches this binder, so every field is set before HeaderViewHolder.bind reads them.
 * findRequiredView fails when an ID is absent from the inflated layout, and the quoted field name
 * is what identifies the missing view.
 */
package com.galdezo.goldenmanager.friends_league.table;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FriendsLeagueTableAdapter$HeaderViewHolder$$ViewBinder<T extends FriendsLeagueTableAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // header is kept as a plain View with no castView, because the field is declared as View and
    // only its background is set.
    view = finder.findRequiredView(source, R.id.friends_league_table_header_info_ll, "field 'header'");
    target.header = view;
    view = finder.findRequiredView(source, R.id.friends_league_table_header_cup_iv, "field 'trophy'");
    target.trophy = finder.castView(view, R.id.friends_league_table_header_cup_iv, "field 'trophy'");
    view = finder.findRequiredView(source, R.id.friends_league_table_header_league_name_cftv, "field 'leagueName'");
    target.leagueName = finder.castView(view, R.id.friends_league_table_header_league_name_cftv, "field 'leagueName'");
    // The ID friends_league_table_header_ll feeds the field prize, so renaming either side means
    // changing this pairing too.
    view = finder.findRequiredView(source, R.id.friends_league_table_header_ll, "field 'prize'");
    target.prize = view;
    // castView converts the found view to the field's declared type, TextView or ImageView, and
    // fails with the quoted field name if the layout holds an incompatible view.
    view = finder.findRequiredView(source, R.id.friends_league_table_header_prize_info_cftv, "field 'prizeInfo'");
    target.prizeInfo = finder.castView(view, R.id.friends_league_table_header_prize_info_cftv, "field 'prizeInfo'");
    view = finder.findRequiredView(source, R.id.friends_league_table_header_prize_ingots_cftv, "field 'prizeIngots'");
    target.prizeIngots = finder.castView(view, R.id.friends_league_table_header_prize_ingots_cftv, "field 'prizeIngots'");
    view = finder.findRequiredView(source, R.id.friends_league_table_header_prize_ingots_iv, "field 'prizeIngotsIcon'");
    target.prizeIngotsIcon = finder.castView(view, R.id.friends_league_table_header_prize_ingots_iv, "field 'prizeIngotsIcon'");
    view = finder.findRequiredView(source, R.id.friends_league_table_header_prize_plus_cftv, "field 'prizePlus'");
    target.prizePlus = finder.castView(view, R.id.friends_league_table_header_prize_plus_cftv, "field 'prizePlus'");
    view = finder.findRequiredView(source, R.id.friends_league_table_header_prize_money_cftv, "field 'prizeMoney'");
    target.prizeMoney = finder.castView(view, R.id.friends_league_table_header_prize_money_cftv, "field 'prizeMoney'");
    view = finder.findRequiredView(source, R.id.friends_league_table_header_prize_money_iv, "field 'prizeMoneyIcon'");
    target.prizeMoneyIcon = finder.castView(view, R.id.friends_league_table_header_prize_money_iv, "field 'prizeMoneyIcon'");
    view = finder.findRequiredView(source, R.id.friends_league_table_header_match_day_cftv, "field 'matchDay'");
    target.matchDay = finder.castView(view, R.id.friends_league_table_header_match_day_cftv, "field 'matchDay'");
  }

  @Override
  public void unbind(T target) {
    // Sets all eleven fields bound above to null so the holder drops its references into the view
    // tree; any later bind() on this holder would then hit null fields.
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

/*
 * Looks up the eight views of a player row by resource id, assigns them to a PlayerViewHolder and
 * clears them again on unbind. Unlike the header binder it wires no listeners, because the row's
 * click handling is set up through RxView in the holder's own bind. castView converts each found
 * view to the field's declared type. findRequiredView fails and names the field if an id is absent
 * from the row layout.
 */
package com.galdezo.goldenmanager.friends_league.join_room;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FriendsLeagueRoomAdapter$PlayerViewHolder$$ViewBinder<T extends FriendsLeagueRoomAdapter.PlayerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder, from the holder's constructor through ButterKnife.bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_friends_league_room_position_cftv, "field 'positionText'");
    target.positionText = finder.castView(view, R.id.row_friends_league_room_position_cftv, "field 'positionText'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_riv, "field 'image'");
    target.image = finder.castView(view, R.id.row_friends_league_user_info_riv, "field 'image'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_country_flag_iv, "field 'flagIcon'");
    target.flagIcon = finder.castView(view, R.id.row_friends_league_user_info_country_flag_iv, "field 'flagIcon'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_facebook_iv, "field 'facebookIcon'");
    target.facebookIcon = finder.castView(view, R.id.row_friends_league_user_info_facebook_iv, "field 'facebookIcon'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_team_name_cftv, "field 'teamName'");
    target.teamName = finder.castView(view, R.id.row_friends_league_user_info_team_name_cftv, "field 'teamName'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_user_name_cftv, "field 'userName'");
    target.userName = finder.castView(view, R.id.row_friends_league_user_info_user_name_cftv, "field 'userName'");
    view = finder.findRequiredView(source, R.id.row_friends_league_room_division_cftv, "field 'division'");
    target.division = finder.castView(view, R.id.row_friends_league_room_division_cftv, "field 'division'");
    view = finder.findRequiredView(source, R.id.row_friends_league_room_abandon_cftv, "field 'abandonButton'");
    target.abandonButton = finder.castView(view, R.id.row_friends_league_room_abandon_cftv, "field 'abandonButton'");
  }

  /**
   * Clears exactly the fields that bind assigned. The Rx subscriptions held by the holder are not
   * touched here.
   */
  @Override public void unbind(T target) {
    target.positionText = null;
    target.image = null;
    target.flagIcon = null;
    target.facebookIcon = null;
    target.teamName = null;
    target.userName = null;
    target.division = null;
    target.abandonButton = null;
  }
}

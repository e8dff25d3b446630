/*
 * Attaches the seventeen views of one team row in the league table to the fields of a
 * LeagueTableAdapter.PlayerViewHolder and later releases them. bind finds each view by id inside
 * the row, casts it to the field's type where needed, and assigns it. The ids come from two layout
 * naming groups (row_league_table_ and row_friends_league_), but all of them must be present in
 * the same row view. unbind nulls every field bind set.
 */
package com.galdezo.goldenmanager.league;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * Binder for PlayerViewHolder; each field it writes must be visible to this package and declared
 * on that holder.
 */
public class LeagueTableAdapter$PlayerViewHolder$$ViewBinder<T extends LeagueTableAdapter.PlayerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. A layout that lacks any of these ids makes binding fail with a message
   * naming the field, so every id listed here must stay in the row layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // lytContainer is a plain View field and is assigned without a cast. The adapter later sets
    // its background to mark the user's own team.
    view = finder.findRequiredView(source, R.id.row_league_table_container_ll, "field 'lytContainer'");
    target.lytContainer = view;
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_riv, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.row_friends_league_user_info_riv, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_country_flag_iv, "field 'flag'");
    target.flag = finder.castView(view, R.id.row_friends_league_user_info_country_flag_iv, "field 'flag'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_facebook_iv, "field 'imgTeamFb'");
    target.imgTeamFb = finder.castView(view, R.id.row_friends_league_user_info_facebook_iv, "field 'imgTeamFb'");
    view = finder.findRequiredView(source, R.id.row_league_table_position_fl, "field 'positionParent'");
    // positionParent is cast to the holder's ViewGroup type; the adapter tints this container for
    // champions, challenge and kerad rows.
    target.positionParent = finder.castView(view, R.id.row_league_table_position_fl, "field 'positionParent'");
    view = finder.findRequiredView(source, R.id.row_league_table_position_arrow_promotion_cftv, "field 'arrowPromotion'");
    target.arrowPromotion = finder.castView(view, R.id.row_league_table_position_arrow_promotion_cftv, "field 'arrowPromotion'");
    view = finder.findRequiredView(source, R.id.row_league_table_position_cftv, "field 'position'");
    target.position = finder.castView(view, R.id.row_league_table_position_cftv, "field 'position'");
    view = finder.findRequiredView(source, R.id.row_league_table_position_arrow_relegation_cftv, "field 'arrowRelegation'");
    target.arrowRelegation = finder.castView(view, R.id.row_league_table_position_arrow_relegation_cftv, "field 'arrowRelegation'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_user_name_cftv, "field 'userName'");
    target.userName = finder.castView(view, R.id.row_friends_league_user_info_user_name_cftv, "field 'userName'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_team_name_cftv, "field 'teamName'");
    target.teamName = finder.castView(view, R.id.row_friends_league_user_info_team_name_cftv, "field 'teamName'");
    view = finder.findRequiredView(source, R.id.row_league_friends_table_user_points_cftv, "field 'points'");
    target.points = finder.castView(view, R.id.row_league_friends_table_user_points_cftv, "field 'points'");
    view = finder.findRequiredView(source, R.id.row_friends_league_table_user_goals_for_cftv, "field 'goalsFor'");
    target.goalsFor = finder.castView(view, R.id.row_friends_league_table_user_goals_for_cftv, "field 'goalsFor'");
    view = finder.findRequiredView(source, R.id.row_friends_league_table_user_wins_cftv, "field 'wonMatches'");
    target.wonMatches = finder.castView(view, R.id.row_friends_league_table_user_wins_cftv, "field 'wonMatches'");
    view = finder.findRequiredView(source, R.id.row_friends_league_table_user_tied_cftv, "field 'tiedMatches'");
    target.tiedMatches = finder.castView(view, R.id.row_friends_league_table_user_tied_cftv, "field 'tiedMatches'");
    view = finder.findRequiredView(source, R.id.row_friends_league_table_user_lose_cftv, "field 'loseMatches'");
    target.loseMatches = finder.castView(view, R.id.row_friends_league_table_user_lose_cftv, "field 'loseMatches'");
    view = finder.findRequiredView(source, R.id.row_friends_league_table_user_goals_against_cftv, "field 'goalsAgainst'");
    target.goalsAgainst = finder.castView(view, R.id.row_friends_league_table_user_goals_against_cftv, "field 'goalsAgainst'");
    // imgMatchState is the icon that replaces the points column while a match is pending or being
    // played.
    view = finder.findRequiredView(source, R.id.row_friends_league_table_loading_iv, "field 'imgMatchState'");
    target.imgMatchState = finder.castView(view, R.id.row_friends_league_table_loading_iv, "field 'imgMatchState'");
  }

  /**
   * Nulls all seventeen fields bind assigned so the holder drops its references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.lytContainer = null;
    target.userImage = null;
    target.flag = null;
    target.imgTeamFb = null;
    target.positionParent = null;
    target.arrowPromotion = null;
    target.position = null;
    target.arrowRelegation = null;
    target.userName = null;
    target.teamName = null;
    target.points = null;
    target.goalsFor = null;
    target.wonMatches = null;
    target.tiedMatches = null;
    target.loseMatches = null;
    target.goalsAgainst = null;
    target.imgMatchState = null;
  }
}

/*
 * Binds the fourteen views of a group-stage team row onto a PlayerViewHolder through ButterKnife's
 * ViewBinder. bind follows one pattern for each field: it finds the required view by id in the
 * source, then stores it in the matching holder field. unbind clears every one of those fields
 * again. The holder reads these fields when it fills in a row, so each id used here has to exist
 * in the inflated row layout. The order of lookups does not matter, because each step writes a
 * different field and shares only the scratch view variable.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GroupStageTableAdapter$PlayerViewHolder$$ViewBinder<T extends GroupStageTableAdapter.PlayerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step first reads the id into the shared view variable and then assigns it to the field.
   * The quoted text names the field in ButterKnife's error when the view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_friends_league_table_container_ll, "field 'lytContainer'");
    // lytContainer is declared as a plain View, so it is stored as found. The other fields go
    // through castView, which converts the found view to the field's declared type.
    target.lytContainer = view;
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_riv, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.row_friends_league_user_info_riv, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_country_flag_iv, "field 'flag'");
    target.flag = finder.castView(view, R.id.row_friends_league_user_info_country_flag_iv, "field 'flag'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_facebook_iv, "field 'imgTeamFb'");
    target.imgTeamFb = finder.castView(view, R.id.row_friends_league_user_info_facebook_iv, "field 'imgTeamFb'");
    view = finder.findRequiredView(source, R.id.row_group_stage_table_user_position_cftv, "field 'position'");
    target.position = finder.castView(view, R.id.row_group_stage_table_user_position_cftv, "field 'position'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_user_name_cftv, "field 'userName'");
    target.userName = finder.castView(view, R.id.row_friends_league_user_info_user_name_cftv, "field 'userName'");
    view = finder.findRequiredView(source, R.id.row_friends_league_user_info_team_name_cftv, "field 'teamName'");
    target.teamName = finder.castView(view, R.id.row_friends_league_user_info_team_name_cftv, "field 'teamName'");
    // points and imgMatchState are both bound here because the holder swaps between them: while a
    // match is pending or playing, the state icon takes the place of the points.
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
    view = finder.findRequiredView(source, R.id.row_friends_league_table_loading_iv, "field 'imgMatchState'");
    target.imgMatchState = finder.castView(view, R.id.row_friends_league_table_loading_iv, "field 'imgMatchState'");
  }

  /**
   * Clears the fourteen fields one for one with bind. A field added to bind needs its own line
   * here, or the holder keeps a reference to it.
   */
  @Override public void unbind(T target) {
    target.lytContainer = null;
    target.userImage = null;
    target.flag = null;
    target.imgTeamFb = null;
    target.position = null;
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

/*
 * Wires a friend row's views into the FriendViewHolder fields that its @Bind annotations name, and
 * clears them again. bind looks up each required view by resource ID in the source and casts it to
 * the field's type. unbind nulls the same eight fields so the holder stops referencing the row's
 * views.
 */
package com.galdezo.goldenmanager.friends_ranking.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class FriendsRankingAdapter$FriendViewHolder$$ViewBinder<T extends com.galdezo.goldenmanager.friends_ranking.adapter.FriendsRankingAdapter.FriendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted field description, when the ID is absent from the
    // row layout, so the layout and the holder annotations must stay in step.
    view = finder.findRequiredView(source, R.id.row_friends_ranking_position_cftv, "field 'rankingPosition'");
    target.rankingPosition = (CustomFontTextView) finder.castView(view, R.id.row_friends_ranking_position_cftv, "field 'rankingPosition'");
    view = finder.findRequiredView(source, R.id.row_friends_ranking_user_riv, "field 'profileImage'");
    target.profileImage = (RoundedImageView) finder.castView(view, R.id.row_friends_ranking_user_riv, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.row_friends_ranking_country_flag_iv, "field 'flagImage'");
    target.flagImage = (ImageView) finder.castView(view, R.id.row_friends_ranking_country_flag_iv, "field 'flagImage'");
    view = finder.findRequiredView(source, R.id.row_friends_ranking_facebook_iv, "field 'facebookIcon'");
    // facebookIcon is declared as a plain View, so it is assigned without a cast.
    target.facebookIcon = view;
    view = finder.findRequiredView(source, R.id.row_friends_ranking_team_name_cftv, "field 'teamName'");
    target.teamName = (CustomFontTextView) finder.castView(view, R.id.row_friends_ranking_team_name_cftv, "field 'teamName'");
    view = finder.findRequiredView(source, R.id.row_friends_ranking_user_name_cftv, "field 'friendName'");
    target.friendName = (CustomFontTextView) finder.castView(view, R.id.row_friends_ranking_user_name_cftv, "field 'friendName'");
    view = finder.findRequiredView(source, R.id.row_friends_ranking_score_cftv, "field 'score'");
    target.score = (CustomFontTextView) finder.castView(view, R.id.row_friends_ranking_score_cftv, "field 'score'");
    view = finder.findRequiredView(source, R.id.row_friends_ranking_division_cftv, "field 'divisionIcon'");
    target.divisionIcon = (CustomFontTextView) finder.castView(view, R.id.row_friends_ranking_division_cftv, "field 'divisionIcon'");
  }

  /**
   * Must clear exactly the fields set in bind; a field added to one needs adding to the other.
   */
  @Override public void unbind(T target) {
    target.rankingPosition = null;
    target.profileImage = null;
    target.flagImage = null;
    target.facebookIcon = null;
    target.teamName = null;
    target.friendName = null;
    target.score = null;
    target.divisionIcon = null;
  }
}

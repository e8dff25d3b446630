/*
 * Binds the footer row's two text views onto a FooterViewHolder by resource id and clears them on
 * unbind; findRequiredView fails with the quoted field name if either id is absent from the
 * inflated layout.
 */
package com.galdezo.goldenmanager.friends_league.join_room;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FriendsLeagueRoomAdapter$FooterViewHolder$$ViewBinder<T extends FriendsLeagueRoomAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friends_league_room_make_public_info_cftv, "field 'makePublicInfo'");
    target.makePublicInfo = finder.castView(view, R.id.friends_league_room_make_public_info_cftv, "field 'makePublicInfo'");
    view = finder.findRequiredView(source, R.id.friends_league_room_make_public_cftv, "field 'makePublic'");
    target.makePublic = finder.castView(view, R.id.friends_league_room_make_public_cftv, "field 'makePublic'");
  }

  /**
   * Nulls both fields so the holder stops referring to the footer views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.makePublicInfo = null;
    target.makePublic = null;
  }
}

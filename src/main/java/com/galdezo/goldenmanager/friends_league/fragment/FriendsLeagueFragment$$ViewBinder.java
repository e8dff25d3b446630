/*
 * Connects the views of an inflated layout to the view fields of a FriendsLeagueFragment and
 * clears them again, following ButterKnife's ViewBinder contract. bind looks up each view by
 * resource id in the source and assigns it to the matching field, and unbind sets the same sixteen
 * fields to null. The two methods cover the same fields, so a field added to one needs a matching
 * line in the other. The ids here also have to agree with the @Bind annotations on the fragment.
 */
package com.galdezo.goldenmanager.friends_league.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FriendsLeagueFragment$$ViewBinder<T extends com.galdezo.goldenmanager.friends_league.fragment.FriendsLeagueFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with an error naming the quoted field when
   * source has no view with that id. A layout missing any of these ids therefore stops binding at
   * that view. The single local variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_friends_league_fl, "field 'friendsLeagueLayout'");
    // castView converts the found view to the field's declared type, here FrameLayout. The same id
    // and field description are passed again, so a type mismatch is reported against this field.
    target.friendsLeagueLayout = finder.castView(view, R.id.fragment_friends_league_fl, "field 'friendsLeagueLayout'");
    view = finder.findRequiredView(source, R.id.fragment_friends_league_landing_layout, "field 'landingLayout'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.landingLayout = view;
    view = finder.findRequiredView(source, R.id.fragment_friends_league_room_layout, "field 'roomLayout'");
    target.roomLayout = view;
    view = finder.findRequiredView(source, R.id.fragment_friends_league_loading_layout, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.friends_league_loading_tv, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.friends_league_loading_tv, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.friends_league_landing_create_league_cftv, "field 'createLeagueButton'");
    target.createLeagueButton = view;
    view = finder.findRequiredView(source, R.id.friends_league_landing_join_league_cftv, "field 'joinLeagueButton'");
    target.joinLeagueButton = view;
    view = finder.findRequiredView(source, R.id.friends_league_room_invite_cftv, "field 'inviteFriendsButton'");
    target.inviteFriendsButton = view;
    view = finder.findRequiredView(source, R.id.friends_league_room_players_list_rv, "field 'playersList'");
    target.playersList = finder.castView(view, R.id.friends_league_room_players_list_rv, "field 'playersList'");
    view = finder.findRequiredView(source, R.id.friends_league_embeded_message, "field 'embeddedMessageLayout'");
    target.embeddedMessageLayout = view;
    view = finder.findRequiredView(source, R.id.friends_league_embeded_message_lock_container_fl, "field 'lockContainer'");
    target.lockContainer = finder.castView(view, R.id.friends_league_embeded_message_lock_container_fl, "field 'lockContainer'");
    view = finder.findRequiredView(source, R.id.friends_league_embeded_message_lock_flash_iv, "field 'flash'");
    target.flash = finder.castView(view, R.id.friends_league_embeded_message_lock_flash_iv, "field 'flash'");
    view = finder.findRequiredView(source, R.id.friends_league_embeded_message_lock_cftv, "field 'lock'");
    target.lock = finder.castView(view, R.id.friends_league_embeded_message_lock_cftv, "field 'lock'");
    view = finder.findRequiredView(source, R.id.friends_league_embeded_message_broken_lock_iv, "field 'brokenLock'");
    target.brokenLock = finder.castView(view, R.id.friends_league_embeded_message_broken_lock_iv, "field 'brokenLock'");
    view = finder.findRequiredView(source, R.id.friends_league_embeded_message_emv, "field 'embeddedMessageView'");
    target.embeddedMessageView = finder.castView(view, R.id.friends_league_embeded_message_emv, "field 'embeddedMessageView'");
    view = finder.findRequiredView(source, R.id.friends_league_full_screen_flash_v, "field 'fullScreenFlash'");
    target.fullScreenFlash = view;
  }

  /**
   * Drops every reference set by bind, so the fragment no longer holds views after its view is
   * destroyed. Each field stays null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.friendsLeagueLayout = null;
    target.landingLayout = null;
    target.roomLayout = null;
    target.loadingLayout = null;
    target.loadingText = null;
    target.createLeagueButton = null;
    target.joinLeagueButton = null;
    target.inviteFriendsButton = null;
    target.playersList = null;
    target.embeddedMessageLayout = null;
    target.lockContainer = null;
    target.flash = null;
    target.lock = null;
    target.brokenLock = null;
    target.embeddedMessageView = null;
    target.fullScreenFlash = null;
  }
}

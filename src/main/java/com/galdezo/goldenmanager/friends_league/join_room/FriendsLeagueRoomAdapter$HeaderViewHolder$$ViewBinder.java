/*
 * Binds each header view of the league room onto a HeaderViewHolder by resource id and wires the
 * listeners the holder declares through annotations. The league name edit field gets a TextWatcher
 * that forwards each text change to onLeagueNameTextChange. The league name label and the pen icon
 * each get a debouncing click listener that calls onLeagueNameClick. Every lookup uses
 * findRequiredView, so a layout missing one of these ids fails at bind time and the error names
 * the field. unbind clears the same fields that bind set.
 */
package com.galdezo.goldenmanager.friends_league.join_room;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class FriendsLeagueRoomAdapter$HeaderViewHolder$$ViewBinder<T extends FriendsLeagueRoomAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friends_league_room_header_time_cftv, "field 'timeRemainingText'");
    target.timeRemainingText = finder.castView(view, R.id.friends_league_room_header_time_cftv, "field 'timeRemainingText'");
    view = finder.findRequiredView(source, R.id.friends_league_room_header_players_remaining_info_cftv, "field 'playersRemainingInfo'");
    target.playersRemainingInfo = finder.castView(view, R.id.friends_league_room_header_players_remaining_info_cftv, "field 'playersRemainingInfo'");
    view = finder.findRequiredView(source, R.id.friends_league_room_header_league_name_error_cftv, "field 'errorInfo'");
    target.errorInfo = finder.castView(view, R.id.friends_league_room_header_league_name_error_cftv, "field 'errorInfo'");
    // This view carries both a field and a text-change method, so below it is cast to TextView to
    // attach a TextWatcher. The watcher stays on the view after unbind clears the field.
    view = finder.findRequiredView(source, R.id.friends_league_room_header_league_name_cfed, "field 'leagueNameEditText' and method 'onLeagueNameTextChange'");
    target.leagueNameEditText = finder.castView(view, R.id.friends_league_room_header_league_name_cfed, "field 'leagueNameEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Passes the whole current text, not only the changed range, so the target always sees the
      // full name.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onLeagueNameTextChange(p0);
      }

      // The before and after callbacks stay empty because only the text-changed event is bound.
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.friends_league_room_header_league_name_cftv, "field 'leagueName' and method 'onLeagueNameClick'");
    target.leagueName = finder.castView(view, R.id.friends_league_room_header_league_name_cftv, "field 'leagueName'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // onLeagueNameClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLeagueNameClick();
      }
    });
    // The pen icon and the league name label share one handler, so tapping either one calls the
    // same onLeagueNameClick.
    view = finder.findRequiredView(source, R.id.friends_league_room_header_pen_icon_cftv, "field 'editLeagueNameIcon' and method 'onLeagueNameClick'");
    target.editLeagueNameIcon = finder.castView(view, R.id.friends_league_room_header_pen_icon_cftv, "field 'editLeagueNameIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLeagueNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.friends_league_room_header_code_cftv, "field 'codeText'");
    target.codeText = finder.castView(view, R.id.friends_league_room_header_code_cftv, "field 'codeText'");
    view = finder.findRequiredView(source, R.id.friends_league_room_header_players_remaining_prv, "field 'playersLeft'");
    target.playersLeft = finder.castView(view, R.id.friends_league_room_header_players_remaining_prv, "field 'playersLeft'");
    view = finder.findRequiredView(source, R.id.friends_league_room_header_prize_label_cftv, "field 'prizeLabelText'");
    target.prizeLabelText = finder.castView(view, R.id.friends_league_room_header_prize_label_cftv, "field 'prizeLabelText'");
    view = finder.findRequiredView(source, R.id.friends_league_room_header_prize_cftv, "field 'prizeText'");
    target.prizeText = finder.castView(view, R.id.friends_league_room_header_prize_cftv, "field 'prizeText'");
    view = finder.findRequiredView(source, R.id.friends_league_room_header_league_visibility_cftv, "field 'visibilityText'");
    target.visibilityText = finder.castView(view, R.id.friends_league_room_header_league_visibility_cftv, "field 'visibilityText'");
    view = finder.findRequiredView(source, R.id.friends_league_room_header_visibility_color_indicator_v, "field 'visibilityColor'");
    // Assigned without castView because the target field is declared as a plain View.
    target.visibilityColor = view;
  }

  /**
   * Only fields are cleared here. The text watcher and click listeners set in bind stay attached
   * to their views.
   */
  @Override public void unbind(T target) {
    target.timeRemainingText = null;
    target.playersRemainingInfo = null;
    target.errorInfo = null;
    target.leagueNameEditText = null;
    target.leagueName = null;
    target.editLeagueNameIcon = null;
    target.codeText = null;
    target.playersLeft = null;
    target.prizeLabelText = null;
    target.prizeText = null;
    target.visibilityText = null;
    target.visibilityColor = null;
  }
}

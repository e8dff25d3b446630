/*
 * Connects a MatchEventView's four view fields to children of a source view by ID and clears them
 * again. bind looks up each ID as a required view, casts it to the field's type and assigns it.
 * unbind nulls the same four fields, so the target must not use them until bound again.
 */
package com.galdezo.goldenmanager.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchEventView$$ViewBinder<T extends MatchEventView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast gets a description of the field, which the finder uses when it reports a
   * missing ID or a view of the wrong type. A failure stops binding, so later fields stay
   * unassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_match_summary_event, "field 'eventType'");
    target.eventType = (ImageView) finder.castView(view, R.id.img_match_summary_event, "field 'eventType'");
    view = finder.findRequiredView(source, R.id.txt_match_summary_player_name, "field 'playerName'");
    target.playerName = (CustomFontTextView) finder.castView(view, R.id.txt_match_summary_player_name, "field 'playerName'");
    view = finder.findRequiredView(source, R.id.txt_match_summary_event_time, "field 'eventTime'");
    target.eventTime = (CustomFontTextView) finder.castView(view, R.id.txt_match_summary_event_time, "field 'eventTime'");
    view = finder.findRequiredView(source, R.id.img_match_summary_player, "field 'player'");
    target.player = (ImageView) finder.castView(view, R.id.img_match_summary_player, "field 'player'");
  }

  @Override public void unbind(T target) {
    target.eventType = null;
    target.playerName = null;
    target.eventTime = null;
    target.player = null;
  }
}

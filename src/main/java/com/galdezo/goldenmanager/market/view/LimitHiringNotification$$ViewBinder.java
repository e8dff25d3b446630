/*
 * Attaches the title, message, count, action button and three player-card fields of a
 * LimitHiringNotification to the views found by id in its inflated layout; unbind nulls the same
 * seven fields.
 */
package com.galdezo.goldenmanager.market.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class LimitHiringNotification$$ViewBinder<T extends com.galdezo.goldenmanager.market.view.LimitHiringNotification> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking any of these ids makes bind throw. Each
    // castView converts to the field's declared type, for example a FlashyPlayerView for the three
    // player slots.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction'");
    target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'");
    view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
    target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.txt_count, "field 'txtCount'");
    view = finder.findRequiredView(source, R.id.player1, "field 'player1'");
    target.player1 = finder.castView(view, R.id.player1, "field 'player1'");
    view = finder.findRequiredView(source, R.id.player2, "field 'player2'");
    target.player2 = finder.castView(view, R.id.player2, "field 'player2'");
    view = finder.findRequiredView(source, R.id.player3, "field 'player3'");
    target.player3 = finder.castView(view, R.id.player3, "field 'player3'");
  }

  /**
   * Clearing the references lets the notification drop its child views after unbinding.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.btnAction = null;
    target.txtMessage = null;
    target.txtCount = null;
    target.player1 = null;
    target.player2 = null;
    target.player3 = null;
  }
}

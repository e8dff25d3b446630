/*
 * Fills TimerView's three @Bind fields: each view is found by its id in the source with
 * findRequiredView, which fails if the id is absent, and is then cast to the field's type with
 * castView.
 */
package com.galdezo.goldenmanager.view.actionbar;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class TimerView$$ViewBinder<T extends TimerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_timer, "field 'txtTimer'");
    target.txtTimer = finder.castView(view, R.id.txt_timer, "field 'txtTimer'");
    view = finder.findRequiredView(source, R.id.txt_timeleft, "field 'txtTimeLeft'");
    target.txtTimeLeft = finder.castView(view, R.id.txt_timeleft, "field 'txtTimeLeft'");
    view = finder.findRequiredView(source, R.id.partial_timer_ingots_mv, "field 'moneyView'");
    target.moneyView = finder.castView(view, R.id.partial_timer_ingots_mv, "field 'moneyView'");
  }

  /**
   * Nulls the same three fields, so the timer must be bound again before its texts or money view
   * are used.
   */
  @Override public void unbind(T target) {
    target.txtTimer = null;
    target.txtTimeLeft = null;
    target.moneyView = null;
  }
}

/*
 * Binds the MatchEventView with id match_event into EventRenderer's event field, and unbind clears
 * it. The lookup is required, so any layout an EventRenderer subclass inflates must contain that
 * id.
 */
package com.galdezo.goldenmanager.match_summary.renderers.summary;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class EventRenderer$$ViewBinder<T extends EventRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.match_event, "field 'event'");
    target.event = finder.castView(view, R.id.match_event, "field 'event'");
  }

  @Override public void unbind(final T target) {
    target.event = null;
  }
}

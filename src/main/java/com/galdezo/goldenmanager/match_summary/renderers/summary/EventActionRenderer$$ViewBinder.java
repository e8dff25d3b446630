/*
 * Attaches the two views EventActionRenderer needs from its inflated row. The text view with id
 * match_summary_event_action goes into matchEventAction, and the view with id
 * match_summary_event_action_container goes into container. Both lookups are required, and unbind
 * clears both fields.
 */
package com.galdezo.goldenmanager.match_summary.renderers.summary;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class EventActionRenderer$$ViewBinder<T extends EventActionRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.match_summary_event_action, "field 'matchEventAction'");
    target.matchEventAction = finder.castView(view, R.id.match_summary_event_action, "field 'matchEventAction'");
    view = finder.findRequiredView(source, R.id.match_summary_event_action_container, "field 'container'");
    target.container = view;
  }

  @Override public void unbind(final T target) {
    target.matchEventAction = null;
    target.container = null;
  }
}

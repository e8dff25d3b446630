/*
 * Renders an action row of the match summary. It inflates row_match_summary_event_action and binds
 * its views. On each render it sets the container's padding from the item's event type and shows
 * the action text, looked up from a string resource.
 */
package com.galdezo.goldenmanager.match_summary.renderers.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryItem;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class EventActionRenderer extends SummaryEventRenderer {
  @Bind(R.id.match_summary_event_action_container) View container;
  @Bind(R.id.match_summary_event_action) CustomFontTextView matchEventAction;


  public EventActionRenderer(final Context context) {
    super(context);
  }

  @Override protected View inflate(final LayoutInflater inflater, final ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.row_match_summary_event_action, parent, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override public void render() {
    MatchSummaryItem eventAction = getContent();

    // Every branch sets the padding, including the zero case, so a row reused for another item
    // never keeps spacing from the previous one.
    int spacing = context.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
    // Type 0 gets top spacing, type 2 bottom spacing, others none
    if (eventAction.getEventType() == 0) {
      container.setPadding(0, spacing, 0, 0);
    } else if (eventAction.getEventType() == 2) {
      container.setPadding(0, 0, 0, spacing);
    } else {
      container.setPadding(0, 0, 0, 0);
    }

    // getEventActionRes holds a string resource id rather than text, so it is resolved through the
    // Context.
    String action = context.getString(eventAction.getEventActionRes());
    matchEventAction.setText(action);
  }
}

/*
 * Shows an empty spacer row in the match summary: it inflates row_match_summary_event_empty
 * without binding any views, and render sets nothing because the row uses no item data.
 */
package com.galdezo.goldenmanager.match_summary.renderers.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdezo.goldenmanager.R;

public class EventEmptyRenderer extends SummaryEventRenderer {

  public EventEmptyRenderer(final Context context) {
    super(context);
  }

  @Override protected View inflate(final LayoutInflater inflater, final ViewGroup parent) {
    return inflater.inflate(R.layout.row_match_summary_event_empty, parent, false);
  }

  @Override public void render() {
    //Nothing to set
  }
}

/*
 * Shows the fixed start row of the match summary: it inflates row_match_summary_event_start with
 * no bound views, and render sets nothing because the layout needs no item data.
 */
package com.galdezo.goldenmanager.match_summary.renderers.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdezo.goldenmanager.R;

public class EventStartRenderer extends SummaryEventRenderer {


  public EventStartRenderer(final Context context) {
    super(context);
  }

  @Override protected View inflate(final LayoutInflater inflater, final ViewGroup parent) {
    return inflater.inflate(R.layout.row_match_summary_event_start, parent, false);
  }

  @Override public void render() {
    //Nothing to set
  }
}

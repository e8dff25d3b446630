/*
 * Player event row for the right side. It only supplies row_match_summary_event_right to
 * EventRenderer, which binds the match_event view and fills it on render.
 */
package com.galdezo.goldenmanager.match_summary.renderers.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdezo.goldenmanager.R;

public class RightEventRenderer extends EventRenderer {


  public RightEventRenderer(final Context context) {
    super(context);
  }

  @Override public View renderView(final LayoutInflater inflater, final ViewGroup parent) {
    return inflater.inflate(R.layout.row_match_summary_event_right, parent, false);
  }
}

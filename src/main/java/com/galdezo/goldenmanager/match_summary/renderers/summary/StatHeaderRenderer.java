/*
 * Shows the stat header row: it inflates row_match_summary_header with no bound views, and render
 * sets nothing because the header takes no data from the item.
 */
package com.galdezo.goldenmanager.match_summary.renderers.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdezo.goldenmanager.R;

public class StatHeaderRenderer extends SummaryEventRenderer {


  public StatHeaderRenderer(final Context context) {
    super(context);
  }

  @Override protected View inflate(final LayoutInflater inflater, final ViewGroup parent) {
    return inflater.inflate(R.layout.row_match_summary_header, parent, false);
  }

  @Override public void render() {
    //Nothing to set
  }
}

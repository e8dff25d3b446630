package com.galdezo.goldenmanager.match_summary.renderers.summary;

import android.content.Context;
import android.view.View;

import com.galdezo.goldenmanager.match_summary.model.MatchSummaryItem;
import com.pedrogomez.renderers.Renderer;

/**
 * Base of the match summary rows. Subclasses inflate and bind their layout and fill it in render.
 */
public abstract class SummaryEventRenderer extends Renderer<MatchSummaryItem> {

  protected final Context context;

  public SummaryEventRenderer(final Context context) {
    this.context = context;
  }

  @Override protected void setUpView(final View rootView) {
  }

  @Override protected void hookListeners(final View rootView) {
  }
}

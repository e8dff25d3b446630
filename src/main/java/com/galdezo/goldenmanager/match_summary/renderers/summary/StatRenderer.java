/*
 * Renders one statistic row. inflate loads row_match_summary_stat and binds its SummaryView.
 * render copies the item's Stat into that view: the home and away texts, the progress, the bar
 * direction, the title and the icon.
 */
package com.galdezo.goldenmanager.match_summary.renderers.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.match_summary.model.Stat;
import com.galdezo.goldenmanager.view.generic.SummaryView;

public class StatRenderer extends SummaryEventRenderer {

  @Bind(R.id.match_summary_stat) SummaryView summary;


  public StatRenderer(final Context context) {
    super(context);
  }

  @Override protected View inflate(final LayoutInflater inflater, final ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.row_match_summary_stat, parent, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override public void render() {
    Stat stat = getContent().getStat();

    summary.setAwayText(stat.getAwayText());
    summary.setHomeText(stat.getHomeText());
    // The progress animates only the first time. A reused row that has already animated gets the
    // value set directly instead.
    if (!summary.isSummaryAnimated()) {
      summary.setAnimatedProgress(stat.getProgress());
    } else {
      summary.setProgress(stat.getProgress());
    }
    summary.setProgressInverted(!stat.isHomeMatch());
    // The title and the icon are string resource ids, so both are resolved through the Context.
    summary.setTitle(context.getString(stat.getTitle()));
    summary.setIcon(context.getString(stat.getIcon()));
  }

}

/*
 * Binds the SummaryView with id match_summary_stat from the inflated stat row into StatRenderer's
 * summary field. The lookup is required, and unbind sets the field back to null.
 */
package com.galdezo.goldenmanager.match_summary.renderers.summary;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class StatRenderer$$ViewBinder<T extends StatRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.match_summary_stat, "field 'summary'");
    target.summary = finder.castView(view, R.id.match_summary_stat, "field 'summary'");
  }

  @Override public void unbind(final T target) {
    target.summary = null;
  }
}

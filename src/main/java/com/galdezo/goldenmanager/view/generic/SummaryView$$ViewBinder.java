/*
 * Looks up the two side texts, the icon, the title and the progress bar of a SummaryView by id. It
 * casts each to the type of its field and assigns it, then nulls the same five fields on unbind.
 */
package com.galdezo.goldenmanager.view.generic;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * Binds the views of {@code SummaryView}.
 */
public class SummaryView$$ViewBinder<T extends com.galdezo.goldenmanager.view.generic.SummaryView> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required, so a layout missing any of these ids makes binding fail at the first
   * missing view rather than leave a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_home, "field 'txtHome'");
    target.txtHome = finder.castView(view, R.id.txt_home, "field 'txtHome'");
    view = finder.findRequiredView(source, R.id.txt_away, "field 'txtAway'");
    target.txtAway = finder.castView(view, R.id.txt_away, "field 'txtAway'");
    view = finder.findRequiredView(source, R.id.txt_icon, "field 'txtIcon'");
    target.txtIcon = finder.castView(view, R.id.txt_icon, "field 'txtIcon'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * After this, the view's setters would dereference null fields until the view is bound again.
   */
  @Override public void unbind(T target) {
    target.txtHome = null;
    target.txtAway = null;
    target.txtIcon = null;
    target.txtTitle = null;
    target.progressBar = null;
  }
}

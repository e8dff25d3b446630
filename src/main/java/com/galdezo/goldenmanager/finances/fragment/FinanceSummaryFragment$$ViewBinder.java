/*
 * Fills the three view fields of FinanceSummaryFragment from a layout and clears them again. bind
 * looks up each id as a required view, casts it to the field's type and stores it in the target.
 * unbind nulls the same three fields so the fragment keeps no view references.
 */
package com.galdezo.goldenmanager.finances.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FinanceSummaryFragment$$ViewBinder<T extends com.galdezo.goldenmanager.finances.fragment.FinanceSummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.finance_summary_calc, "field 'calcView'");
    target.calcView = finder.castView(view, R.id.finance_summary_calc, "field 'calcView'");
    view = finder.findRequiredView(source, R.id.finance_summary_pen, "field 'penView'");
    target.penView = finder.castView(view, R.id.finance_summary_pen, "field 'penView'");
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
    target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.calcView = null;
    target.penView = null;
    target.listView = null;
  }
}

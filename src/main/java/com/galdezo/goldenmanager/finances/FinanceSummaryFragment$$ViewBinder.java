/*
 * Assigns FinanceSummaryFragment's calcView, penView and listView from the inflated layout. It
 * fails with the quoted field name when an id is missing or a view has the wrong type. unbind
 * nulls the same three fields when onDestroyView calls ButterKnife.unbind.
 */
package com.galdezo.goldenmanager.finances;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FinanceSummaryFragment$$ViewBinder<T extends FinanceSummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.finance_summary_calc, "field 'calcView'");
    target.calcView = finder.castView(view, R.id.finance_summary_calc, "field 'calcView'");
    view = finder.findRequiredView(source, R.id.finance_summary_pen, "field 'penView'");
    target.penView = finder.castView(view, R.id.finance_summary_pen, "field 'penView'");
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
    target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.calcView = null;
    target.penView = null;
    target.listView = null;
  }
}

/*
 * Connects a FinanceSummaryRenderer's five view fields to views found by id in the given source,
 * and nulls them on unbind. Each lookup uses findOptionalView, because the header, entry and blank
 * layouts each contain only some of these ids. A field whose id is missing from the inflated
 * layout is left null, not failing the bind.
 */
package com.galdezo.goldenmanager.renderer.finances;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class FinanceSummaryRenderer$$ViewBinder<T extends FinanceSummaryRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findOptionalView is passed null as its description, because a missing view is allowed here
    // rather than reported.
    view = finder.findOptionalView(source, R.id.row_finance_summary_row, null);
    target.rowRootView = finder.castView(view, R.id.row_finance_summary_row, "field 'rowRootView'");
    view = finder.findOptionalView(source, R.id.row_finance_summary_header_title, null);
    target.headerTitleView = finder.castView(view, R.id.row_finance_summary_header_title, "field 'headerTitleView'");
    view = finder.findOptionalView(source, R.id.row_finance_summary_header_money, null);
    target.headerMoneyView = finder.castView(view, R.id.row_finance_summary_header_money, "field 'headerMoneyView'");
    view = finder.findOptionalView(source, R.id.row_finance_summary_header, null);
    target.headerRootView = finder.castView(view, R.id.row_finance_summary_header, "field 'headerRootView'");
    view = finder.findOptionalView(source, R.id.row_finance_summary_blank, null);
    target.blankView = finder.castView(view, R.id.row_finance_summary_blank, "field 'blankView'");
  }

  /**
   * Clearing the fields releases the views of the last bound row.
   */
  @Override public void unbind(T target) {
    target.rowRootView = null;
    target.headerTitleView = null;
    target.headerMoneyView = null;
    target.headerRootView = null;
    target.blankView = null;
  }
}

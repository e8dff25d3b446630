/*
 * Connects the filter fragment's fields to the views found in the given source, and routes taps on
 * the apply, delete and cancel buttons to the fragment's handlers. Each handler uses ButterKnife's
 * DebouncingOnClickListener, which drops taps that come in quick succession. unbind clears the
 * fields again.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class AuctionsFilterFragment$$ViewBinder<T extends com.galdezo.goldenmanager.market.fragment.AuctionsFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_bronze, "field 'btnBronze'");
    target.btnBronze = finder.castView(view, R.id.btn_bronze, "field 'btnBronze'");
    view = finder.findRequiredView(source, R.id.btn_silver, "field 'btnSilver'");
    target.btnSilver = finder.castView(view, R.id.btn_silver, "field 'btnSilver'");
    // btnGolden is bound to the view with id trainings_train_completion, not to an id that follows
    // the btn_ pattern.
    view = finder.findRequiredView(source, R.id.trainings_train_completion, "field 'btnGolden'");
    target.btnGolden = finder.castView(view, R.id.trainings_train_completion, "field 'btnGolden'");
    // Uses an optional lookup, so the field can be null when the layout has no view with this id.
    view = finder.findOptionalView(source, R.id.filter_field_positions, null);
    target.filterFieldPositionsView = finder.castView(view, R.id.filter_field_positions, "field 'filterFieldPositionsView'");
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onApplyClicked'");
    target.btnCheck = finder.castView(view, R.id.btn_check, "field 'btnCheck'");
    // This view gets both a field and a click handler, so the same lookup serves both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onApplyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onDeleteClicked'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDeleteClicked();
      }
    });
    // The cancel button is looked up only for its click handler and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCancelClicked();
      }
    });
  }

  /**
   * Clears only the view fields. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnBronze = null;
    target.btnSilver = null;
    target.btnGolden = null;
    target.filterFieldPositionsView = null;
    target.btnCheck = null;
    target.btnDelete = null;
  }
}

/*
 * Binds the filter screen's views into AuctionsFilterFragment fields and connects its three action
 * buttons to the fragment's apply, clear and cancel methods through debounced click listeners.
 * reset sets to null every field that inject assigned, so the views are no longer held through the
 * fragment.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class AuctionsFilterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.market.AuctionsFilterFragment target, Object source) {
    target.bronzeButton = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.findRequiredView(source, R.id.btn_bronze, "field 'btnBronze'");
    target.silverButton = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.findRequiredView(source, R.id.btn_silver, "field 'btnSilver'");
    target.goldenButton = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) finder.findRequiredView(source, R.id.trainings_train_completion, "field 'btnGolden'");
    target.positionsView = (com.galdezo.goldenmanager.view.market.FilterFieldPositionsView) finder.a(source, R.id.filter_field_positions);
    View view;
    // The same view is stored as emptyText and also given the apply listener, so showing emptyText
    // shows the apply button.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onApplyClicked'");
    target.emptyText = (TextView) view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled.
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                      android.view.View view
              ) {
                target.applyFilter();
              }
            });

    // The delete and cancel views get listeners only and are not stored in fields.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClicked'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                      android.view.View view
              ) {
                target.clearFilter();
              }
            });

    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                      android.view.View view
              ) {
                target.cancel();
              }
            });
  }

  public static void reset(com.galdezo.goldenmanager.fragment.market.AuctionsFilterFragment target) {
    // Clears exactly the five fields that inject assigned.
    target.bronzeButton = null;
    target.silverButton = null;
    target.goldenButton = null;
    target.positionsView = null;
    target.emptyText = null;
  }
}

/*
 * Wires a StrategyFragment's views to its fields and click handlers. bind looks up each required
 * view in the source and casts it into the target's field. It then attaches debounced click
 * listeners that call onApplyClicked and onCancelClicked. unbind clears the view fields again.
 */
package com.galdezo.goldenmanager.lineup.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class StrategyFragment$$ViewBinder<T extends StrategyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_mentality, "field 'pagerMentality'");
    target.pagerMentality = finder.castView(view, R.id.pager_mentality, "field 'pagerMentality'");
    view = finder.findRequiredView(source, R.id.pager_intensity, "field 'pagerIntensity'");
    target.pagerIntensity = finder.castView(view, R.id.pager_intensity, "field 'pagerIntensity'");
    // One view lookup serves both the btnCheck field and its click listener, so the error text
    // names both.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onApplyClicked'");
    target.btnCheck = finder.castView(view, R.id.btn_check, "field 'btnCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
    // The cancel button is looked up only to attach its listener; it has no field, so unbind does
    // not touch it.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  /**
   * Nulls only the three view fields; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.pagerMentality = null;
    target.pagerIntensity = null;
    target.btnCheck = null;
  }
}

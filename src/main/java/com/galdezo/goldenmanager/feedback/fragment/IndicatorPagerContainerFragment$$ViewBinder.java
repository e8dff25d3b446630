/*
 * Connects the container fragment's five view fields to views looked up by id in its inflated
 * layout, and clears those fields again. bind fetches each id with findRequiredView, which throws
 * with the given field description when the view is absent. It then casts the view to the field's
 * declared type. unbind nulls the same fields, so the fragment keeps no view references after
 * ButterKnife.unbind.
 */
package com.galdezo.goldenmanager.feedback.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.LockableViewPager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import me.relex.circleindicator.CircleIndicator;

public class IndicatorPagerContainerFragment$$ViewBinder<T extends IndicatorPagerContainerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root view that onFragmentCreateView passes to ButterKnife.bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = (CustomFontTextView) finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (CustomFontTextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CircleIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (LockableViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    // The lyt_container id fills the field named container, so the error text names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.lyt_container, "field 'container'");
    target.container = (RelativeLayout) finder.castView(view, R.id.lyt_container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.close = null;
    target.title = null;
    target.indicator = null;
    target.pager = null;
    target.container = null;
  }
}

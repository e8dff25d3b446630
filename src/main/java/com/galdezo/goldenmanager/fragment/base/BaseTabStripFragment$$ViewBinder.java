/*
 * Copies views from the inflated source into the target fragment's package-private fields by
 * resource id, and unbind clears those fields again. The pager and tab strip are looked up as
 * required views, with a field description passed for a missing one. The container, embedded
 * message view and shadow are optional lookups, so those fields can end up null when the layout
 * lacks them.
 */
package com.galdezo.goldenmanager.fragment.base;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class BaseTabStripFragment$$ViewBinder<T extends com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.castView(view, R.id.tabs, "field 'pagerSlidingTabStrip'");
    // Optional lookups pass no description, and the cast still runs on a possibly null view.
    view = finder.findOptionalView(source, R.id.lyt_container, null);
    target.lytContainer = finder.castView(view, R.id.lyt_container, "field 'lytContainer'");
    view = finder.findOptionalView(source, R.id.inner_notification_view, null);
    target.embeddedMessageView = finder.castView(view, R.id.inner_notification_view, "field 'embeddedMessageView'");
    view = finder.findOptionalView(source, R.id.view_base_tab_strip_shadow_v, null);
    target.shadow = view;
  }

  /**
   * Nulls every bound field, so the fragment holds no view references after its view is gone.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;

    target.pagerSlidingTabStrip = null;

    target.lytContainer = null;
    target.embeddedMessageView = null;
    target.shadow = null;
  }
}

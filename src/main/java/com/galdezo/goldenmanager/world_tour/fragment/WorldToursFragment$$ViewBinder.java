/*
 * Wires WorldToursFragment's layout views into its fields and sends the two arrow views' clicks to
 * its page-step methods. bind looks up each view in the given source by id, casts it to the
 * field's type where needed and stores it on the target. unbind later clears those same five
 * fields.
 */
package com.galdezo.goldenmanager.world_tour.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class WorldToursFragment$$ViewBinder<T extends com.galdezo.goldenmanager.world_tour.fragment.WorldToursFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field and method
    // in that failure message.
    view = finder.findRequiredView(source, R.id.fragment_world_tours_content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.txt_arrow_right, "field 'txtArrowRight' and method 'onSwipeRightClick'");
    target.txtArrowRight = finder.castView(view, R.id.txt_arrow_right, "field 'txtArrowRight'");
    // The debouncing base class filters rapid repeated clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwipeRightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_arrow_left, "field 'txtArrowLeft' and method 'onSwipeLeftClick'");
    target.txtArrowLeft = finder.castView(view, R.id.txt_arrow_left, "field 'txtArrowLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwipeLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_world_tours_emv, "field 'embeddedMessage'");
    target.embeddedMessage = finder.castView(view, R.id.fragment_world_tours_emv, "field 'embeddedMessage'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.content = null;
    target.pager = null;
    target.txtArrowRight = null;
    target.txtArrowLeft = null;
    target.embeddedMessage = null;
  }
}

/*
 * Connects InboxExtendedFragment's views to its fields and its action button to onButtonClick.
 * bind looks up each view by resource id in the given source, casts it to the field's type unless
 * that type is plain View, and stores it on the target. unbind clears every field that bind set.
 * bind must therefore run before any of these fields are read, and after unbind the fragment holds
 * no view references.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class InboxExtendedFragment$$ViewBinder<T extends InboxExtendedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message that names the field (the description string) when the
    // id is missing from the layout, so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.fragment_inbox_extended_title_cftv, "field 'title'");
    target.title = finder.castView(view, R.id.fragment_inbox_extended_title_cftv, "field 'title'");
    view = finder.findRequiredView(source, R.id.fragment_inbox_extended_title_gradient_iv, "field 'titleGradient'");
    target.titleGradient = finder.castView(view, R.id.fragment_inbox_extended_title_gradient_iv, "field 'titleGradient'");
    view = finder.findRequiredView(source, R.id.fragment_inbox_extended_gradient, "field 'gradient'");
    // Fields declared as plain View are assigned without a cast.
    target.gradient = view;
    view = finder.findRequiredView(source, R.id.fragment_inbox_extended_image_iv, "field 'image'");
    target.image = finder.castView(view, R.id.fragment_inbox_extended_image_iv, "field 'image'");
    view = finder.findRequiredView(source, R.id.fragment_inbox_extended_bg_iv, "field 'background'");
    target.background = finder.castView(view, R.id.fragment_inbox_extended_bg_iv, "field 'background'");
    view = finder.findRequiredView(source, R.id.fragment_inbox_extended_info_cftv, "field 'text'");
    target.text = finder.castView(view, R.id.fragment_inbox_extended_info_cftv, "field 'text'");
    view = finder.findRequiredView(source, R.id.fragment_inbox_extended_prize_container_ll, "field 'prizeContainer'");
    target.prizeContainer = view;
    view = finder.findRequiredView(source, R.id.txt_money_prize, "field 'moneyText'");
    target.moneyText = finder.castView(view, R.id.txt_money_prize, "field 'moneyText'");
    view = finder.findRequiredView(source, R.id.img_money, "field 'moneyImg'");
    target.moneyImg = view;
    view = finder.findRequiredView(source, R.id.txt_ingots_prize, "field 'ingotsText'");
    target.ingotsText = finder.castView(view, R.id.txt_ingots_prize, "field 'ingotsText'");
    view = finder.findRequiredView(source, R.id.img_ingots, "field 'ingotsImg'");
    target.ingotsImg = view;
    view = finder.findRequiredView(source, R.id.txt_plus, "field 'plus'");
    target.plus = view;
    // The button gets both a field and a click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.fragment_inbox_extended_lb, "field 'button' and method 'onButtonClick'");
    target.button = finder.castView(view, R.id.fragment_inbox_extended_lb, "field 'button'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches onButtonClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtonClick();
        }
      });
  }

  /**
   * Only the fragment's field references are cleared here; the click listener stays on the button
   * view.
   */
  @Override public void unbind(final T target) {
    target.title = null;
    target.titleGradient = null;
    target.gradient = null;
    target.image = null;
    target.background = null;
    target.text = null;
    target.prizeContainer = null;
    target.moneyText = null;
    target.moneyImg = null;
    target.ingotsText = null;
    target.ingotsImg = null;
    target.plus = null;
    target.button = null;
  }
}

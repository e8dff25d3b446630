/*
 * Fills a FullScreenMessageFragment's view fields from an inflated layout and wires its buttons.
 * bind looks up each required view by id in source, casts it into the matching target field, and
 * attaches debounced click listeners that call the fragment's three button handlers. unbind later
 * nulls the view fields.
 */
package com.galdezo.goldenmanager.message.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class FullScreenMessageFragment$$ViewBinder<T extends com.galdezo.goldenmanager.message.fragment.FullScreenMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, and
   * castView fails likewise when the view's type does not match the field, so a layout change
   * surfaces here rather than as a null field later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.actionbar_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_text, "field 'txtText'");
    target.txtText = finder.castView(view, R.id.txt_text, "field 'txtText'");
    view = finder.findRequiredView(source, R.id.txt_textTitle, "field 'txtTextTitle'");
    target.txtTextTitle = finder.castView(view, R.id.txt_textTitle, "field 'txtTextTitle'");
    view = finder.findRequiredView(source, R.id.txt_btn_left, "field 'btnLeft' and method 'onBtnBottomClicked'");
    target.btnLeft = finder.castView(view, R.id.txt_btn_left, "field 'btnLeft'");
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap reaches onBtnBottomClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onBtnBottomClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgEventBackground'");
    target.imgEventBackground = finder.castView(view, R.id.img_bg, "field 'imgEventBackground'");
    view = finder.findRequiredView(source, R.id.txt_btn_right, "method 'onBtnTopClicked'");
    target.btnRight = finder.castView(view, R.id.txt_btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onBtnTopClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_container, "field 'lytContainer'");
    // lyt_container is kept as a plain View, so it is assigned without a cast.
    target.lytContainer = view;
    // The close view has no field; only its listener is set, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.txt_close, "method 'onBtnCloseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onBtnCloseClicked();
      }
    });
  }

  /**
   * Nulls the seven fields set in bind; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtText = null;
    target.txtTextTitle = null;
    target.btnLeft = null;
    target.imgEventBackground = null;
    target.btnRight = null;
    target.lytContainer = null;
  }
}

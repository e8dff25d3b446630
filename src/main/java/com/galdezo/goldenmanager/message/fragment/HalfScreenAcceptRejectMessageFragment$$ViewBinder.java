/*
 * Fills a HalfScreenAcceptRejectMessageFragment's view fields from an inflated layout and attaches
 * debounced click listeners to four views. Both txt_btn_top and btn_golden call onBtnTopClicked,
 * so either top button triggers the same action. txt_btn_bottom calls onBtnBottomClicked, and
 * txt_close calls onBtnCloseClicked. unbind nulls the seven fields that bind set.
 */
package com.galdezo.goldenmanager.message.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class HalfScreenAcceptRejectMessageFragment$$ViewBinder<T extends com.galdezo.goldenmanager.message.fragment.HalfScreenAcceptRejectMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * An id missing from source, or a view whose type does not match its field (such as btn_golden
   * not being a GoldenButton), makes the lookup fail with the quoted description instead of
   * leaving the field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.actionbar_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_text, "field 'txtText'");
    target.txtText = finder.castView(view, R.id.txt_text, "field 'txtText'");
    view = finder.findRequiredView(source, R.id.img_character, "field 'imgCharacter'");
    target.imgCharacter = finder.castView(view, R.id.img_character, "field 'imgCharacter'");
    view = finder.findRequiredView(source, R.id.lyt_container, "field 'lytContainer'");
    target.lytContainer = view;
    view = finder.findRequiredView(source, R.id.txt_btn_top, "field 'txtBtnTop' and method 'onBtnTopClicked'");
    target.txtBtnTop = finder.castView(view, R.id.txt_btn_top, "field 'txtBtnTop'");
    // Debouncing drops repeated clicks until the first has been handled, so one quick double tap
    // sends a single onBtnTopClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onBtnTopClicked();
      }
    });
    // Gets its own listener instance that calls the same handler as txt_btn_top.
    view = finder.findRequiredView(source, R.id.btn_golden, "field 'btnGolden' and method 'onBtnTopClicked'");
    target.btnGolden = finder.castView(view, R.id.btn_golden, "field 'btnGolden'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onBtnTopClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_btn_bottom, "field 'btnBottom' and method 'onBtnBottomClicked'");
    target.btnBottom = finder.castView(view, R.id.txt_btn_bottom, "field 'btnBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onBtnBottomClicked();
      }
    });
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

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtText = null;
    target.imgCharacter = null;
    target.lytContainer = null;
    target.txtBtnTop = null;
    target.btnGolden = null;
    target.btnBottom = null;
  }
}

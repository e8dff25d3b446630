/*
 * Looks up each view the half-screen message fragment needs in the inflated layout by id and
 * stores it in the fragment's package-visible fields. It also attaches click listeners that call
 * the fragment's top, bottom and close handlers. bind must run before the fragment touches any of
 * these fields, and unbind clears them again.
 */
package com.galdezo.goldenmanager.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class HalfScreenMessageFragment$$ViewBinder<T extends com.galdezo.goldenmanager.message.fragment.HalfScreenMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is missing from the layout,
   * and castView checks that the view fits the field's type. A layout change that drops or retypes
   * a view therefore fails here, not at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.actionbar_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_text, "field 'txtText'");
    target.txtText = finder.castView(view, R.id.txt_text, "field 'txtText'");
    view = finder.findRequiredView(source, R.id.txt_btn_bottom, "field 'btnBottom' and method 'onBtnBottomClicked'");
    target.btnBottom = finder.castView(view, R.id.txt_btn_bottom, "field 'btnBottom'");
    // The debouncing listener drops repeat clicks that come in quick succession, so one tap runs
    // the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBtnBottomClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.img_character, "field 'imgCharacter'");
    target.imgCharacter = finder.castView(view, R.id.img_character, "field 'imgCharacter'");
    view = finder.findRequiredView(source, R.id.txt_btn_top, "method 'onBtnTopClicked'");
    target.btnTop = finder.castView(view, R.id.txt_btn_top, "field 'btnTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBtnTopClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_container, "field 'lytContainer'");
    // lytContainer and closeView are plain View fields, so no cast is needed.
    target.lytContainer = view;
    view = finder.findRequiredView(source, R.id.txt_close, "field 'closeView' and method 'onBtnCloseClicked'");
    target.closeView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBtnCloseClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_half_screen_message_bottom_button_iv, "field 'bottomImageButton'");
    target.bottomImageButton = finder.castView(view, R.id.fragment_half_screen_message_bottom_button_iv, "field 'bottomImageButton'");
  }

  /**
   * Nulls every field that bind set so the fragment keeps no view references; the click listeners
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtText = null;
    target.btnBottom = null;
    target.imgCharacter = null;
    target.btnTop = null;
    target.lytContainer = null;
    target.closeView = null;
    target.bottomImageButton = null;
  }
}

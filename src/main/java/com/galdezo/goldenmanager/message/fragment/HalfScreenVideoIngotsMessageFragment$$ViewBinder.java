/*
 * Wires the layout views of HalfScreenVideoIngotsMessageFragment into its @Bind fields for
 * ButterKnife, and clears them again on unbind. bind looks each id up in source and casts it to
 * the field's declared type. unbind sets the same seven fields back to null, so the fragment holds
 * no views once its own view is destroyed.
 */
package com.galdezo.goldenmanager.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.GoldenButton;

public class HalfScreenVideoIngotsMessageFragment$$ViewBinder<T extends HalfScreenVideoIngotsMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds a required view, failing with the quoted field description if the id is
   * absent, and then casts it. The txt_btn_top view lands in btnTop, which is typed as an
   * ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_close, "field 'txtClose'");
    target.txtClose = finder.castView(view, R.id.txt_close, "field 'txtClose'");
    view = finder.findRequiredView(source, R.id.img_character, "field 'imgCharacter'");
    target.imgCharacter = finder.castView(view, R.id.img_character, "field 'imgCharacter'");
    view = finder.findRequiredView(source, R.id.txt_text, "field 'txtText'");
    target.txtText = finder.castView(view, R.id.txt_text, "field 'txtText'");
    view = finder.findRequiredView(source, R.id.txt_btn_top, "field 'btnTop'");
    target.btnTop = finder.castView(view, R.id.txt_btn_top, "field 'btnTop'");
    view = finder.findRequiredView(source, R.id.btn_golden, "field 'btnGolden'");
    target.btnGolden = finder.castView(view, R.id.btn_golden, "field 'btnGolden'");
    view = finder.findRequiredView(source, R.id.lyt_container, "field 'lytContainer'");
    target.lytContainer = finder.castView(view, R.id.lyt_container, "field 'lytContainer'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtClose = null;
    target.imgCharacter = null;
    target.txtText = null;
    target.btnTop = null;
    target.btnGolden = null;
    target.lytContainer = null;
  }
}

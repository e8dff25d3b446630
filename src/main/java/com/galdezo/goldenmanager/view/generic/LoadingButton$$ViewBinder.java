/*
 * Looks up the three child views of a LoadingButton by resource id, casts each to its field's type
 * and stores it in the button's package-visible fields, then clears those fields again on unbind.
 */
package com.galdezo.goldenmanager.view.generic;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * Binds the views of {@code LoadingButton}.
 */
public class LoadingButton$$ViewBinder<T extends com.galdezo.goldenmanager.view.generic.LoadingButton> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail instead of
   * leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.txt_icon, "field 'txtIcon'");
    target.txtIcon = finder.castView(view, R.id.txt_icon, "field 'txtIcon'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.imgLeft = null;
    target.txtIcon = null;
  }
}

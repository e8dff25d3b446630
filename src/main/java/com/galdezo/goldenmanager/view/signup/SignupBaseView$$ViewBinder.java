/*
 * Wires a SignupBaseView to its inflated children. bind looks up four required views by id, casts
 * them into the target's fields, and hooks a debounced click on the back text to onBackClick.
 * unbind nulls those four fields again.
 */
package com.galdezo.goldenmanager.view.signup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class SignupBaseView$$ViewBinder<T extends SignupBaseView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, naming the quoted field in its
    // message; castView then checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.img_background, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.img_background, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.txtHeader = finder.castView(view, R.id.txt_header, "field 'txtHeader'");
    view = finder.findRequiredView(source, R.id.txt_message_title, "field 'txtMessageTitle'");
    target.txtMessageTitle = finder.castView(view, R.id.txt_message_title, "field 'txtMessageTitle'");
    view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
    target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
    view = finder.findRequiredView(source, R.id.txt_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.imgBackground = null;
    target.txtHeader = null;
    target.txtMessageTitle = null;
    target.txtMessage = null;
  }
}

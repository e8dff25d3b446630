/*
 * Connects the fragment's three bound view fields to its inflated layout: bind looks each view up
 * by id in the given source, casts it to the field's type and stores it on the target, and unbind
 * sets the same fields back to null.
 */
package com.galdezo.goldenmanager.message.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cesards.cropimageview.CropImageView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;

public class EmbeddedMessageFragment$$ViewBinder<T extends EmbeddedMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    target.embeddedMessageView = (EmbeddedMessageView) finder.castView(view, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    view = (View) finder.findRequiredView(source, R.id.lyt_container, "field 'containerView'");
    target.containerView = view;
    view = (View) finder.findRequiredView(source, R.id.img_background, "field 'imgBackground'");
    target.imgBackground = (CropImageView) finder.castView(view, R.id.img_background, "field 'imgBackground'");
  }

  /**
   * ButterKnife.unbind in onFragmentDestroyView runs this, so the fragment keeps no references to
   * views once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.embeddedMessageView = null;
    target.containerView = null;
    target.imgBackground = null;
  }
}

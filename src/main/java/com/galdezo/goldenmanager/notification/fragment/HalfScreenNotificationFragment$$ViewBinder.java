/*
 * Wires the half-screen notification layout to its fragment. bind looks up each required view in
 * the source by id, casts it to the field's type and stores it on the target. It also attaches
 * debounced click listeners that call the fragment's top, bottom and close handlers. unbind nulls
 * the same seven fields, so the fragment stops holding the views. bind must run before any field
 * or handler is used.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HalfScreenNotificationFragment$$ViewBinder<T extends HalfScreenNotificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView and castView take a description, so a missing view or a view of the wrong
    // type fails with a message naming the field instead of leaving the field null.
    target.txtTitle = (TextView)finder.castView((View)finder.findRequiredView(source, 2131558508, "field 'txtTitle'"), 2131558508, "field 'txtTitle'");
    target.txtText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131558769, "field 'txtText'"), 2131558769, "field 'txtText'");
    View bottomView = (View)finder.findRequiredView(source, 2131558807, "field 'btnBottom' and method 'onBtnBottomClicked'");
    target.btnBottom = (TextView)finder.castView(bottomView, 2131558807, "field 'btnBottom'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // debounced; target is final so the anonymous listener can capture it.
    bottomView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onBtnBottomClicked();
          }
        });
    target.imgCharacter = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131558805, "field 'imgCharacter'"), 2131558805, "field 'imgCharacter'");
    View topView = (View)finder.findRequiredView(source, 2131558806, "method 'onBtnTopClicked'");
    target.btnTop = (TextView)finder.castView(topView, 2131558806, "field 'btnTop'");
    topView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onBtnTopClicked();
          }
        });
    target.lytContainer = (View)finder.findRequiredView(source, 2131558564, "field 'lytContainer'");
    View closeButton = (View)finder.findRequiredView(source, 2131558766, "field 'closeView' and method 'onBtnCloseClicked'");
    target.closeView = closeButton;
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onBtnCloseClicked();
          }
        });
  }
  
  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.txtText = null;
    target.btnBottom = null;
    target.imgCharacter = null;
    target.btnTop = null;
    target.lytContainer = null;
    target.closeView = null;
  }
}

/*
 * Wires a FullScreenNotificationFragment to its inflated layout. Each required view is looked up
 * by id in source and stored in one of the fragment's package-private fields. The two action
 * buttons and the close view get click listeners that call the fragment's handlers. inject must
 * run once the layout exists and before the fragment reads its fields; reset clears the stored
 * references so the fragment no longer holds the old view tree.
 */
package com.galdezo.goldenmanager.fragment.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FullScreenNotificationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.notification.FullScreenNotificationFragment target, Object source) {
    // findRequiredView fails with the given description when the id is missing from source, so
    // every view looked up here must exist in the layout.
    target.txtTitle = (TextView) finder.findRequiredView(source, R.id.actionbar_title, "field 'txtTitle'");
    target.txtText = (TextView) finder.findRequiredView(source, R.id.txt_text, "field 'txtText'");
    target.txtTextTitle = (TextView) finder.findRequiredView(source, R.id.txt_textTitle, "field 'txtTextTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.txt_btn_left, "field 'btnLeft' and method 'onBtnBottomClicked'");
    target.btnLeft = (TextView) view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap reaches onBtnBottomClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBtnBottomClicked();
      }
    });
    target.imgEventBackground = (ImageView) finder.findRequiredView(source, R.id.img_bg, "field 'imgEventBackground'");
    view = finder.findRequiredView(source, R.id.txt_btn_right, "method 'onBtnTopClicked'");
    target.btnRight = (TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBtnTopClicked();
      }
    });
    target.lytContainer = finder.findRequiredView(source, R.id.lyt_container, "field 'lytContainer'");
    // The close view only gets a listener and is never stored in a field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.txt_close, "method 'onBtnCloseClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBtnCloseClicked();
      }
    });
  }

  public static void reset(com.galdezo.goldenmanager.fragment.notification.FullScreenNotificationFragment target) {
    target.txtTitle = null;
    target.txtText = null;
    target.txtTextTitle = null;
    target.btnLeft = null;
    target.imgEventBackground = null;
    target.btnRight = null;
    target.lytContainer = null;
  }
}

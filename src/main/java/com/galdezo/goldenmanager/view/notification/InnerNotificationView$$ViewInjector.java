/*
 * Binds an InnerNotificationView's image, title, message and two button fields to the children
 * with matching ids in the inflated layout, and routes clicks on both buttons to the view's
 * onButtonClicked; reset drops those references again.
 */
package com.galdezo.goldenmanager.view.notification;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

public class InnerNotificationView$$ViewInjector {
  /**
   * Each lookup goes through the finder with a text naming the field, and the method where there
   * is one, so a missing child can be reported by name.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.view.notification.InnerNotificationView target, Object source) {
    View view;
    target.imgCharacter = (ImageView) finder.findRequiredView(source, R.id.img_character, "field 'imgCharacter'");
    target.title = (CustomFontTextView) finder.findRequiredView(source, R.id.actionbar_title, "field 'title'");
    target.message = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_message, "field 'message'");
    // The same local view both fills the field and receives the listener, so the field and the
    // click source are one object.
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onButtonClicked'");
    target.btnAction = (LoadingButton) view;
    // Both buttons call the same handler, so the target decides what a click does from its stored
    // call-to-action rather than from which button was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onButtonClicked((LoadingButton) clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_playing_now, "field 'btnPlayingNow' and method 'onButtonClicked'");
    target.btnPlayingNow = (LoadingButton) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onButtonClicked((LoadingButton) clicked);
      }
    });
  }

  /**
   * After this the target holds no child views, so inject must run again before any of its view
   * methods are called.
   */
  public static void reset(com.galdezo.goldenmanager.view.notification.InnerNotificationView target) {
    target.imgCharacter = null;
    target.title = null;
    target.message = null;
    target.btnAction = null;
    target.btnPlayingNow = null;
  }
}

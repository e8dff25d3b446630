/*
 * Binds NotificationActivity's optional background image and forwards its debounced taps to
 * onBackgroundClick; reset clears the field.
 */
package com.galdezo.goldenmanager.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class NotificationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationActivity target, Object source) {
    View view;
    // This is an optional lookup: a layout without img_bg leaves the field null and attaches no
    // listener, and the activity checks for that before fading.
    view = finder.findOptionalView(source, R.id.img_bg);
    target.backgroundView = (ImageView) view;
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clickedView
          ) {
            target.onBackgroundClick();
          }
        });
    }
  }

  public static void reset(NotificationActivity target) {
    target.backgroundView = null;
  }
}

/*
 * Binds a HalfScreenAcceptRejectNotificationFragment to its inflated layout. Each required view is
 * looked up by id and stored in the fragment's fields, and the top, bottom and close views get
 * click listeners that route to the fragment's handlers. reset is reached from the fragment's
 * onDestroyView and clears the stored references.
 */
package com.galdezo.goldenmanager.fragment.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class HalfScreenAcceptRejectNotificationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.notification.HalfScreenAcceptRejectNotificationFragment target, Object source) {
    target.txtTitle = (TextView) finder.findRequiredView(source, R.id.actionbar_title, "field 'txtTitle'");
    target.txtText = (TextView) finder.findRequiredView(source, R.id.txt_text, "field 'txtText'");
    target.imgCharacter = (ImageView) finder.findRequiredView(source, R.id.img_character, "field 'imgCharacter'");
    target.lytContainer = finder.findRequiredView(source, R.id.lyt_container, "field 'lytContainer'");
    View view;
    view = finder.findRequiredView(source, R.id.txt_btn_top, "field 'txtBtnTop' and method 'onBtnTopClicked'");
    // The top view is cast to CustomFontTextView, so the layout must declare that type at this id
    // or the cast throws.
    target.txtBtnTop = (CustomFontTextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBtnTopClicked();
      }
    });
    // The bottom and close views are not kept in fields and are reached only through their
    // listeners, which is why reset does not touch them.
    view = finder.findRequiredView(source, R.id.txt_btn_bottom, "method 'onBtnBottomClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBtnBottomClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_close, "method 'onBtnCloseClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBtnCloseClicked();
      }
    });
  }

  public static void reset(com.galdezo.goldenmanager.fragment.notification.HalfScreenAcceptRejectNotificationFragment target) {
    target.txtTitle = null;
    target.txtText = null;
    target.imgCharacter = null;
    target.lytContainer = null;
    target.txtBtnTop = null;
  }
}

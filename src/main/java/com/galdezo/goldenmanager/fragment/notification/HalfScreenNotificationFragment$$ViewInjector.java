/*
 * Binds a HalfScreenNotificationFragment to its inflated layout. Required views are looked up by
 * id and stored in the fragment's fields, and the bottom, top and close views get click listeners
 * that call the matching handlers. Unlike the accept/reject binder, this one also stores the close
 * view, because the fragment hides it for some notifications. reset clears all seven fields.
 */
package com.galdezo.goldenmanager.fragment.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class HalfScreenNotificationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.notification.HalfScreenNotificationFragment target, Object source) {
    target.txtTitle = (TextView) finder.findRequiredView(source, R.id.actionbar_title, "field 'txtTitle'");
    target.txtText = (TextView) finder.findRequiredView(source, R.id.txt_text, "field 'txtText'");
    View view;
    view = finder.findRequiredView(source, R.id.txt_btn_bottom, "field 'btnBottom' and method 'onBtnBottomClicked'");
    target.btnBottom = (TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBtnBottomClicked();
      }
    });
    target.imgCharacter = (ImageView) finder.findRequiredView(source, R.id.img_character, "field 'imgCharacter'");
    // btnTop must be a TextView at this id because the fragment sets its text, text colour,
    // background and visibility.
    view = finder.findRequiredView(source, R.id.txt_btn_top, "method 'onBtnTopClicked'");
    target.btnTop = (TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBtnTopClicked();
      }
    });
    target.lytContainer = finder.findRequiredView(source, R.id.lyt_container, "field 'lytContainer'");
    view = finder.findRequiredView(source, R.id.txt_close, "field 'closeView' and method 'onBtnCloseClicked'");
    target.closeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBtnCloseClicked();
      }
    });
  }

  /**
   * reset only drops the field references; the click listeners stay on the views until those views
   * are discarded.
   */
  public static void reset(com.galdezo.goldenmanager.fragment.notification.HalfScreenNotificationFragment target) {
    target.txtTitle = null;
    target.txtText = null;
    target.btnBottom = null;
    target.imgCharacter = null;
    target.btnTop = null;
    target.lytContainer = null;
    target.closeView = null;
  }
}

/*
 * Binds NotificationView's icon text, message text and image fields to children of the source by
 * ID, and nulls all three in unbind so the view holds no child references.
 */
package com.galdezo.goldenmanager.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class NotificationView$$ViewBinder<T extends NotificationView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notification_icon, "field 'iconView'");
    target.iconView = (CustomFontTextView) finder.castView(view, R.id.notification_icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.notification_text, "field 'textView'");
    target.textView = (CustomFontTextView) finder.castView(view, R.id.notification_text, "field 'textView'");
    // The image must be an ImageView, and the icon and text must be CustomFontTextView, or the
    // cast step fails.
    view = finder.findRequiredView(source, R.id.notification_image, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.notification_image, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.iconView = null;
    target.textView = null;
    target.imageView = null;
  }
}

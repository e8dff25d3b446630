/*
 * Binds the four fields MenuIconView uses (badge text, content layout, icon text and label text)
 * to children of the source by ID, and nulls them in unbind.
 */
package com.galdezo.goldenmanager.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MenuIconView$$ViewBinder<T extends MenuIconView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_icon_badge, "field 'badge'");
    target.badge = (CustomFontTextView) finder.castView(view, R.id.menu_icon_badge, "field 'badge'");
    view = finder.findRequiredView(source, R.id.menu_icon_content_ll, "field 'content'");
    target.content = (LinearLayout) finder.castView(view, R.id.menu_icon_content_ll, "field 'content'");
    // The icon and label fields are cast to plain TextView, so any TextView subclass under these
    // IDs is accepted.
    view = finder.findRequiredView(source, R.id.icon, "field 'iconView'");
    target.iconView = (TextView) finder.castView(view, R.id.icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.badge = null;
    target.content = null;
    target.iconView = null;
    target.textView = null;
  }
}

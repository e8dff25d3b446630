/*
 * Connects IngotsActivity's annotated view fields and click handlers to the inflated layout. bind
 * looks up each required view by id, casts it into the target field, and attaches listeners that
 * forward list item clicks, background clicks and close-button clicks to the activity's handler
 * methods. unbind nulls the four view fields so the activity stops holding them. bind must run
 * after the content view is set, because findRequiredView throws when an id is absent from the
 * layout.
 */
package com.galdezo.goldenmanager.ingotshop.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class IngotsActivity$$ViewBinder<T extends IngotsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, so a missing view's error message says
    // what needed it.
    view = finder.findRequiredView(source, R.id.ingots_list, "field 'listView' and method 'onProductClick'");
    target.listView = finder.castView(view, R.id.ingots_list, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // Only the clicked row view and its position are forwarded, and the position counts the list
      // header as 0.
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
      ) {
        target.onProductClick(p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bg, "field 'backgroundView' and method 'onBackgroundClick'");
    target.backgroundView = finder.castView(view, R.id.img_bg, "field 'backgroundView'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches the
    // handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onBackgroundClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ingots_switcher, "field 'switcherView'");
    target.switcherView = finder.castView(view, R.id.ingots_switcher, "field 'switcherView'");
    view = finder.findRequiredView(source, R.id.ingots_embedded_message_view, "field 'embeddedMessageView'");
    target.embeddedMessageView = finder.castView(view, R.id.ingots_embedded_message_view, "field 'embeddedMessageView'");
    // This view is bound only for its click handler, so no field receives it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ingots_close, "method 'onCloseStoreClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onCloseStoreClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.backgroundView = null;
    target.switcherView = null;
    target.embeddedMessageView = null;
  }
}

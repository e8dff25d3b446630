/*
 * Binds the views of IngotsActivity's layout to its fields, wires their listeners, and can clear
 * those fields again. inject looks up each required view by id and casts it to the field's type.
 * It attaches listeners that forward list item clicks, background taps and close taps to the
 * activity's handlers. reset nulls the four view fields and leaves the listeners on the views.
 */
package com.galdezo.goldenmanager.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

public class IngotsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IngotsActivity target, Object source) {
    View view;
    // findRequiredView gets a description naming the field and method, which it uses in its error
    // message when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ingots_list, "field 'listView' and method 'onProductClick'");
    target.listView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // The raw ListView position is passed on, so it still counts the header row that
          // IngotsActivity adds above the packs.
          target.onProductClick(itemView, position);
        }
      });
    view = finder.findRequiredView(source, R.id.img_bg, "field 'backgroundView' and method 'onBackgroundClick'");
    target.backgroundView = (ImageView) view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click is in
    // flight, so a fast double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onBackgroundClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ingots_switcher, "field 'switcherView'");
    target.switcherView = (BetterViewAnimator) view;
    view = finder.findRequiredView(source, R.id.ingots_notification, "field 'notificationView'");
    target.notificationView = (InnerNotificationView) view;
    // This view gets no field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.ingots_close, "method 'onCloseStoreClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onCloseStoreClick();
        }
      });
  }

  public static void reset(IngotsActivity target) {
    target.listView = null;
    target.backgroundView = null;
    target.switcherView = null;
    target.notificationView = null;
  }
}

/*
 * Binds a VisibleTopFullscreenActivity to its layout. It assigns outsideBg, titleView and
 * container from required views, and gives both the outside background and the close button
 * debouncing click listeners that call onCloseClick. unbind clears the three fields but leaves the
 * listeners on the views.
 */
package com.galdezo.goldenmanager.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class VisibleTopFullscreenActivity$$ViewBinder<T extends VisibleTopFullscreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so every bound id
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.outside_bg, "field 'outsideBg' and method 'onCloseClick'");
    target.outsideBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The close button gets only a click listener and no field.
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.outsideBg = null;
    target.titleView = null;
    target.container = null;
  }
}

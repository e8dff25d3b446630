/*
 * Binds RightMenuFragment's two submenu rows and its back view to the fragment's fields, sends
 * back-view clicks to onBackPressed, and sets those fields to null on unbind.
 */
package com.galdezo.goldenmanager.menu.fragment;

import android.view.View;
import android.widget.TableRow;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

// Generated code from Butter Knife. Do not modify!
public class RightMenuFragment$$ViewBinder<T extends com.galdezo.goldenmanager.menu.fragment.RightMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so all three views must exist
    // there; the quoted text only names the field in that failure.
    view = finder.findRequiredView(source, R.id.subbmenu_row_1, "field 'firstRowView'");
    target.firstRowView = finder.castView(view, R.id.subbmenu_row_1, "field 'firstRowView'");
    view = finder.findRequiredView(source, R.id.submenu_row_2, "field 'secondRowView'");
    target.secondRowView = finder.castView(view, R.id.submenu_row_2, "field 'secondRowView'");
    view = finder.findRequiredView(source, R.id.menu_back, "field 'backButton' and method 'onBackPressed'");
    target.backButton = view;
    // The debouncing listener ignores a second click that comes right after the first, so a quick
    // double tap calls onBackPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.firstRowView = null;
    target.secondRowView = null;
    target.backButton = null;
  }
}

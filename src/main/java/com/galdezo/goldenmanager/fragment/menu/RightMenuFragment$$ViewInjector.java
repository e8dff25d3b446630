/*
 * Binds the right menu's two tile rows to RightMenuFragment fields and sends taps on the back view
 * to onBackPressed through a debouncing listener; reset nulls only the two rows.
 */
package com.galdezo.goldenmanager.fragment.menu;

import android.view.View;
import android.widget.TableRow;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class RightMenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RightMenuFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subbmenu_row_1, "field 'firstRowView'");
    target.firstRowView = (TableRow) view;
    view = finder.findRequiredView(source, R.id.submenu_row_2, "field 'secondRowView'");
    target.secondRowView = (TableRow) view;
    // The back view is needed only for its listener, so it is not kept in a field.
    view = finder.findRequiredView(source, R.id.menu_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  public static void reset(RightMenuFragment target) {
    target.firstRowView = null;
    target.secondRowView = null;
  }
}

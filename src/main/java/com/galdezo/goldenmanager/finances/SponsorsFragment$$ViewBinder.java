/*
 * Connects the sponsors grid in the layout to SponsorsFragment.gridView and clears that field on
 * unbind; binding fails if the layout has no view with that id.
 */
package com.galdezo.goldenmanager.finances;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class SponsorsFragment$$ViewBinder<T extends SponsorsFragment>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {

    target.gridView = finder.castView((View) finder
        .findRequiredView(source, R.id.sponsors_grid, "field 'gridView'"), R.id.sponsors_grid, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}

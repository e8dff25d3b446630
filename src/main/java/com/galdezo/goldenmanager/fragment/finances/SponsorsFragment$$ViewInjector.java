/*
 * Binds the sponsors layout's single grid view to SponsorsFragment.sponsorsGrid in inject, and
 * sets that field back to null in reset.
 */
package com.galdezo.goldenmanager.fragment.finances;

import android.widget.GridView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class SponsorsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.finances.SponsorsFragment target, Object source) {
    // The grid is cast to GridView because the fragment uses its item lookup and adapter methods.
    target.sponsorsGrid = (GridView) finder.a(source, R.id.sponsors_grid, "field 'gridView'");
  }

  public static void reset(com.galdezo.goldenmanager.fragment.finances.SponsorsFragment target) {
    target.sponsorsGrid = null;
  }
}

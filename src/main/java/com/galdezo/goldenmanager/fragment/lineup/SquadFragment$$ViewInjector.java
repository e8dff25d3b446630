/*
 * Binds SquadFragment's list field to the list_squad view, failing if that view is absent, and
 * clears the field again on reset.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.HeaderListView;

// handler for butter knife
public class SquadFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SquadFragment target, Object source) {
    target.list = (HeaderListView) finder.findRequiredView(source, R.id.list_squad, "field 'list'");
  }

  public static void reset(SquadFragment target) {
    target.list = null;
  }
}

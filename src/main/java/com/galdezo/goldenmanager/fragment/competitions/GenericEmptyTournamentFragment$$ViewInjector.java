/*
 * Attaches the empty tournament layout, found under the platform list id android.R.id.list, to the
 * fragment's linearListView field. It fails with a field description when the view is absent and
 * nulls the field on reset.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class GenericEmptyTournamentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.competitions.GenericEmptyTournamentFragment target, Object source) {
    target.linearListView = (LinearLayout) finder.findRequiredView(source, android.R.id.list, "field 'linearListView'");
  }

  public static void reset(com.galdezo.goldenmanager.fragment.competitions.GenericEmptyTournamentFragment target) {
    target.linearListView = null;
  }
}

/*
 * Attaches the calendar's match list from an inflated view to the fragment's listMatches field,
 * failing with a field description when the view is absent, and sets the field back to null on
 * reset.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class ForthcomingMatchesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.competitions.ForthcomingMatchesFragment target, Object source) {
    target.listMatches = (ListView) finder.findRequiredView(source, R.id.list_matches, "field 'listMatches'");
  }

  public static void reset(com.galdezo.goldenmanager.fragment.competitions.ForthcomingMatchesFragment target) {
    target.listMatches = null;
  }
}

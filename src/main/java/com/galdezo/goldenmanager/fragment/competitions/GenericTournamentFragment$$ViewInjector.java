/*
 * On inject, binds the list view with id list to GenericTournamentFragment's listView field,
 * failing if the layout lacks it. On reset, sets that field back to null.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GenericTournamentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.competitions.GenericTournamentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView)view;
  }

  public static void reset(com.galdezo.goldenmanager.fragment.competitions.GenericTournamentFragment target) {
    target.listView = null;
  }
}

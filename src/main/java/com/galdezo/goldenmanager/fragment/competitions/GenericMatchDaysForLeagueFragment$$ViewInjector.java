/*
 * Binds a GenericMatchDaysForLeagueFragment's header as a CustomFontTextView, its ListView and its
 * container view from the source by resource id. reset clears all three, and the fragment triggers
 * it through ButterKnife.reset in onDestroyView, so delayed work must null-check these fields.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class GenericMatchDaysForLeagueFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GenericMatchDaysForLeagueFragment target, Object source) {
        View view;
        view = finder.a(source, R.id.txt_header, "field 'txtHeader'");
        target.headerText = (CustomFontTextView) view;
        view = finder.a(source, R.id.list, "field 'listView'");
        target.listView = (ListView) view;
        // The container is kept as a plain View, so no cast is made and no field description is
        // passed.
        target.container = finder.a(source, R.id.lyt_container);
    }

    public static void reset(GenericMatchDaysForLeagueFragment target) {
        target.headerText = null;
        target.listView = null;
        target.container = null;
    }
}

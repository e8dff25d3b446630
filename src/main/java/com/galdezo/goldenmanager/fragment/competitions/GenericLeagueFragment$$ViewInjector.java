/*
 * Binds a GenericLeagueFragment's header TextView and ListView from the source by resource id, and
 * casts each lookup result. reset sets both fields back to null, so the fragment must not use
 * either field before inject or after reset.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GenericLeagueFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GenericLeagueFragment target, Object source) {
        View view;
        view = finder.a(source, R.id.txt_header, "field 'txtHeader'");
        target.headerText = (TextView) view;
        view = finder.a(source, R.id.list, "field 'listView'");
        target.listView = (ListView) view;
    }

    public static void reset(GenericLeagueFragment target) {
        target.headerText = null;
        target.listView = null;
    }
}

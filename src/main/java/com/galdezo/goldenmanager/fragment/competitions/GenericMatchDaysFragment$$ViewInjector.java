/*
 * Binds a GenericMatchDaysFragment's header as a CustomFontTextView and its ListView from the
 * source by resource id. reset nulls both; the fragment triggers it in onDestroyView before
 * marking itself for rebuild.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class GenericMatchDaysFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GenericMatchDaysFragment target, Object source) {
        View view;
        view = finder.a(source, R.id.txt_header, "field 'txtHeader'");
        target.headerText = (CustomFontTextView) view;
        view = finder.a(source, R.id.list, "field 'listView'");
        target.listView = (ListView) view;
    }

    public static void reset(GenericMatchDaysFragment target) {
        target.headerText = null;
        target.listView = null;
    }
}

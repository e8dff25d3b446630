/*
 * Connects a TrophiesHistoryFragment to its layout: bind finds the list view and stores it in
 * listView, and unbind nulls that field again.
 */
package com.galdezo.goldenmanager.trophy_room.history;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class TrophiesHistoryFragment$$ViewBinder<T extends com.galdezo.goldenmanager.trophy_room.history.TrophiesHistoryFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws, naming the field, if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.fragment_trophies_history_lv, "field 'listView'");
        target.listView = finder.castView(view, R.id.fragment_trophies_history_lv, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
    }
}

/*
 * Copies the fragment's header text view, list view and container view out of an inflated layout
 * into its fields, and clears all three on unbind. The header and list use required lookups, so
 * ButterKnife throws when either id is absent. The container lookup is optional and may leave that
 * field null.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class GenericMatchDaysForLeagueFragment$$ViewBinder<T extends com.galdezo.goldenmanager.championships.fragment.GenericMatchDaysForLeagueFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.txtHeader = finder.castView(view, R.id.txt_header, "field 'txtHeader'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findOptionalView(source, R.id.lyt_container, null);
    target.containerView = view;
  }

  @Override public void unbind(T target) {
    target.txtHeader = null;
    target.listView = null;
    target.containerView = null;
  }
}

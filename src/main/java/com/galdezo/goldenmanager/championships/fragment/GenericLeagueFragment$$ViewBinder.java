/*
 * Binds the txtHeader and listView fields to the views with the app's txt_header and list ids.
 * Both views are required, so binding fails if the layout lacks either one. Unbind sets both
 * fields to null so the fragment drops its view references.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GenericLeagueFragment$$ViewBinder<T extends GenericLeagueFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.txtHeader = finder.castView(view, R.id.txt_header, "field 'txtHeader'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.txtHeader = null;
    target.listView = null;
  }
}

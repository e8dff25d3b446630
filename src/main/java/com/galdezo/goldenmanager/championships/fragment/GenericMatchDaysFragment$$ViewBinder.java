/*
 * Copies the fragment's header text view and list view out of an inflated layout into its fields,
 * and clears both on unbind. Both lookups are required, so ButterKnife throws if either id is
 * missing. After unbind the list field is null, and the fragment's delayed scroll checks for
 * exactly that.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class GenericMatchDaysFragment$$ViewBinder<T extends com.galdezo.goldenmanager.championships.fragment.GenericMatchDaysFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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

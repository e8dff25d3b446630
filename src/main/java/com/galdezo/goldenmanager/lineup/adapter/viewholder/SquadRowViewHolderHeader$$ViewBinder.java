/*
 * Fills the two view fields of a SquadRowViewHolderHeader from a header row. bind finds the header
 * text and the sub-header layout by id and fails if either is missing or of the wrong type. unbind
 * sets both fields back to null.
 */
package com.galdezo.goldenmanager.lineup.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class SquadRowViewHolderHeader$$ViewBinder<T extends SquadRowViewHolderHeader> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.txtHeader = finder.castView(view, R.id.txt_header, "field 'txtHeader'");
    // The field is named subHeader although its id is lyt_sub_header, and the error text quotes
    // the field name, not the id.
    view = finder.findRequiredView(source, R.id.lyt_sub_header, "field 'subHeader'");
    target.subHeader = finder.castView(view, R.id.lyt_sub_header, "field 'subHeader'");
  }

  @Override
  public void unbind(T target) {
    target.txtHeader = null;
    target.subHeader = null;
  }
}

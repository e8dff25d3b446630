/*
 * Butter Knife binder for the match header view: it finds the header text, sub-header text and
 * content container by id, casts each to its field type and assigns it. A missing id makes
 * findRequiredView throw, naming the field in its message.
 */
package com.galdezo.goldenmanager.view.actionbar;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

// Generated code from Butter Knife. Do not modify!
public class MatchView$$ViewBinder<T extends com.galdezo.goldenmanager.view.actionbar.MatchView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.txtHeader = finder.castView(view, R.id.txt_header, "field 'txtHeader'");
    view = finder.findRequiredView(source, R.id.txt_sub_header, "field 'txtSubHeader'");
    target.txtSubHeader = finder.castView(view, R.id.txt_sub_header, "field 'txtSubHeader'");
    view = finder.findRequiredView(source, R.id.lyt_container, "field 'lytContainer'");
    target.lytContainer = finder.castView(view, R.id.lyt_container, "field 'lytContainer'");
  }

  /**
   * Clears all three fields so the view's children are released; the view must be bound again
   * before its setters are used.
   */
  @Override public void unbind(T target) {
    target.txtHeader = null;
    target.txtSubHeader = null;
    target.lytContainer = null;
  }
}

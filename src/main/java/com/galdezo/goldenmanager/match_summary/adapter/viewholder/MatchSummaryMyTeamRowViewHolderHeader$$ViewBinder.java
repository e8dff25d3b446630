/*
 * Binds six header-row views to the matching public fields of its holder by looking each one up by
 * id in the source. It clears them again in unbind. bind must run before those fields are read.
 */
package com.galdezo.goldenmanager.match_summary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchSummaryMyTeamRowViewHolderHeader$$ViewBinder<T extends MatchSummaryMyTeamRowViewHolderHeader> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds a view by id, then
    // casts it to the field's declared type before assigning it.
    View view;
    // findRequiredView is the strict lookup, so a missing id fails the bind instead of leaving the
    // field null. The quoted field name only labels that failure.
    view = finder.findRequiredView(source, R.id.txt_header_first_stat, "field 'txtHeaderFirstStat'");
    target.txtHeaderFirstStat = (CustomFontTextView) finder.castView(view, R.id.txt_header_first_stat, "field 'txtHeaderFirstStat'");
    view = finder.findRequiredView(source, R.id.txt_header_second_stat, "field 'txtHeaderSecondStat'");
    target.txtHeaderSecondStat = (CustomFontTextView) finder.castView(view, R.id.txt_header_second_stat, "field 'txtHeaderSecondStat'");
    view = finder.findRequiredView(source, R.id.txt_header_third_stat, "field 'txtHeaderThirdStat'");
    target.txtHeaderThirdStat = (CustomFontTextView) finder.castView(view, R.id.txt_header_third_stat, "field 'txtHeaderThirdStat'");
    view = finder.findRequiredView(source, R.id.txt_header_performance, "field 'txtHeaderPerformance'");
    target.txtHeaderPerformance = (CustomFontTextView) finder.castView(view, R.id.txt_header_performance, "field 'txtHeaderPerformance'");
    view = finder.findRequiredView(source, R.id.lyt_sub_header, "field 'subHeader'");
    target.subHeader = (LinearLayout) finder.castView(view, R.id.lyt_sub_header, "field 'subHeader'");
    view = finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.txtHeader = (TextView) finder.castView(view, R.id.txt_header, "field 'txtHeader'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field bound above drops the holder's references to the row's views, so any
    // later read through the holder sees null.
    target.txtHeaderFirstStat = null;
    target.txtHeaderSecondStat = null;
    target.txtHeaderThirdStat = null;
    target.txtHeaderPerformance = null;
    target.subHeader = null;
    target.txtHeader = null;
  }
}

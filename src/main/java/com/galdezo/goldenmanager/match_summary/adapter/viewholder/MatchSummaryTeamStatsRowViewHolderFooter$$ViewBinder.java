/*
 * Binds the single txt_header view of a footer row to its holder's txtHeader field and clears it
 * on unbind.
 */
package com.galdezo.goldenmanager.match_summary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class MatchSummaryTeamStatsRowViewHolderFooter$$ViewBinder<T extends MatchSummaryTeamStatsRowViewHolderFooter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header holder's binder uses the same id and field name, but each binder searches only
    // the source it is given.
    view = finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.txtHeader = (TextView) finder.castView(view, R.id.txt_header, "field 'txtHeader'");
  }

  @Override
  public void unbind(T target) {
    target.txtHeader = null;
  }
}

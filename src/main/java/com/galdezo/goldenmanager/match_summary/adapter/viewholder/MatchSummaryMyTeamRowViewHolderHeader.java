/*
 * View holder for a header row whose six annotated view fields are filled in its constructor, so
 * code holding the holder can write to them directly.
 */
package com.galdezo.goldenmanager.match_summary.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchSummaryMyTeamRowViewHolderHeader extends RecyclerView.ViewHolder {

    @Bind(R.id.txt_header_first_stat) public CustomFontTextView txtHeaderFirstStat;
    @Bind(R.id.txt_header_second_stat) public CustomFontTextView txtHeaderSecondStat;
    @Bind(R.id.txt_header_third_stat) public CustomFontTextView txtHeaderThirdStat;
    @Bind(R.id.txt_header_performance) public CustomFontTextView txtHeaderPerformance;
    @Bind(R.id.lyt_sub_header) public LinearLayout subHeader;
    @Bind(R.id.txt_header) public TextView txtHeader;

    public MatchSummaryMyTeamRowViewHolderHeader(View itemView) {
        super(itemView);
        // The fields stay null until this call returns. If any bound id is missing from itemView,
        // construction fails rather than leaving a field empty.
        ButterKnife.bind(this, itemView);
    }
}

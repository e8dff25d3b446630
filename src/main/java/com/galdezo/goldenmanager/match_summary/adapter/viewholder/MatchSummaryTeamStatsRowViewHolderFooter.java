/*
 * Footer row holder with one text field, txtHeader, bound from the item view when the holder is
 * constructed.
 */
package com.galdezo.goldenmanager.match_summary.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class MatchSummaryTeamStatsRowViewHolderFooter extends RecyclerView.ViewHolder {

    @Bind(R.id.txt_header) public TextView txtHeader;

    public MatchSummaryTeamStatsRowViewHolderFooter(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}

/*
 * Footer row holder for the team stats list whose one view, bound from txt_header, is ready as
 * soon as the constructor returns.
 */
package com.galdezo.goldenmanager.team_stats.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class TeamStatsRowViewHolderFooter extends RecyclerView.ViewHolder {

    @Bind(R.id.txt_header) public CustomFontTextView txtHeader;

    public TeamStatsRowViewHolderFooter(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

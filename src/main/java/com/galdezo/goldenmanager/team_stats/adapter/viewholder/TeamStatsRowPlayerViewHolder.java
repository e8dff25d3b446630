/*
 * A stats row holder that adds a fifth stat text view to the four shared ones.
 */
package com.galdezo.goldenmanager.team_stats.adapter.viewholder;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class TeamStatsRowPlayerViewHolder extends TeamStatsRowViewHolder {

    @Bind(R.id.txt_fifth_stat) public CustomFontTextView txtFifthStat;

    public TeamStatsRowPlayerViewHolder(View itemView) {
        super(itemView);
        // Binding after super covers both this field and the inherited ones.
        ButterKnife.bind(this, itemView);
    }
}

/*
 * A stats row holder that declares no views of its own, so binding on construction fills only the
 * row fields it inherits.
 */
package com.galdezo.goldenmanager.team_stats.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

public class TeamStatsRowGoalkeeperPlayerViewHolder extends TeamStatsRowViewHolder {
    public TeamStatsRowGoalkeeperPlayerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

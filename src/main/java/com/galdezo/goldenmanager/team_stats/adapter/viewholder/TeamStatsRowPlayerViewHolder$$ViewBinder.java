/*
 * Extends the shared row binding with txtFifthStat, the one extra field of
 * TeamStatsRowPlayerViewHolder.
 */
package com.galdezo.goldenmanager.team_stats.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class TeamStatsRowPlayerViewHolder$$ViewBinder<T extends TeamStatsRowPlayerViewHolder>
        extends TeamStatsRowViewHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder fills the thirteen shared row fields first, so a player row needs all of
        // those ids plus txt_fifth_stat.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.txt_fifth_stat, "field 'txtFifthStat'");
        target.txtFifthStat = finder.castView(view, R.id.txt_fifth_stat, "field 'txtFifthStat'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.txtFifthStat = null;
    }
}

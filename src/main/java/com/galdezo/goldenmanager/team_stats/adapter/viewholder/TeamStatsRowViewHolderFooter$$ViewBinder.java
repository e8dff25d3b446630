/*
 * Fills and clears the single header text view of a TeamStatsRowViewHolderFooter; binding throws
 * if the item view has no txt_header view of a compatible type.
 */
package com.galdezo.goldenmanager.team_stats.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class TeamStatsRowViewHolderFooter$$ViewBinder<T extends TeamStatsRowViewHolderFooter>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
        target.txtHeader = finder.castView(view, R.id.txt_header, "field 'txtHeader'");
    }

    @Override
    public void unbind(T target) {

        target.txtHeader = null;
    }
}

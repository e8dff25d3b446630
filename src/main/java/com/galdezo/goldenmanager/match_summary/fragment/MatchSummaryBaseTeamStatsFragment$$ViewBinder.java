/*
 * Looks up the fragment's recycler view and embedded message view by id and assigns them to its
 * fields, then clears both again on unbind.
 */
package com.galdezo.goldenmanager.match_summary.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class MatchSummaryBaseTeamStatsFragment$$ViewBinder<T extends MatchSummaryBaseTeamStatsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, naming the field in its
        // message.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.embeddedMessageView, "field 'embeddedMessageView'");
        target.embeddedMessageView = finder.castView(view, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    }

    @Override
    public void unbind(T target) {
        // With the fields null, the fragment's null checks ignore results that arrive after
        // unbinding.
        target.recyclerView = null;
        target.embeddedMessageView = null;
    }
}

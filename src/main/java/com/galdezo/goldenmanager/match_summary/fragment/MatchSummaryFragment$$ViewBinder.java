/*
 * Connects the three view fields of MatchSummaryFragment to the views of an inflated layout and
 * later clears them. bind looks up each id through the Finder as a required view and casts it to
 * the field's type, while unbind sets every field back to null so the fragment keeps no references
 * to the old views.
 */
package com.galdezo.goldenmanager.match_summary.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.view.MatchHeader;

public class MatchSummaryFragment$$ViewBinder<T extends MatchSummaryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is passed along with the id so that the Finder can name the field
        // in its messages.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.embeddedMessageView, "field 'embeddedMessageView'");
        target.embeddedMessageView = finder.castView(view, R.id.embeddedMessageView, "field 'embeddedMessageView'");
        view = finder.findRequiredView(source, R.id.lyt_match_scoreboard, "field 'matchScoreboard'");
        target.matchScoreboard = finder.castView(view, R.id.lyt_match_scoreboard, "field 'matchScoreboard'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.embeddedMessageView = null;
        target.matchScoreboard = null;
    }
}

/*
 * Abstract team stats tab that inflates its layout and binds the views, then reads the match and
 * summary from the arguments. It asks the subclass for an observable of player rows. The rows are
 * computed off the main thread. Each emission goes to setStats, which builds the adapter and its
 * sticky header decoration. An error swaps the list for an embedded no-summary message. The
 * subscription ends when destroyed() emits, and both result handlers also check that the views are
 * still bound.
 */
package com.galdezo.goldenmanager.match_summary.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.match_summary.adapter.MatchSummaryTeamStatAdapter;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryTeamStatsDataBundle;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Team stats tab of the match summary: one row per player of a team, under sticky position
 * headers. Subclasses pick the team through getMatchSummaryObservable.
 */
public abstract class MatchSummaryBaseTeamStatsFragment extends BaseFragment {

    /**
     * Keys of the two Parcelable arguments read in onFragmentActivityCreated.
     */
    protected static final String ARG_MATCH = "arg.match";
    protected static final String ARG_MATCH_SUMMARY = "arg.match.summary";

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.embeddedMessageView)
    EmbeddedMessageView embeddedMessageView;

    /**
     * Supplies the rows for one team; every emission goes to setStats, and an error leads to the
     * no-summary message.
     */
    protected abstract Observable<ArrayList<MatchSummaryTeamStatsDataBundle>> getMatchSummaryObservable(Match match, MatchSummary matchSummary);

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_match_summary_team_stats, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // A missing bundle throws, while a missing key only yields null, which is passed on to the
        // subclass as is.
        if (getArguments() == null) throw new IllegalStateException(getString(R.string.fragment_instantiation_error));

        Match match = getArguments().getParcelable(ARG_MATCH);
        MatchSummary matchSummary = getArguments().getParcelable(ARG_MATCH_SUMMARY);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Work runs on the computation scheduler and results arrive on the main thread. The error
        // handler also keeps RxJava from throwing on an unhandled error.
        getMatchSummaryObservable(match, matchSummary)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(this::setStats, throwable -> showNoSummaryMessage());
    }

    final void setStats(ArrayList<MatchSummaryTeamStatsDataBundle> players) {
        // Views may already be unbound when a result arrives.
        if (recyclerView == null) return;
        MatchSummaryTeamStatAdapter adapter = new MatchSummaryTeamStatAdapter(getActivity(), players);
        recyclerView.setAdapter(adapter);
        // The decoration draws its headers from the same adapter, which must therefore implement
        // the sticky headers adapter interface.
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
    }

    private void showNoSummaryMessage() {
        // Both views must still be bound; the list is hidden entirely, not emptied.
        if (recyclerView != null && embeddedMessageView != null) {
            recyclerView.setVisibility(View.GONE);
            embeddedMessageView.initData(MessageSettings.PopupMessageBundle.NO_MATCH_SUMMARY);
            embeddedMessageView.setVisibility(View.VISIBLE);
        }
    }
}

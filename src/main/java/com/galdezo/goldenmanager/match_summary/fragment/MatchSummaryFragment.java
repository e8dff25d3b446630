/*
 * Shows the summary of one match as a scoreboard header above a list of summary events, and shows
 * an embedded message when there is no summary to display. newInstance stores the Match and
 * MatchSummary as parcelable arguments. Once the activity exists, initData turns those arguments
 * into a MatchSummaryViewModel, and setBindings subscribes the header, a state handler and the
 * event list to that view model's observables before it calls parseMatchSummary. Each subscription
 * stops when destroyed() emits and delivers its values on the main thread.
 */
package com.galdezo.goldenmanager.match_summary.fragment;

import android.app.Activity;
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
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryItem;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary;
import com.galdezo.goldenmanager.match_summary.renderers.builder.SummaryEventBuilder;
import com.galdezo.goldenmanager.match_summary.viewmodel.MatchSummaryViewModel;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.view.MatchHeader;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RecyclerView feed.
 */
public class MatchSummaryFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance writes the MatchSummary and initData reads it back.
     */
    private static String ARG_MATCH_SUMMARY = "arg.match.summary";

    /**
     * Bundle key for the Match, written and read the same way as the summary key.
     */
    private static String ARG_MATCH = "arg.match";

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.embeddedMessageView)
    EmbeddedMessageView embeddedMessageView;

    @Bind(R.id.lyt_match_scoreboard)
    MatchHeader matchScoreboard;

    /**
     * Created in initData; setBindings subscribes to it, so it must exist before setBindings runs.
     */
    private MatchSummaryViewModel matchSummaryViewModel;


    /**
     * Keeping the data in arguments rather than in fields lets initData read it again after the
     * framework recreates the fragment.
     */
    public static MatchSummaryFragment newInstance(Match match, MatchSummary matchSummary) {
        MatchSummaryFragment fragment = new MatchSummaryFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_MATCH, match);
        arguments.putParcelable(ARG_MATCH_SUMMARY, matchSummary);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);
        // The open-match-summary tracking event is sent on every attach, not only the first one.
        AmazonTrackingUtils.getInstance().sendOpenMatchSummaryEvent(getAmazonAnalyticsManager());
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_match_summary, container, false);
        // Fills the @Bind fields from the inflated layout; they remain null until this call has
        // run.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);

        // The order matters because setBindings dereferences matchSummaryViewModel, which initData
        // creates.
        initData();
        setBindings();
    }

    private void initData() {
        // Fails fast when the fragment was created without arguments, for example when newInstance
        // was bypassed.
        if (getArguments() == null) throw new IllegalStateException(getString(R.string.fragment_instantiation_error));

        Match match = getArguments().getParcelable(ARG_MATCH);
        MatchSummary matchSummary = getArguments().getParcelable(ARG_MATCH_SUMMARY);

        matchSummaryViewModel = new MatchSummaryViewModel(match, matchSummary);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
    }

    private void setBindings() {
        matchSummaryViewModel.homeTeam().takeUntil(destroyed()).observeOn(AndroidSchedulers.mainThread()).subscribe(matchScoreboard::setHomeTeamName);

        matchSummaryViewModel.awayTeam().takeUntil(destroyed()).observeOn(AndroidSchedulers.mainThread()).subscribe(matchScoreboard::setAwayTeamName);

        matchSummaryViewModel.homeGoals().takeUntil(destroyed()).observeOn(AndroidSchedulers.mainThread()).subscribe(matchScoreboard::setHomeGoals);

        matchSummaryViewModel.awayGoals().takeUntil(destroyed()).observeOn(AndroidSchedulers.mainThread()).subscribe(matchScoreboard::setAwayGoals);

        matchSummaryViewModel.homeMatch().takeUntil(destroyed()).observeOn(AndroidSchedulers.mainThread()).subscribe(matchScoreboard::setHomeMatch);

        matchSummaryViewModel.state().takeUntil(destroyed()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::manageState);

        // Only this stream runs its subscription on the computation scheduler, and any error in it
        // replaces the list with the no-summary message.
        matchSummaryViewModel.matchSummaryEvents().subscribeOn(Schedulers.computation()).takeUntil(destroyed()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(this::setEvents, throwable -> showNoSummaryMessage());

        // Parsing is started only after all of the subscriptions above have been set up.
        matchSummaryViewModel.parseMatchSummary();
    }

    /**
     * Builds a new adapter on every call, replacing the previous one, and SummaryEventBuilder
     * chooses the renderer for each MatchSummaryItem.
     */
    final void setEvents(List<MatchSummaryItem> matchSummaryItems) {
        ListAdapteeCollection<MatchSummaryItem> listAdapteeCollection = new ListAdapteeCollection<>(matchSummaryItems);
        SummaryEventBuilder summaryEventBuilder = new SummaryEventBuilder(getActivity());

        RVRendererAdapter<MatchSummaryItem> adapter = new RVRendererAdapter<MatchSummaryItem>(summaryEventBuilder, listAdapteeCollection);
        recyclerView.setAdapter(adapter);
    }

    /**
     * State 0 shows progress, 1 shows the no-summary message, and 2 or 3 hide progress; any other
     * value leaves the screen unchanged.
     */
    final void manageState(int state) {
        switch (state) {
            case 0:
                showProgress();
                break;
            case 1:
                showNoSummaryMessage();
                break;
            case 2:
            case 3:
                hideProgress();
                break;
            default:
                break;
        }
    }

    private void showNoSummaryMessage() {
        // The views are null before binding and after the binder's unbind, so the message is
        // skipped if an error or state change arrives at those times.
        if(recyclerView != null && embeddedMessageView != null) {
            recyclerView.setVisibility(View.GONE);
            embeddedMessageView.initData(MessageSettings.PopupMessageBundle.NO_MATCH_SUMMARY);
            embeddedMessageView.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Shows the summary of one match as a tabbed pager. The Match and a detail flag come from the
 * arguments that newInstance stores. initData runs once the activity exists: it reads the
 * arguments, starts the summary request and then sets up the action bar. When the request ends,
 * manageMatchSummary builds the pages. There is always a summary page, and there are my-team and
 * rival pages only for an unsimulated match of the session's team with home starting players. A
 * failed request goes down the same path with a null summary.
 */
package com.galdezo.goldenmanager.match_summary.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.match.util.MatchUtils;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary;
import com.galdezo.goldenmanager.match_summary.viewmodel.MatchSummaryBaseViewModel;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.view.actionbar.MatchView;
import com.galdezo.goldenmanager.world_tour.viewmodel.WorldTourViewModel;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Main Fragment for the match summary view. It requests the match summary and shows
 * different fragments based on the data if needed.
 */
public class MatchSummaryTabStripFragment extends BaseTabStripFragment {

    /**
     * Bundle keys written by newInstance and read back in initData.
     */
    private static String ARG_MATCH = "arg.match";
    private static String ARG_IS_DETAIL = "arg.detail";

    /**
     * Created in setupBindings, which initData calls before initActionBar, so initActionBar can
     * rely on it being non-null.
     */
    private WorldTourViewModel worldTourViewModel;
    private Match match;

    /**
     * This constructor will be used by the system to instantiate the fragment so keep this one
     * as it is, i.e. don't add more parameters.
     */
    public MatchSummaryTabStripFragment() {
    }

    /**
     * All instances of this fragment must be created using this method, don't use the constructor above.
     */
    public static MatchSummaryTabStripFragment newInstance(Match match, boolean isDetailFragment) {
        // The system re-creates the fragment through the no-argument constructor and restores the
        // arguments Bundle, so the match and flag must travel in it rather than in fields.
        MatchSummaryTabStripFragment fragment = new MatchSummaryTabStripFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MATCH, match);
        args.putBoolean(ARG_IS_DETAIL, isDetailFragment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until initData has read the arguments.
     */
    public Match getMatch() {
        return match;
    }

    @Override
    public void onEvent(GenericEvent event) {

    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        // The base class must finish its setup before initData starts the request and changes the
        // action bar; a Chartboost interstitial is then shown each time this callback runs.
        super.onFragmentActivityCreated(savedInstanceState);
        initData();
        Chartboost.showInterstitial("Level Complete");
    }

    public WorldTourViewModel getWorldTourViewModel() {
        return worldTourViewModel;
    }

    private void initData() throws Fragment.InstantiationException {
        Bundle args = getArguments();
        // No arguments means the fragment was not built with newInstance, so the user sees a
        // generic error and creation fails.
        if (args == null) {
            CroutonManager.showAlertCrouton(getActivity(), getString(R.string.common_error));
            throw new Fragment.InstantiationException("MatchSummaryTabStripFragment needs a match ID newInstance()", new Exception());
        }

        match = args.getParcelable(ARG_MATCH);
        boolean onDetail = args.getBoolean(ARG_IS_DETAIL);
        // Must run before initActionBar, because that method reads worldTourViewModel.
        setupBindings();
        initActionBar(onDetail);
    }

    private void setupBindings() {
        worldTourViewModel = new WorldTourViewModel();
        MatchSummaryBaseViewModel viewModel = new MatchSummaryBaseViewModel(match);
        // The request runs on the computation scheduler and delivers on the main thread, and
        // takeUntil ends it once destroyed() emits. Both outcomes end up in manageMatchSummary.
        viewModel.requestMatchSummary()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchSummary -> manageMatchSummary(matchSummary),
                        throwable -> manageMatchSummaryError(throwable));
    }

    private void initActionBar(boolean onDetail) {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        // A detail view or a world-tour match gets an up arrow and no drawer; any other match
        // keeps the drawer.
        if (onDetail || worldTourViewModel.onWorldTour(match)) {
            actionBarActivity.setHomeAsUpVisibility(true);
            actionBarActivity.disableDrawer();
        } else {
            actionBarActivity.enableDrawer();
        }
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.setActionBarExtraActive(false);
        actionBarActivity.showActionBarCentral(5);
        // A world-tour match gets only a title, while other matches also fill the match view with
        // the competition name, its color and the match day.
        if (worldTourViewModel.onWorldTour(match)) {
            actionBarActivity.setActionBarTitle(getString(R.string.gmfont_world_tour));
        } else {
            actionBarActivity.setActionBarTitle(getString(R.string.gmfont_football));
            MatchView actionBarMatchView = actionBarActivity.getActionBarMatchView();
            // The competition type, resolved from the match, supplies both the header text
            // resource and its color, and it is also passed to MatchUtils to format the
            // sub-header.
            CompetitionsHelper.Type competitionType = CompetitionsHelper.Type.getCompetition(match.getCompetitionType());
            actionBarMatchView.setHeader(getString(competitionType.getCompetitionNameResource()));
            actionBarMatchView.setHeaderColor(getResources().getColor(competitionType.getResourceColorPlain()));
            String matchDay = MatchUtils.getMatchDay(match, competitionType);
            actionBarMatchView.setSubHeader(matchDay);
        }

    }

    /**
     * Manage the error showing an empty summary.
     */
    final void manageMatchSummaryError(Throwable throwable) {
        // A null summary still yields the single summary page, and isMatchOfMyTeam(null) is false,
        // so the tab condition short-circuits before dereferencing it.
        manageMatchSummary(null);
    }

    /**
     * Given a {@link com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary} we will prepare the tabs
     * and pass the match summary objects to each one of the fragments for showing the pertinent data.
     */
    public void manageMatchSummary(MatchSummary matchSummary) {
        MatchSummaryFragment fragment = MatchSummaryFragment.newInstance(match, matchSummary);
        String titleMatchSummary = getString(R.string.next_match_live);

        // The summary page is always first; with extra pages the order is summary, my team, rival.
        ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();
        fragmentPageBundles.add(new FragmentPageBundle(fragment, titleMatchSummary));
        //Only for matches of my team that were not simulated and have starting players
        if (!isMatchOfMyTeam(matchSummary) || matchSummary.isSimulated() || matchSummary.getHomeStats().getStartingPlayersIds().size() <= 0) {
            // Reached for a null or foreign summary, a simulated match, or an empty home
            // starting-player list; with only one page the tab strip is hidden.
            getPagerSlidingTabStrip().setVisibility(View.GONE);
        } else {
            MatchSummaryMyTeamStatsFragment myTeam = MatchSummaryMyTeamStatsFragment.newInstance(match, matchSummary);
            String titleMyTeamMatchSummary = getString(R.string.next_match_my_team);
            MatchSummaryRivalStatsFragment rival = MatchSummaryRivalStatsFragment.newInstance(match, matchSummary);
            String titleRivalTeamMatchSummary = getString(R.string.match_summary_rival_team);
            fragmentPageBundles.add(new FragmentPageBundle(myTeam, titleMyTeamMatchSummary));
            fragmentPageBundles.add(new FragmentPageBundle(rival, titleRivalTeamMatchSummary));
        }

        // The pager receives either one page or three.
        addFragmentsToPager(fragmentPageBundles);
    }

    public boolean isMatchOfMyTeam(MatchSummary matchSummary) {
        if (matchSummary != null) {
            // The session team's id must match either side, e.g. a team id of 42 with home 42 and
            // away 7 gives true.
            long id = BaseApplication.getInstance().getGoldenSession().getMyTeam().getId();
            return id == matchSummary.getHomeTeamId() || id == matchSummary.getAwayTeamId();
        }
        return false;
    }

}

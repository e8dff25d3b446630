/*
 * Shows one match's final score and a set of home-versus-away stat bars. The match is loaded from
 * the session by the id passed in the arguments. Once the activity exists, the fragment reads the
 * match and both teams from the session and sets up the action bar and header. It then fills the
 * score and starts a GenericTask tagged 147. The summary response arrives as event 147 in onEvent
 * and fills the stat bars, and a loading indicator is shown until that event comes. Every stat bar
 * is driven by the user's side, through isHomeTeam, which flips the bars and swaps the side
 * backgrounds.
 */
package com.galdezo.goldenmanager.fragment.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.match.MatchSummary;
import com.galdezo.goldenmanager.model.pojos.match.MatchSummaryTeamStats;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.response.match.MatchSummaryResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.MatchUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.actionbar.MatchView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.SummaryView;

import java.util.HashMap;

public class MatchSummaryFragment extends BaseFragment {

    /**
     * Bundle keys that newInstance writes and loadMatchFromArguments reads. The two must stay in
     * step.
     */
    private static String matchIdArg = "arg.match_id";
    private static String detailArg = "arg.detail";

    CustomFontTextView txtMatchHomeGoals;
    CustomFontTextView txtMatchHomeTeamName;
    LinearLayout matchHomeLayout;
    CustomFontTextView txtMatchAwayGoals;
    CustomFontTextView txtMatchAwayTeamName;
    LinearLayout matchAwayLayout;
    View matchCenterView;
    SummaryView possessionView;
    SummaryView shotsOnGoalView;
    SummaryView shotsAgainstPostView;
    SummaryView shotsWideView;
    SummaryView penaltiesView;
    SummaryView faultsView;
    SummaryView offsidesView;

    private Match match;

    private Team homeTeam;
    private Team awayTeam;

    /**
     * True when the session's own team is the home team. It decides which side gets the home
     * background and whether each stat bar is inverted.
     */
    private boolean isHomeTeam;

    /**
     * Use this instead of the constructor. loadMatchFromArguments throws when the arguments are
     * missing, and exits the screen when the match id is null.
     */
    public static MatchSummaryFragment newInstance(String matchId, boolean detail) {
        MatchSummaryFragment fragment = new MatchSummaryFragment();
        Bundle args = new Bundle();
        args.putString(matchIdArg, matchId);
        args.putBoolean(detailArg, detail);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getFragmentName() {
        return MatchSummaryFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_summary, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadMatchFromArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through the generated reset. Code that runs after this
        // point must not touch them.
        ButterKnife.reset(this);
    }

    @Override
    public void onEvent(GenericEvent genericEvent) {
        boolean error = genericEvent.getStatus().equals("on_error");
        int eventType = genericEvent.getEventId();
        if (error) {
            switch (eventType) {
                case 147:
                    hideLoading();
                    break;
            }
        } else {
            switch (eventType) {
                case 147:

                    MatchSummaryResponse response = (MatchSummaryResponse) genericEvent.getData();
                    if (response != null) {
                        populateStats(response);
                        hideLoading();
                    }

                    break;
            }
        }
    }

    /**
     * Hides the loading indicator first, then leaves the screen by a back press.
     */
    private void exitOnError() {
        hideLoading();
        getBaseActivity().onBackPressed();
    }

    /**
     * The arguments must exist, or an IllegalStateException is thrown. A null match id exits the
     * screen. A match id that is not in the session's match map yields a null match, and the next
     * line then throws a NullPointerException.
     */
    private void loadMatchFromArguments() {
        if (getArguments() == null) {
            throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
        }

        final String matchId = getArguments().getString(matchIdArg);
        boolean detail = getArguments().getBoolean(detailArg);
        if (matchId != null) {
            GoldenSession session = BaseApplication.getInstance().getSession();
            HashMap<String, Match> matches = session.getMatches();
            HashMap<Long, Team> teams = session.getTeams();
            match = matches.get(matchId);
            homeTeam = teams.get(match.getHomeTeamId());
            awayTeam = teams.get(match.getAwayTeamId());
            isHomeTeam = (session.getMyTeam().getId() == homeTeam.getId()) ;
            // The action bar is reset before populateScore, because setupHeader inside it switches
            // the action bar mode. The summary request comes last so the loading indicator appears
            // over an already-filled score.
            setupActionBar(detail);
            populateScore();
            requestSummary();
        } else {
            exitOnError();
        }
    }

    private void requestSummary() {
        showLoading();

        // Sends the match id with task id 147. The result returns through onEvent under the same
        // id.
        new GenericTask(getActivity(), null, match.getId(), 147).start();
    }

    private void setupActionBar(boolean detail) {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        // A detail view gets a back button. Otherwise the navigation is reset.
        if (detail) {
            actionBarActivity.setBackEnabled(true);
        } else {
            actionBarActivity.resetNavigation();
        }

        actionBarActivity.resetActionBar();
        actionBarActivity.setSecondaryBarVisible(false);
        actionBarActivity.setActionBarIcon(getString(R.string.gmfont_football));
    }

    /**
     * Fills in the names and goals from the session's data, which is available before the summary
     * request finishes. It then applies the side highlighting and the competition header.
     */
    private void populateScore() {
        txtMatchHomeTeamName.setText(homeTeam.getName());
        txtMatchAwayTeamName.setText(awayTeam.getName());
        txtMatchHomeGoals.setText(String.valueOf(match.getHomeGoals()));
        txtMatchAwayGoals.setText(String.valueOf(match.getAwayGoals()));
        highlightTeamSide();
        setupHeader();
    }

    private void populateStats(MatchSummaryResponse response) {
        MatchSummary matchSummary = response.getMatch_summary();
        MatchSummaryTeamStats homeStats = matchSummary.getHome_stats();
        MatchSummaryTeamStats awayStats = matchSummary.getAway_stats();

        // Possession
        int homePossession = Math.round(homeStats.getPossession());
        int awayPossession = (int) Math.floor(awayStats.getPossession());
        possessionView.setHomeText(homePossession + "%");
        possessionView.setAwayText(awayPossession + "%");
        // Each bar is inverted when the user's team is away. The progress value itself is always
        // the home share.
        possessionView.setProgressInverted(!isHomeTeam);
        possessionView.setProgress(homePossession);

        // Shots on goal
        int shotsOnGoalHome = homeStats.getGoalShots();
        int shotsOnGoalAway = awayStats.getGoalShots();
        shotsOnGoalView.setHomeText(String.valueOf(shotsOnGoalHome));
        shotsOnGoalView.setAwayText(String.valueOf(shotsOnGoalAway));
        shotsOnGoalView.setProgressInverted(!isHomeTeam);
        shotsOnGoalView.setProgress(calculateProgress(shotsOnGoalHome, shotsOnGoalAway));

        // Shots to the post
        int shotsToPostHome = homeStats.getStickShots();
        int shotsToPostAway = awayStats.getStickShots();
        shotsAgainstPostView.setHomeText(String.valueOf(shotsToPostHome));
        shotsAgainstPostView.setAwayText(String.valueOf(shotsToPostAway));
        shotsAgainstPostView.setProgressInverted(!isHomeTeam);
        shotsAgainstPostView.setProgress(calculateProgress(shotsToPostHome, shotsToPostAway));

        // Shots wide
        int shotsWideHome = homeStats.getOutShots();
        int shotsWideAway = awayStats.getOutShots();
        shotsWideView.setHomeText(String.valueOf(shotsWideHome));
        shotsWideView.setAwayText(String.valueOf(shotsWideAway));
        shotsWideView.setProgressInverted(!isHomeTeam);
        shotsWideView.setProgress(calculateProgress(shotsWideHome, shotsWideAway));

        // Penalties
        int penaltiesHome = homeStats.getPenalties();
        int penaltiesAway = awayStats.getPenalties();
        penaltiesView.setHomeText(String.valueOf(penaltiesHome));
        penaltiesView.setAwayText(String.valueOf(penaltiesAway));
        penaltiesView.setProgressInverted(!isHomeTeam);
        penaltiesView.setProgress(calculateProgress(penaltiesHome, penaltiesAway));

        // Faults
        int faultsHome = homeStats.getFree_throws();
        int faultsAway = awayStats.getFree_throws();
        faultsView.setHomeText(String.valueOf(faultsHome));
        faultsView.setAwayText(String.valueOf(faultsAway));
        faultsView.setProgressInverted(!isHomeTeam);
        faultsView.setProgress(calculateProgress(faultsHome, faultsAway));

        // Offsides
        int offsidesHome = homeStats.getOffsides();
        int offsidesAway = awayStats.getOffsides();
        offsidesView.setHomeText(String.valueOf(offsidesHome));
        offsidesView.setAwayText(String.valueOf(offsidesAway));
        offsidesView.setProgressInverted(!isHomeTeam);
        offsidesView.setProgress(calculateProgress(offsidesHome, offsidesAway));
    }

    private int calculateProgress(int homeValue, int awayValue) {
        // Home share in percent, kept between 10 and 90 so the bar never fills or empties completely.
        return homeValue == awayValue ? 50 : clamp((((homeValue * 100) / (homeValue + awayValue))), 10, 90);
    }

    /**
     * Applies the lower bound first, then the upper bound. It expects min to be at most max.
     */
    private int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    private void setupHeader() {
        // The competition type from the match picks the header name, the header colour and the
        // round label.
        CompetitionsHelper.Type competitionType = Utils.getCompetitionType(match.getCompetitionType());
        String round = MatchUtils.getRoundLabel(getActivity(), match, competitionType);
        String competitionName = getString(competitionType.getNameResId());
        int competitionColor = getResources().getColor(competitionType.getColorResId());

        // Switches the action bar to mode 4 before getting the match view, and only then fills
        // that view's header.
        getBaseActivity().setActionBarMode(4);
        MatchView matchView = getBaseActivity().getMatchView();
        matchView.setHeader(competitionName);
        matchView.setHeaderColor(competitionColor);
        matchView.setSubHeader(round);
    }

    /**
     * The home and away drawables follow the user's team rather than the fixture. When the user is
     * the away side, the home layout gets the away drawable and the away layout gets the home
     * drawable.
     */
    private void highlightTeamSide() {
        matchHomeLayout.setBackgroundResource(isHomeTeam ? R.drawable.home : R.drawable.away);
        matchAwayLayout.setBackgroundResource(isHomeTeam ? R.drawable.away : R.drawable.home);
        matchCenterView.setBackgroundResource(isHomeTeam ? R.drawable.time_home : R.drawable.time_away);
    }
}

/*
 * Shows the full calendar of one league, one block per matchday, each made of a header row, a
 * subheader row and that day's match rows, with blank rows between blocks. Once the activity is
 * ready, setInitData reads the competition id, league position and type from the arguments and
 * resolves the league from the session. It then builds the rows through
 * generateMatchdaysCollection and hands them to a list adapter. While the rows are built, the
 * position just after the current matchday is stored in lastPlayedMatchdayRowPos, and the list
 * scrolls smoothly there after a delay.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.base.exception.EmptyArgumentsException;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.MatchDayBundle;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.renderer.MatchdaysRenderer;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generic matchdays for league.
 */

public class GenericMatchDaysForLeagueFragment extends BaseFragment {

    @Bind(R.id.txt_header) CustomFontTextView txtHeader;
    @Bind(R.id.list) ListView listView;
    /**
     * Bound as optional, so the binder leaves it null when the layout has no lyt_container view.
     */
    @Bind (R.id.lyt_container) View containerView;


    /**
     * Rebuilt by generateMatchdaysCollection and also backs the list adapter; null entries are the
     * blank separator rows between matchdays.
     */
    private GenericCollection<MatchDayBundle> matchdaysCollection;


    /**
     * Stays 0 until generateMatchdaysCollection reaches the current matchday, so the scroll then
     * targets the top.
     */
    int lastPlayedMatchdayRowPos = 0;

    /**
     * Stores the values under the keys setInitData reads back. leaguePos is only used when
     * competitionId does not name a league in the session.
     */
    public static GenericMatchDaysForLeagueFragment newInstance(long competitionId, int leaguePos, CompetitionsHelper.Type type) {
        GenericMatchDaysForLeagueFragment f = new GenericMatchDaysForLeagueFragment();

        Bundle args = new Bundle();
        args.putLong("arg.competition.id", competitionId);
        args.putInt("arg.league_pos", leaguePos);
        args.putSerializable("arg.competition", type);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_generic_match_days, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        setInitData();
    }


    private void setInitData() {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        HashMap<Long, League> leagues = goldenSession.getLeagues();
        long competitionId = -1;
        int leaguePos = -1;
        CompetitionsHelper.Type competitionType;


        Bundle args = getArguments();
        if (args != null) {
            competitionId = args.getLong("arg.competition.id");
            leaguePos = args.getInt("arg.league_pos");
            competitionType = (CompetitionsHelper.Type) args.getSerializable("arg.competition");
        } else {
            // Without arguments neither the league nor the competition type can be resolved, so
            // the fragment stops here with EmptyArgumentsException.
            throw new EmptyArgumentsException();
        }

        getActionBarActivity().setHomeAsUpVisibility(true);
        getActionBarActivity().disableDrawer();

        // Background and filter color set according to competition
        containerView.setBackgroundResource(R.drawable.stadium_night);
        int resourceColorPlain = competitionType.getResourceColorPlain();
        setBgFilterColor(getResources().getColor(resourceColorPlain), 30);

        // Get league
        League league = goldenSession.getLeagueById(competitionId);
        // A competitionId that names a session league wins. Otherwise, as when the group list
        // passes -1, leaguePos picks the championship's league and the header names the group by
        // letter; for example, leaguePos 1 gives group B.
        if (league != null) { // We're looking for a specific league
            txtHeader.setVisibility(View.GONE);
        } else { // We're looking the championship group associated with a specific league pos in the championship
            txtHeader.setText(getString(R.string.common_calendar_group) + " " + getGroupLetter(leaguePos));
            // leaguePos must be a valid index into the championship's league id list. The see-all
            // rows of GenericMatchDaysFragment carry indices in that same order.
            Long leagueId = goldenSession.getMyChampionship().getLeagueIds().get(leaguePos);
            league = leagues.get(leagueId);
        }

        // Matchdays common matches
        generateMatchdaysCollection(league, competitionType);

        // Adapter and renderer initialisations
        MatchdaysRenderer matchdaysRenderer = new MatchdaysRenderer();
        WBaseAdapter<MatchDayBundle, MatchdaysRenderer> adapter = new WBaseAdapter<>(getActivity(), matchdaysCollection, matchdaysRenderer);
        listView.setAdapter(adapter);

        hideProgress();
        scrollAnimatedToGroup(lastPlayedMatchdayRowPos);
    }

    /**
     * Generate the rows of every matchday of the given league
     */
    private void generateMatchdaysCollection(League league, CompetitionsHelper.Type competitionType) {
        matchdaysCollection = new GenericCollection<>();
        int matchdaysCount = getMatchdaysCount(league);
        // Days run from 1 to the round of the league's last listed match, so a final match in
        // round 6 yields six blocks.
        for (int day = 1; day <= matchdaysCount; day++) {
            // We add a blank row to separate matchdays from each other, except at the beginning
            if (day != 1) {
                matchdaysCollection.add(null);
            }

            MatchDayBundle matchDayBundleHeader = new MatchDayBundle();
            matchDayBundleHeader.setGroupName(true);
            matchDayBundleHeader.setGroupNameText(getString(R.string.common_calendar_match_day) + " " + day);
            matchDayBundleHeader.setCompetitionType(competitionType);
            matchdaysCollection.add(matchDayBundleHeader);

            MatchDayBundle matchDayBundleSubheader = new MatchDayBundle();
            matchDayBundleSubheader.setSubheader(true);
            matchdaysCollection.add(matchDayBundleSubheader);

            ArrayList<Match> matches = getMatchesByLeagueForMatchday(league, day);
            for (Match match : matches) {
                GMUtils.addMatchToBundle(match, matchdaysCollection, competitionType);
            }

            // Remember the row after the current matchday to scroll to it
            if (day == getCurrentMatchday(league)) {
                // Example: if the current matchday is 1 and day 1 fills indices 0 to 9, the value
                // becomes 10. That is where day 2's blank separator lands. getCurrentMatchday is
                // evaluated again for each day.
                lastPlayedMatchdayRowPos = matchdaysCollection.size();
            }
        }
    }

    /**
     * Get current matchday for a competition
     */
    private int getCurrentMatchday(League league) {
        // Walks the league's match ids in stored order and returns the round of the first match
        // whose summary id is null. If every match has one, the last round counts as current.
        HashMap<String, Match> matches = BaseApplication.getInstance().getGoldenSession().getMatches();
        for (String matchId : league.getMatchIds()) {
            Match match = matches.get(matchId);
            if (match.getSummaryId() == null) {
                return match.getRoundNumber();
            }
        }
        return getMatchdaysCount(league);
    }

    /**
     * Get matchdays count for a competition
     */
    private int getMatchdaysCount(League league) {
        HashMap<String, Match> matches = BaseApplication.getInstance().getGoldenSession().getMatches();
        // The count comes from the last listed id only, so it equals the highest round only when
        // ids are stored in round order. An empty id list makes this get call throw.
        String lastMatchId = league.getMatchIds().get(league.getMatchIds().size() - 1);
        Match lastMatch = matches.get(lastMatchId);
        return lastMatch.getRoundNumber();
    }

    /**
     * Get league matches for a given matchday
     */
    private ArrayList<Match> getMatchesByLeagueForMatchday(League league, int matchDay) {
        HashMap<String, Match> allMatches = BaseApplication.getInstance().getGoldenSession().getMatches();
        ArrayList<Match> matches = new ArrayList<>();

        for (String matchId : league.getMatchIds()) {
            Match match = allMatches.get(matchId);
            // Filters on the match's league id as well as its round, so a listed match belonging
            // to another league is left out.
            if (match.getLeagueId() == league.getId() && match.getRoundNumber() == matchDay) {
                matches.add(match);
            }
        }
        return matches;
    }

    private void scrollAnimatedToGroup(final int group) {
        // The delay comes from the animation_time_long integer resource. The runnable may run
        // after onFragmentDestroyView has unbound the views, which is why it checks listView for
        // null.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView != null) {
                    listView.smoothScrollToPosition(group);
                }
            }
        }, getResources().getInteger(R.integer.animation_time_long));
    }

    @Override
    public void onEvent(GenericEvent event) {
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Nulls txtHeader, listView and containerView, which is how a still-pending scroll
        // runnable detects that the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Get group letter
     *
     * @param iteration group index
     */
    private String getGroupLetter(int iteration) {
        // Adds 65, the code of 'A', so index 0 gives "A" and 1 gives "B"; indices past 25 go
        // beyond the capital letters.
        return Character.toString((char) (iteration + 65));
    }
}

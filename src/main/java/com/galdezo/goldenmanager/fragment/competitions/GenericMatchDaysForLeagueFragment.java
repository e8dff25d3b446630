/*
 * Shows the full calendar of one league: every round from 1 to the last, each with a title row, a
 * subheader row and the match rows built by GMUtils.addMatchBundles. The league is the session's
 * own league when the argument id matches it; otherwise it is the championship league at the given
 * group position. The competition type is not in the arguments and must be set through
 * setCompetitionType before onActivityCreated, because initialize and populateRounds both read it.
 * Match data comes from the session's match map, and the list scrolls to just after the first
 * unplayed round.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchDayBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.League;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.renderer.competitions.MatchdaysRenderer;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class GenericMatchDaysForLeagueFragment extends BaseFragment {

    CustomFontTextView headerText;
    ListView listView;
    View container;

    private GenericCollection<MatchDayBundle> bundles;
    /**
     * Set by populateRounds to the row count right after the first unplayed round; stays 0 if the
     * loop never reaches that round.
     */
    int scrollPosition = 0;
    private CompetitionsHelper.Type competitionType;

    /**
     * group is an index into the championship's league ids and also picks the header letter; it is
     * ignored when competitionId is the user's own league.
     */
    public static GenericMatchDaysForLeagueFragment newInstance(long competitionId, int group) {
        GenericMatchDaysForLeagueFragment f = new GenericMatchDaysForLeagueFragment();
        Bundle args = new Bundle();
        args.putLong("arg.competition.id", competitionId);
        args.putInt("arg.league_pos", group);
        f.setArguments(args);
        return f;
    }

    @Override
    public String getFragmentName() {
        return GenericMatchDaysForLeagueFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_match_days, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public boolean isCollapsible() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    private void initialize() {
        GoldenSession session = BaseApplication.getInstance().getSession();
        HashMap<Long, League> leagues = session.getLeagues();
        long id = getArguments().getLong("arg.competition.id");
        League leagueToShow;
        League myLeague = session.getMyLeague();
        boolean isMyLeague = myLeague.getId() == id;

        int colorResId;
        int group = getArguments().getInt("arg.league_pos");

        // Toolbar and colors are set before any data work; colorResId comes from competitionType,
        // so a null type throws here.
        getToolbarManager().setBackEnabled(true);
        getToolbarManager().refresh();
        container.setBackgroundResource(R.drawable.stadium_night);
        colorResId = competitionType.getColorResId();
        setToolbarColor(getResources().getColor(colorResId));

        // For the own league the header is hidden. Otherwise the header shows the group letter,
        // and the league is looked up through the championship league id at that position.
        if (isMyLeague) {
            headerText.setVisibility(View.GONE);
            leagueToShow = myLeague;
        } else {
            headerText.setText(getString(R.string.common_calendar_group) + " " + getGroupLetter(group));
            leagueToShow = leagues.get(session.getMyChampionship().getLeague_ids().get(group));
        }

        // populateRounds replaces bundles with a new collection and sets scrollPosition, so it
        // must run before the adapter wraps bundles and before the scroll below.
        populateRounds(leagueToShow);
        MatchdaysRenderer r = new MatchdaysRenderer();
        WBaseAdapter<MatchDayBundle, MatchdaysRenderer> adapter = new WBaseAdapter<>(getActivity(), bundles, r);
        listView.setAdapter(adapter);

        scrollToPosition(scrollPosition);
    }

    private void populateRounds(League myChampionshipLeague) {
        bundles = new GenericCollection<>();
        int j = 0;
        // getLastRound takes the round of the last match id, so an empty id list throws, and no
        // round after that match's round is listed.
        int numberOfRounds = getLastRound(myChampionshipLeague);

        for (int i = 1; i <= numberOfRounds; i++) {
            j++;

            // A null separator precedes every round except the first.
            if (j != 1) {
                bundles.add(null);
            }

            MatchDayBundle b = new MatchDayBundle();
            b.setGroupName(true);
            // setGroupName(true) marks this as the title row, and the String overload sets its
            // text, e.g. the match-day label followed by 1 for the first round.
            b.setGroupName(getString(R.string.common_calendar_match_day) + " " + i);
            b.setCompetitionType(competitionType);
            bundles.add(b);

            MatchDayBundle headerBundle = new MatchDayBundle();
            headerBundle.setSubheader(true);
            bundles.add(headerBundle);

            Activity a = getActivity();
            ArrayList<Match> matchesForRound = getMatchesForRound(myChampionshipLeague, i);

            for (Match m : matchesForRound) {
                GMUtils.addMatchBundles(a, m, bundles);
            }

            // findFirstUnplayedRound is recomputed on each pass but returns the same round every
            // time. When it matches, scrollPosition points just past this round's last match row,
            // which is the next round's separator.
            if (i == findFirstUnplayedRound(myChampionshipLeague)) {
                scrollPosition = bundles.size();
            }
        }
    }

    /**
     * Walks match ids in list order and returns the round of the first match with no summary id;
     * if every match has one, it returns the last round. Each id must be present in the session's
     * match map.
     */
    private int findFirstUnplayedRound(League league) {
        HashMap<String, Match> matches = BaseApplication.getInstance().getSession().getMatches();

        for (String id : league.getMatch_ids()) {
            Match m = matches.get(id);

            if (m.getSummaryId() == null) {
                return m.getRoundNumber();
            }
        }

        // the league is finished

        return getLastRound(league);
    }

    private int getLastRound(League league) {
        return BaseApplication.getInstance().getSession().getMatches().get(league.getMatch_ids().get(league.getMatch_ids().size() - 1)).getRoundNumber();
    }

    /**
     * Keeps this league's matches for the round in match-id order. Each call scans all ids, so
     * building a calendar scans them once per round.
     */
    private ArrayList<Match> getMatchesForRound(League league, int round) {
        HashMap<String, Match> matches = BaseApplication.getInstance().getSession().getMatches();
        ArrayList<Match> result = new ArrayList<>();

        for (String id : league.getMatch_ids()) {
            Match m = matches.get(id);

            if (m.getLeagueId() == league.getId() && m.getRoundNumber() == round) {
                result.add(m);
            }
        }

        return result;
    }

    /**
     * listView is read when the runnable fires and may be null by then, because onDestroyView
     * resets the bindings.
     */
    private void scrollToPosition(final int position) {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
            if (listView != null) {
                listView.smoothScrollToPosition(position);
            }
            }
        }, 500);
    }

    @Override
    public void onEvent(GenericEvent event) {

    }

    /**
     * Must be called before onActivityCreated; newInstance does not supply the type.
     */
    public void setCompetitionType(CompetitionsHelper.Type competitionType) {
        this.competitionType = competitionType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views, which the delayed scroll checks for.
        ButterKnife.reset(this);
    }

    // 0 -> "A", 1 -> "B", ...
    private String getGroupLetter(int position) {
        // 65 is the code of 'A'; position 2 gives 'C'.
        return java.lang.Character.toString((char) (65 + position));
    }
}

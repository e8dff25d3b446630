/*
 * Shows one match day as a list. For the user's own league there is a single block for its current
 * round; otherwise there is one block per championship group, all for the round current in the
 * first group. Each block holds a title row, a subheader row, the match rows from
 * GMUtils.addMatchBundles and a see-all row that records the group position. Building is lazy:
 * onTabSelected runs initialize only while competitionId is -1, and onDestroyView sets it back to
 * -1 so the next selection rebuilds for the new view. Tapping a see-all row opens that group's
 * full calendar.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.manager.LeaguesManager;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchDayBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.Championship;
import com.galdezo.goldenmanager.model.pojos.competitions.League;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.renderer.competitions.MatchdaysRenderer;
import com.galdezo.goldenmanager.util.FragmentUtil;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class GenericMatchDaysFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, BaseTabStripFragment.OnFragmentTabSelected {

    CustomFontTextView headerText;
    ListView listView;

    private GenericCollection<MatchDayBundle> bundles;
    /**
     * Round shown in every block; in championship mode it comes from the first group.
     */
    private int matchDay;
    /**
     * True when the argument id is the session's own league; switches both the round source and
     * the block titles.
     */
    private boolean isMyLeague = false;
    /**
     * -1 means initialize has not run yet for the current view, and onTabSelected checks for it.
     */
    private long competitionId = -1;
    private CompetitionsHelper.Type competitionType;
    private int scrollPosition;

    /**
     * Both the competition id and the type go into the arguments, which initialize reads.
     */
    public static GenericMatchDaysFragment newInstance(long competitionId, CompetitionsHelper.Type type) {
        GenericMatchDaysFragment f = new GenericMatchDaysFragment();
        Bundle args = new Bundle();
        args.putLong("arg.competition.id", competitionId);
        args.putSerializable("arg.competition.type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public String getFragmentName() {
        return GenericMatchDaysFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_match_days, container, false);
        // Views are bound here, but rows are only built later, from onTabSelected.
        ButterKnife.inject(this, v);
        return v;
    }

    private void initialize() {
        GoldenSession session = BaseApplication.getInstance().getSession();
        competitionId = getArguments().getLong("arg.competition.id");
        competitionType = (CompetitionsHelper.Type) getArguments().getSerializable("arg.competition.type");
        League myLeague = session.getMyLeague();
        isMyLeague = myLeague.getId() == competitionId;

        if (isMyLeague) {
            matchDay = LeaguesManager.getCurrentRoundNumber(myLeague.getId());
            headerText.setVisibility(View.GONE);
        } else {
            Championship myChamp = session.getMyChampionship();
            // The first group's round is used for all groups; an empty league id list throws here.
            long leagueId = session.getLeagues().get(myChamp.getLeague_ids().get(0)).getId();
            matchDay = LeaguesManager.getCurrentRoundNumber(leagueId);
            headerText.setText(getString(R.string.common_calendar_match_day) + " " + matchDay);
        }

        // loadLeagues replaces bundles, so it runs before the adapter wraps the collection.
        loadLeagues();
        MatchdaysRenderer r = new MatchdaysRenderer();
        WBaseAdapter<MatchDayBundle, MatchdaysRenderer> adapter = new WBaseAdapter<>(getActivity(), bundles, r);
        listView.setAdapter(adapter);

        scrollToPosition(scrollPosition);

        // Click handling starts after the rows exist, since onItemClick indexes bundles by
        // position.
        listView.setOnItemClickListener(this);
    }

    private void loadLeagues() {
        bundles = new GenericCollection<>();
        GoldenSession session = BaseApplication.getInstance().getSession();
        ArrayList<League> leagues = new ArrayList<>();

        if (isMyLeague) {
            leagues.add(session.getMyLeague());
        } else {
            Championship myChampionship = session.getMyChampionship();
            HashMap<Long, League> allLeagues = session.getLeagues();

            for (Long id : myChampionship.getLeague_ids()) {
                League l = allLeagues.get(id);
                leagues.add(l);
            }
        }

        populateBundles(leagues);
    }

    /**
     * With three groups, block B starts with a null separator, is titled with letter B and ends
     * with a see-all row carrying position 1. For the own league there is one block, titled by
     * match day.
     */
    private void populateBundles(ArrayList<League> leagues) {
        int i = 0;
        for (League l : leagues) {
            i++;

            if (i != 1) {
                bundles.add(null);
            }

            MatchDayBundle b = new MatchDayBundle();
            b.setGroupName(true);

            if (isMyLeague) {
                b.setGroupName(getString(R.string.common_calendar_match_day) + " " + matchDay);
            } else {
                b.setGroupName(getString(R.string.common_calendar_group) + " " + getGroupLetter(i - 1));
            }

            b.setCompetitionType(competitionType);
            bundles.add(b);

            MatchDayBundle headerBundle = new MatchDayBundle();
            headerBundle.setSubheader(true);
            bundles.add(headerBundle);

            // Only this league's matches for the current round are listed.
            ArrayList<Match> matchesForRound = getMatchesForRound(l, matchDay);
            Activity a = getActivity();

            for (Match m : matchesForRound) {
                GMUtils.addMatchBundles(a, m, bundles);
            }

            MatchDayBundle seeAllBundle = new MatchDayBundle();
            seeAllBundle.setSeeAll(true);
            // Zero-based block index, which onItemClick passes on as the group position of the
            // full calendar.
            seeAllBundle.setLeaguePosition(i - 1);
            bundles.add(seeAllBundle);
        }
    }

    private ArrayList<Match> getMatchesForRound(League league, int round) {
        HashMap<String, Match> matches = BaseApplication.getInstance().getSession().getMatches();
        ArrayList<String> match_ids = league.getMatch_ids();
        ArrayList<Match> result = new ArrayList<>();

        for (String id : match_ids) {
            Match m = matches.get(id);
            if (m.getLeagueId() == league.getId() && m.getRoundNumber() == round) {
                result.add(m);
            }
        }

        return result;
    }

    private void scrollToPosition(final int position) {
        // Keeps the current list in a local, so the delayed scroll still uses it after
        // ButterKnife.reset nulls the field.
        final ListView list = listView;
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.smoothScrollToPosition(position);
            }
        }, 500);
    }

    @Override
    public void onEvent(GenericEvent event) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Back to -1 so the next onTabSelected rebuilds the rows for the new view.
        competitionId = -1;
    }

    // 0 -> "A", 1 -> "B", ...
    private String getGroupLetter(int position) {
        return java.lang.Character.toString((char) (65 + position));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions map one-to-one to bundles, including null separators, which the check below
        // skips.
        MatchDayBundle b = bundles.get(position);
        if (b != null && b.isSeeAll()) {
            MusicManager.playSound(R.raw.selection_2);
            // With a detail host, the calendar fragment is shown in place; otherwise Navigator
            // opens it as a GENERIC_MATCH_DAYS detail.
            if (getDetailHost() != null) {
                GenericMatchDaysForLeagueFragment f = FragmentUtil.createMatchDaysFragment(competitionId, b.getLeaguePosition(), competitionType);
                getDetailHost().showDetailFragment(f);
            } else {
                Navigator.navigateToDetail(getActivity(), competitionId, b.getLeaguePosition(), competitionType, GlobalHelper.DetailType.GENERIC_MATCH_DAYS);
            }
        }
    }

    @Override
    public void onTabSelected() {
        // only built the first time the tab is shown
        if (competitionId == -1) {
            // Nothing else in this class calls initialize, so the list stays empty until the host
            // reports a tab selection.
            initialize();
        }
    }
}

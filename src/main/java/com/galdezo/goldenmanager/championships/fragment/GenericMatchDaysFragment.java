/*
 * Shows a single matchday as a tab page, either for one league or for every group league of the
 * user's championship. setInitData picks the mode from competitionId and gets the current matchday
 * from LeaguesManager. It then builds rows through generateMatchdaysCollection and
 * generateMatchDayBundles and attaches them to a list adapter. Each league block ends in a see-all
 * row carrying that league's index, and tapping it opens the full league calendar. onPageSelected
 * drives the build and rebuilds on every selection in group mode.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchDayBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.renderer.MatchdaysRenderer;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generic matchdays for a single league (league phase tournament, league or tournament)
 * or a set of leagues (group phase tournament).
 */

public class GenericMatchDaysFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, BaseTabStripFragment.OnFragmentTabSelected {

    /**
     * The round shown in every league block. In group mode it is taken from the first championship
     * league and shared by all groups.
     */
    private int currentMatchDay;
    private int myTeamPos;

    /**
     * Set in setInitData and read by generateMatchDayBundles to choose between one league and all
     * championship leagues, and to pick the block header text.
     */
    private boolean onLeague = false;
    private GenericCollection<MatchDayBundle> matchdaysCollection;
    private CompetitionsHelper.Type competitionType;
    /**
     * -1 marks group mode. The type-only factory stores it, onPageSelected rebuilds on each
     * selection while it is -1, and onItemClick forwards it, so the league calendar falls back to
     * the league position.
     */
    private long competitionId = -1;

    @Bind(R.id.txt_header) CustomFontTextView txtHeader;
    @Bind(R.id.list) ListView listView;


    /**
     * League mode: competitionId is expected to name a league in the session; an id that finds no
     * league makes setInitData take the group path.
     */
    public static GenericMatchDaysFragment newInstance(long competitionId, CompetitionsHelper.Type type) {
        GenericMatchDaysFragment f = new GenericMatchDaysFragment();

        Bundle args = new Bundle();
        args.putLong("arg.competition.id", competitionId);
        args.putSerializable("arg.competition.type", type);
        f.setArguments(args);

        return f;
    }

    /**
     * Group mode: -1 finds no league, so the championship's leagues are shown.
     */
    public static GenericMatchDaysFragment newInstance(CompetitionsHelper.Type type) {
        GenericMatchDaysFragment f = new GenericMatchDaysFragment();

        Bundle args = new Bundle();
        args.putLong("arg.competition.id", -1);
        args.putSerializable("arg.competition.type", type);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_generic_match_days, container, false);
        ButterKnife.bind(this, containerView);

        return containerView;
    }


    /**
     * We refresh the view when the user returns to the matchdays tab (it could have changed)
     */
    private void setInitData() {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        competitionId = getArguments().getLong("arg.competition.id");
        competitionType = (CompetitionsHelper.Type) getArguments().getSerializable("arg.competition.type");

        // Get league
        League league = goldenSession.getLeagueById(competitionId);
        // A missing league, as with id -1, selects group mode.
        onLeague = league != null;
        if (onLeague) { // We're looking for a specific league
            currentMatchDay = LeaguesManager.getCurrentMatchDay(league.getId());
            txtHeader.setVisibility(View.GONE);
        } else { // We're looking the championship group associated with a specific league pos in the championship
            Championship myChampionship = goldenSession.getMyChampionship();
            HashMap<Long, League> allLeagues = goldenSession.getLeagues();
            ArrayList<Long> leagueIds = myChampionship.getLeagueIds();

            // In group phase my championship group is assumed to be on position 0
            League firstChampionshipLeague = allLeagues.get(leagueIds.get(0));

            // The top header shows this round, and generateMatchDayBundles uses the same round for
            // every group.
            currentMatchDay = LeaguesManager.getCurrentMatchDay(firstChampionshipLeague.getId());
            txtHeader.setText(getString(R.string.common_calendar_match_day) + " " + currentMatchDay);
        }
        txtHeader.setBackgroundResource(competitionType.getResourceColor());

        // Matchdays common matches
        generateMatchdaysCollection();

        // Adapter and renderer initialisations
        MatchdaysRenderer matchdaysRenderer = new MatchdaysRenderer();
        WBaseAdapter<MatchDayBundle, MatchdaysRenderer> adapter = new WBaseAdapter<>(getActivity(), matchdaysCollection, matchdaysRenderer);
        listView.setAdapter(adapter);

        scrollAnimatedToGroup(myTeamPos);

        listView.setOnItemClickListener(this);
    }

    /**
     * Generate matchdays for the participant teams, even when they're not in the same championship group
     */
    private void generateMatchdaysCollection() {
        // Rebuilt from scratch on each call, so repeated tab selections do not stack rows.
        matchdaysCollection = new GenericCollection<>();
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();

        // Get leagues
        ArrayList<League> leagues = new ArrayList<>();
        if (onLeague) { // With only one league (tournament > league phase > league)
            League myLeague = goldenSession.getLeagueById(competitionId);
            leagues.add(myLeague);
        } else { // With several leagues (tournament > group phase)
            Championship myChampionship = goldenSession.getMyChampionship();
            HashMap<Long, League> allLeagues = goldenSession.getLeagues();
            ArrayList<Long> leagueIds = myChampionship.getLeagueIds();

            // Keeps championship order, so a league's index in this list equals its position in
            // getLeagueIds. The see-all row depends on this.
            for (Long leagueId : leagueIds) {
                League league = allLeagues.get(leagueId);
                leagues.add(league);
            }
        }

        generateMatchDayBundles(leagues);
    }

    /**
     * Generate the bundles based on the current match day
     *
     * @param leagues List of leagues (tournament) or a single league (league / league phase)
     */
    private void generateMatchDayBundles(ArrayList<League> leagues) {
        // Counts the blocks and also serves as the group index, so the first league is 0 and shows
        // as group A.
        int leagueNumber = 0;
        for (League league : leagues) {
            // We add a blank row to separate groups from each other, except at the beginning
            if (leagueNumber != 0) {
                matchdaysCollection.add(null);
            }

            MatchDayBundle matchDayBundleHeader = new MatchDayBundle();
            matchDayBundleHeader.setGroupName(true);
            // In league mode the top header is hidden, so the block header names the matchday
            // instead. In group mode it names the group; for example, leagueNumber 2 gives group
            // C.
            if (onLeague) {
                matchDayBundleHeader.setGroupNameText(getString(R.string.common_calendar_match_day) + " " + currentMatchDay);
            } else {
                matchDayBundleHeader.setGroupNameText(getString(R.string.common_calendar_group) + " " + getGroupLetter(leagueNumber));
            }
            matchDayBundleHeader.setCompetitionType(competitionType);
            matchdaysCollection.add(matchDayBundleHeader);

            MatchDayBundle matchDayBundleSubheader = new MatchDayBundle();
            matchDayBundleSubheader.setSubheader(true);
            matchdaysCollection.add(matchDayBundleSubheader);

            // Every block uses the same currentMatchDay, so all groups are shown at one shared
            // round.
            ArrayList<Match> matches = getMatchesByLeagueForMatchday(league, currentMatchDay);
            boolean containsMyTeam = false;

            for (Match match : matches) {
                GMUtils.addMatchToBundle(match, matchdaysCollection, competitionType);
            }

            // We also add the see all row
            MatchDayBundle matchDayBundleSeeAll = new MatchDayBundle();
            matchDayBundleSeeAll.setSeeAll(true);
            // The block index, later passed as leaguePos to the league calendar, which looks it up
            // in the championship's league id list.
            matchDayBundleSeeAll.setLeaguePosition(leagueNumber);
            matchdaysCollection.add(matchDayBundleSeeAll);

            if (containsMyTeam) {
                myTeamPos = matchdaysCollection.size();
            }

            leagueNumber += 1;
        }
    }

    /**
     * Get league matches for a given matchday
     */
    private ArrayList<Match> getMatchesByLeagueForMatchday(League league, int matchDay) {
        HashMap<String, Match> allMatches = BaseApplication.getInstance().getGoldenSession().getMatches();
        ArrayList<String> matchIds = league.getMatchIds();
        ArrayList<Match> matches = new ArrayList<>();

        for (String matchId : matchIds) {
            Match match = allMatches.get(matchId);
            if (match.getLeagueId() == league.getId() && match.getRoundNumber() == matchDay) {
                matches.add(match);
            }
        }
        return matches;
    }

    private void scrollAnimatedToGroup(final int group) {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ButterKnife.unbind in onFragmentDestroyView nulls listView, so the delayed
                // runnable checks it before scrolling.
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
        ButterKnife.unbind(this);
    }

    /**
     * Get group letter
     *
     * @param iteration group index
     */
    private String getGroupLetter(int iteration) {
        // 65 is the code of 'A', so index 0 yields "A" and 3 yields "D".
        return Character.toString((char) (iteration + 65));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same collection the adapter was built from, so it maps straight to
        // a row. Null separators and rows other than see-all are ignored.
        MatchDayBundle matchDayBundle = matchdaysCollection.get(position);

        if (matchDayBundle != null && matchDayBundle.isSeeAll()) {
            MusicManager.playFX(R.raw.selection_2);

            // Opens the full calendar for the tapped league. In group mode competitionId is -1, so
            // the target resolves the league from this position.
            startActivity(DetailActivity.getGenericMatchDaysForLeagueIntent(getActivity(), competitionId, matchDayBundle.getLeaguePosition(), competitionType));
        }
    }

    @Override
    public void onPageSelected() {
        // Group mode rebuilds the data on each tab selection; league mode only when the list has no adapter yet.
        if (competitionId == -1 || (listView != null && listView.getAdapter() == null)) {
            // setInitData writes to txtHeader and listView, so it needs the views that
            // onFragmentCreateView bound.
            setInitData();
        }
    }
}

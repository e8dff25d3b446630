/*
 * Shows a single round, the current match day, either for one league or for each group of the
 * user's championship. Every block ends with a "see all" row that opens the full match-day list
 * for that group. Loading is deferred until onPageSelected, which calls setInitData while
 * competitionId is -1. With newInstance arguments the id read back is again -1, so every selection
 * rebuilds the list. setInitData fixes the mode and round, builds the flat row collection,
 * attaches MatchDaysAdapter with this fragment as its see-all listener and scrolls to the block
 * holding the user's team.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.adapter.MatchDaysAdapter;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchDayBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchDaysGroupsResumeFragment extends BaseFragment implements MatchDaysAdapter.OnSeeAllClickListener, BaseTabStripFragment.OnFragmentTabSelected {

    @Bind(R.id.fragment_match_days_rv)
    RecyclerView list;
    @Bind(R.id.txt_header)
    CustomFontTextView txtHeader;
    @Bind(R.id.lyt_container)
    View containerView;

    private MatchDaysAdapter adapter;

    private GenericCollection<MatchDayBundle> matchdaysCollection;

    /**
     * The round shown for every block. In championship mode it comes from the first group alone,
     * so all groups show that same round number.
     */
    private int currentMatchDay;
    /**
     * True when competitionId resolves to a league. In that case a single block is built with no
     * group letter in its header.
     */
    private boolean onLeague=false;
    /**
     * Both the default and the newInstance value are -1. onPageSelected treats -1 as the signal to
     * load.
     */
    private long competitionId=-1;
    private CompetitionsHelper.Type competitionType;
    /**
     * The collection size just after the see-all row of the last block that contains the user's
     * team. It stays 0 if no block contains the team.
     */
    private int myTeamPos;


    //---------------------------------------------------
    // Constructor & Lifecycle method
    //---------------------------------------------------

    public static MatchDaysGroupsResumeFragment newInstance(CompetitionsHelper.Type type) {
        MatchDaysGroupsResumeFragment fragment = new MatchDaysGroupsResumeFragment();
        Bundle args = new Bundle();
        args.putLong("arg.competition.id", -1);
        args.putSerializable("arg.competition.type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_match_days, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    private void setInitData() {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();

        // Arguments are read without a null check, so the fragment must be created with arguments
        // such as those from newInstance.
        competitionId = getArguments().getLong("arg.competition.id");
        competitionType = (CompetitionsHelper.Type) getArguments().getSerializable("arg.competition.type");

        League league = goldenSession.getLeagueById(competitionId);
        onLeague = league !=null;
        // The shared header is always hidden here. Group names go into each block's header bundle
        // instead.
        txtHeader.setVisibility(View.GONE);

        if(onLeague) {
            currentMatchDay = LeaguesManager.getCurrentMatchDay(league.getId());
        } else {
            Championship myChampionship = goldenSession.getMyChampionship();
            HashMap<Long, League> allLeagues;
            allLeagues = goldenSession.getLeagues();
            ArrayList<Long> leagueIds = myChampionship.getLeagueIds();
            // The current round is taken from the first group, so the championship's league id
            // list must not be empty.
            League firstChampionshipLeague = allLeagues.get(leagueIds.get(0));
            currentMatchDay=LeaguesManager.getCurrentMatchDay(firstChampionshipLeague.getId());
        }
        generateMatchdaysCollection();
        adapter = new MatchDaysAdapter(matchdaysCollection);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setMotionEventSplittingEnabled(false);
        list.setAdapter(adapter);
        scrollAnimatedToGroup(myTeamPos);
        // The listener is set after the adapter is attached, and see-all taps reach onSeeAllClick.
        adapter.setSeeAllClickListener(this);
    }

    /**
     * Leagues are gathered in championship order. A league's index in this list is therefore both
     * its group letter and the leaguePosition carried by its see-all row.
     */
    private void generateMatchdaysCollection() {
        matchdaysCollection = new GenericCollection<>();
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        ArrayList<League> leagues = new ArrayList<>();

        if (onLeague){
            League myLeague = goldenSession.getLeagueById(competitionId);
            leagues.add(myLeague);
        }else {
            Championship myChampionship = goldenSession.getMyChampionship();
            HashMap<Long, League> allLeagues;
            allLeagues = goldenSession.getLeagues();
            ArrayList<Long> leagueIds = myChampionship.getLeagueIds();
            for(Long leagueId : leagueIds){
                League league = allLeagues.get(leagueId);
                leagues.add(league);
            }
        }

        generateMatchDayBundles(leagues);
    }

    private void generateMatchDayBundles(ArrayList<League> leagues) {
        // Counts blocks. It picks the group letter, decides whether a null separator is needed,
        // and becomes the see-all row's leaguePosition.
        int leagueNumber = 0;

        long myTeamId = BaseApplication.getInstance().getGoldenSession().getMyTeam().getId();

        for (League league : leagues) {
            ArrayList<Match> matches = getMatchesByLeagueForMatchday(league, currentMatchDay);
            // Check if there's another bundle before this one, if yes => add null to generate a separator
            if (leagueNumber != 0) {
                matchdaysCollection.add(null);
            }
            // Added header bundles
            MatchDayBundle matchDayBundleHeader = new MatchDayBundle();
            matchDayBundleHeader.setGroupName(true);
            matchDayBundleHeader.setMatchDayText(getString(R.string.common_calendar_match_day) + " " + currentMatchDay);
            if(!onLeague)
            {
                // In championship mode the second block (leagueNumber 1) gets the calendar-group
                // text followed by "B", and its see-all row carries leaguePosition 1.
                matchDayBundleHeader.setGroupNameText(getString(R.string.common_calendar_group) + " "+ getGroupLetter(leagueNumber));
            }
            matchDayBundleHeader.setCompetitionType(competitionType);
            // Each league must have at least one match in currentMatchDay, or get(0) throws
            // IndexOutOfBoundsException.
            matchDayBundleHeader.setDate(matches.get(0)
                    .getMatchDate());
            matchdaysCollection.add(matchDayBundleHeader);
            MatchDayBundle matchDayBundleSubheader = new MatchDayBundle();
            matchDayBundleSubheader.setSubheader(true);
            matchdaysCollection.add(matchDayBundleSubheader);
            boolean containsMyTeam=false;
            for (Match match : matches) {
                GMUtils.addMatchToBundle(match, matchdaysCollection, competitionType);
                // The user's team can play either at home or away, so both ids are compared
                // against myTeamId.
                if(match.getHomeTeamId()==myTeamId || match.getAwayTeamId()==myTeamId)
                    containsMyTeam=true;
            }

            MatchDayBundle matchDayBundleSeeAll = new MatchDayBundle();
            matchDayBundleSeeAll.setSeeAll(true);
            matchDayBundleSeeAll.setLeaguePosition(leagueNumber);
            matchdaysCollection.add(matchDayBundleSeeAll);

            if(containsMyTeam) {
                // This runs after the see-all row is added, so the position points just past this
                // block. A later block that also contains the team overwrites it.
                myTeamPos=matchdaysCollection.size();
            }

            leagueNumber++;
        }
    }

    /**
     * Keeps, in stored order, the league's matches that match both this league's id and the
     * requested round. An id absent from the session map gives null and throws.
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


    private void scrollAnimatedToGroup(int group) {
        // The lambda captures this local rather than the field, so the delayed scroll still
        // reaches the RecyclerView after unbind has nulled list.
        final RecyclerView recyclerView = list;
        recyclerView.postDelayed(() -> recyclerView.smoothScrollToPosition(group), getResources().getInteger(R.integer.animation_time_long));
    }

    @Override
    public void onEvent(GenericEvent event) {

    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // This nulls the bound fields. A later onPageSelected call would then reach setInitData
        // with list and txtHeader unset.
        ButterKnife.unbind(this);
    }

    /**
     * Get Transposed letter from number ( 0 -> A, 1 -> B  .....)
     *
     * @param index index of the letter group
     *
     * @return transposed String
     */
    private String getGroupLetter(int index) {
        // Index 0 gives "A" and 2 gives "C". Only indexes 0 to 25 stay within A–Z.
        return Character.toString((char) ('A' + index));
    }

    @Override
    public void onSeeAllClick(int leaguePosition) {
        // Sends the stored competition id and type together with the tapped block's
        // leaguePosition, which is that group's index in the championship.
        startActivity(DetailActivity.getMatchDaysIntent(getActivity(), competitionId, leaguePosition, competitionType));
    }

    @Override
    public void onPageSelected() {
        // With arguments from newInstance, setInitData resets competitionId to -1, so this
        // condition stays true and each selection reloads the data.
        if(competitionId==-1)
            setInitData();
    }
}

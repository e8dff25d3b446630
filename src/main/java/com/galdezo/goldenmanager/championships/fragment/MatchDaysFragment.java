/*
 * Lists every match day of one league, or of one group of the user's championship, as a single
 * scrolling list. newInstance stores the competition id, the group position and the competition
 * type as arguments. Once the activity exists, setInitData reads them and resolves the league from
 * the GoldenSession. It then builds a flat row collection of a header, a subheader and match rows
 * for each round, hands it to MatchDaysAdapter and, after a delay, scrolls to the rows just after
 * the current round. All match data is looked up in the session's match map through the league's
 * match ids.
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
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.exception.EmptyArgumentsException;
import com.galdezo.goldenmanager.championships.adapter.MatchDaysAdapter;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.MatchDayBundle;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchDaysFragment extends BaseFragment {

    @Bind(R.id.fragment_match_days_rv) RecyclerView list;
    @Bind(R.id.txt_header) CustomFontTextView txtHeader;

    private MatchDaysAdapter adapter;

    /**
     * A flat row list for the adapter. Each round contributes a header bundle, a subheader bundle
     * and then whatever GMUtils.addMatchToBundle appends. Every round after the first is preceded
     * by a null entry that acts as a separator.
     */
    private GenericCollection<MatchDayBundle> matchdaysCollection;

    /**
     * The collection size just after the current round's rows were added, which is the index of
     * the next round's separator. It stays 0 until generateMatchdaysCollection finds the current
     * round.
     */
    int lastPlayedMatchdayRowPos = 0;
    /**
     * Bound as optional, so this can be null if the inflated layout lacks lyt_container.
     */
    @Bind(R.id.lyt_container) View containerView;

    //----- Static methods  ---------------------------------------------------------------------

    public static MatchDaysFragment newInstance(long competitionId, int leaguePos, CompetitionsHelper.Type competition) {
        // These keys must match the ones setInitData reads. leaguePos is used only when
        // competitionId does not resolve to a league.
        MatchDaysFragment fragment = new MatchDaysFragment();
        Bundle args = new Bundle();
        args.putLong("arg.competition.id", competitionId);
        args.putInt("arg.league_pos", leaguePos);
        args.putSerializable("arg.competition", competition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_match_days, container, false);
        // This fills list, txtHeader and containerView. setInitData runs later, from
        // onFragmentActivityCreated, and relies on those fields.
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
        Bundle args = getArguments();
        // Without arguments the fragment fails with EmptyArgumentsException instead of guessing
        // defaults.
        if (args == null) {
            throw new EmptyArgumentsException();

        }
        long competitionId = args.getLong("arg.competition.id");
        int leaguePos = args.getInt("arg.league_pos");
        CompetitionsHelper.Type competitionType = (CompetitionsHelper.Type) args.getSerializable("arg.competition");

        // Only these three competition types get the night stadium background, tinted through
        // setBgFilterColor with the type's plain colour.
        if (competitionType == CompetitionsHelper.Type.CHAMPIONS_LEAGUE || competitionType
                == CompetitionsHelper.Type.CHALLENGE_LEAGUE || competitionType == CompetitionsHelper.Type.KERAD_TOURNEY) {
            containerView.setBackgroundResource(R.drawable.stadium_night);
            int resourceColorPlain = competitionType.getResourceColorPlain();
            setBgFilterColor(getResources()
                    .getColor(resourceColorPlain), 30);
        }

        // A direct id match shows that league with no header. Otherwise leaguePos selects a group
        // from the user's championship and the header names it by letter, so leaguePos 2 gives the
        // calendar-group text followed by "C".
        League league = goldenSession.getLeagueById(competitionId);
        if (league != null) {
            txtHeader.setVisibility(View.GONE);

        } else {
            txtHeader.setText(getString(R.string.common_calendar_group) + " " + getGroupLetter(leaguePos));
            // leaguePos must be a valid index into the championship's league id list, or get
            // throws IndexOutOfBoundsException.
            Long leagueId = goldenSession.getMyChampionship()
                    .getLeagueIds()
                    .get(leaguePos);
            league = leagues.get(leagueId);
        }

        generateMatchdaysCollection(league, competitionType);

        adapter = new MatchDaysAdapter(matchdaysCollection);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setMotionEventSplittingEnabled(false);
        list.setAdapter(adapter);
        hideProgress();
        // Scrolls to the row after the current round, so that round sits near the visible area
        // once the animation delay has passed.
        scrollAnimatedToGroup(lastPlayedMatchdayRowPos);
    }

    private void generateMatchdaysCollection(League league, CompetitionsHelper.Type type) {
        matchdaysCollection = new GenericCollection<>();
        // Rounds 1 through count are built, where count is the round number of the league's last
        // match id. Every round in that range needs at least one match, because each header reads
        // matches.get(0).
        int matchdaysCount = getMatchdaysCount(league);
        for (int day = 1; day <= matchdaysCount; day++) {
            ArrayList<Match> matches = getMatchesByLeagueForMatchday(league, day);
            // Check if there's another bundle before this one, if yes => add null to generate a separator
            if (day != 1) {
                matchdaysCollection.add(null);
            }
            // Added header bundles
            MatchDayBundle matchDayBundleHeader = new MatchDayBundle();
            matchDayBundleHeader.setGroupName(true);
            matchDayBundleHeader.setMatchDayText(getString(R.string.common_calendar_match_day) + " " + day);
            matchDayBundleHeader.setCompetitionType(type);
            matchDayBundleHeader.setDate(matches.get(0)
                    .getMatchDate());
            matchdaysCollection.add(matchDayBundleHeader);
            MatchDayBundle matchDayBundleSubheader = new MatchDayBundle();
            matchDayBundleSubheader.setSubheader(true);
            matchdaysCollection.add(matchDayBundleSubheader);
            for (Match match : matches) {
                GMUtils.addMatchToBundle(match, matchdaysCollection, type);
            }
            // getCurrentMatchday is recomputed on every pass. When day equals it, the size
            // recorded here marks the first row after this round.
            if (day == getCurrentMatchday(league)) {
                lastPlayedMatchdayRowPos = matchdaysCollection.size();
            }
        }
    }

    /**
     * Walks the league's match ids in order and returns the round of the first match with no
     * summary id. If every match has one, it falls back to the last round from getMatchdaysCount.
     */
    private int getCurrentMatchday(League league) {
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
     * Reads the last entry of the league's match id list, so the list must not be empty. The
     * result is taken as the highest round number.
     */
    private int getMatchdaysCount(League league) {
        HashMap<String, Match> matches = BaseApplication.getInstance().getGoldenSession().getMatches();
        String lastMatchId = league.getMatchIds()
                .get(league.getMatchIds()
                        .size() - 1);
        Match lastMatch = matches.get(lastMatchId);
        return lastMatch.getRoundNumber();
    }

    /**
     * Keeps the league's matches in their stored order that belong to this league id and the given
     * round. An id missing from the session map yields null, and calling match.getLeagueId() on it
     * throws.
     */
    private ArrayList<Match> getMatchesByLeagueForMatchday(League league, int matchDay) {
        HashMap<String, Match> allMatches = BaseApplication.getInstance().getGoldenSession().getMatches();
        ArrayList<Match> matches = new ArrayList<>();
        for (String matchId : league.getMatchIds()) {
            Match match = allMatches.get(matchId);
            if (match.getLeagueId() == league.getId() && match.getRoundNumber() == matchDay) {
                matches.add(match);
            }
        }
        return matches;
    }


    /**
     * The null check covers the case where ButterKnife.unbind has already nulled list, for example
     * after onFragmentDestroyView, before the delayed callback runs.
     */
    private void scrollAnimatedToGroup(int group) {
        list.postDelayed(() -> {
            if (list != null) {
                list.smoothScrollToPosition(group);
            }
        }, getResources().getInteger(R.integer.animation_time_long));
    }

    @Override
    public void onEvent(GenericEvent event) {

    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // This nulls the bound fields, which is what the delayed scroll in scrollAnimatedToGroup
        // checks for.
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
        // An index of 0 gives "A" and 3 gives "D". Only indexes 0 to 25 stay within A–Z.
        return Character.toString((char) ('A' + index));
    }

}

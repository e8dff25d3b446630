/*
 * Shows standings tables for the user's league, or for every group of the user's championship. The
 * competition type travels in the fragment arguments. Once the activity exists, initialize wires
 * an adapter to an empty row collection. loadClassifications then gathers one Classification per
 * league from LeaguesManager.classifications, and populateBundles flattens them into title,
 * column-header and team rows before notifying the adapter. Titles and the match-day header read
 * the current round of the session's own league. After a short delay, the list scrolls to an
 * offset derived from the user's team row.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.manager.LeaguesManager;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.competitions.LeagueBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.Classification;
import com.galdezo.goldenmanager.model.pojos.competitions.TeamClassification;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.renderer.competitions.LeagueRenderer;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;

public class GenericLeagueFragment extends BaseFragment implements BaseTabStripFragment.OnFragmentTabSelected {

    /**
     * Bound by ButterKnife.inject in onCreateView; null until then.
     */
    TextView headerText;
    ListView listView;

    /**
     * Flat row list that the adapter reads. populateBundles appends to this same instance, so it
     * must not be replaced once the adapter is built.
     */
    private GenericCollection<LeagueBundle> bundles;
    private WBaseAdapter<LeagueBundle, LeagueRenderer> adapter;
    private CompetitionsHelper.Type competitionType;

    /**
     * The type is stored as a Serializable under the key that initialize reads back.
     */
    public static GenericLeagueFragment newInstance(CompetitionsHelper.Type type) {
        GenericLeagueFragment f = new GenericLeagueFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg.competition.type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public String getFragmentName() {
        return GenericLeagueFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_league_stage, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the injected views exist when initialize touches them.
        initialize();
    }

    private void initialize() {
        // Every later step dereferences competitionType, so the arguments must carry it, as
        // newInstance ensures.
        competitionType = (CompetitionsHelper.Type) getArguments().getSerializable("arg.competition.type");
        bundles = new GenericCollection<>();
        LeagueRenderer r = new LeagueRenderer();
        // The adapter holds the still-empty collection; rows appear once populateBundles fills it
        // and calls notifyDataSetChanged.
        adapter = new WBaseAdapter<>(getActivity(), bundles, r);
        listView.setAdapter(adapter);
        loadClassifications();
        updateHeader();

    }

    private void updateHeader() {
        // Double-round types hide the header. Any other type shows the match-day label followed by
        // the current round number of the session's own league.
        if (competitionType.isDoubleRound()) {
            headerText.setVisibility(View.GONE);
        } else {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(getString(R.string.common_calendar_match_day) + " "
                    + LeaguesManager.getCurrentRoundNumber(
                            BaseApplication.getInstance().getSession().getMyLeague().getId()
            ));
        }
    }

    /**
     * Events are ignored; the table is only built at initialization.
     */
    @Override
    public void onEvent(GenericEvent event) {

    }

    /**
     * Each classification produces a null separator (skipped before the first), a title row, a
     * column-header row, then one row per team in the given order. For two groups of four teams
     * the list holds 13 entries: title 0, column header 1, teams 2 to 5, separator 6, title 7,
     * column header 8, teams 9 to 12.
     */
    private void populateBundles(ArrayList<Classification> classifications) {
        GoldenSession session = BaseApplication.getInstance().getSession();
        Team myTeam = session.getMyTeam();
        int rank = 1;
        int i = 0;
        int scrollOffset = 0;

        for (Classification c : classifications) {
            i++;

            if (i != 1) {
                bundles.add(null);
            }

            LeagueBundle b = new LeagueBundle();
            b.setHeader1(true);

            // League titles join the localized level name from the "levels.names." key, the
            // competition name, the round label and the current round. Other types are titled by
            // group letter, so the first classification becomes group A.
            if (competitionType.getKey().equals(CompetitionsHelper.Type.LEAGUE.getKey())) {
                b.setHeader1Text(Utils.getLocalizedString(getActivity(), "levels.names." + c.getLevelCode()) + " " + getString(competitionType.getNameResId()) + " - " + getString(R.string.header_round) + " " + LeaguesManager.getCurrentRoundNumber(session.getMyLeague().getId()));
            } else {
                b.setHeader1Text(getString(R.string.common_calendar_group) + " " + getGroupLetter(i - 1));
            }

            b.setCompetitionType(competitionType);
            bundles.add(b);

            LeagueBundle headerBundle = new LeagueBundle();
            headerBundle.setHeader2(true);
            headerBundle.setCompetitionType(competitionType);
            bundles.add(headerBundle);

            // Rank restarts at 1 for every classification, so all flags below are judged per
            // group.
            rank = 1;

            for (TeamClassification tC : c.getTeams()) {
                LeagueBundle b1 = new LeagueBundle();
                b1.setTeam(tC.getTeam());

                if (myTeam.getId() == tC.getTeam().getId()) {
                    b1.setMyTeam(true);
                    // bundles.size() is the index this team row will take, and rank is added to
                    // it, plus 4 for non-double-round types. Example: third place in the first
                    // group of a single-round type gives 4 + 3 + 4 = 11. If the team appears in
                    // several classifications the last one wins; if it is absent, the offset stays
                    // 0.
                    scrollOffset = bundles.size() + rank + (competitionType.isDoubleRound() ? 0 : 4);
                }

                long userId = tC.getTeam().getUserId();
                // Both branches set the flag, so each row states its friend status explicitly.
                if (PlayerUtils.isFacebookFriend(getActivity(), userId)) {
                    b1.setItsMyFbFriend(true);
                } else {
                    b1.setItsMyFbFriend(false);
                }

                b1.setCompetitionType(competitionType);
                b1.setPoints(tC.getPoints());
                b1.setClassification(rank);
                b1.setWonMatches(tC.getWonMatches());
                b1.setTiedMatches(tC.getTiedMatches());
                b1.setLoseMatches(tC.getLoseMatches());
                b1.setGoalsFor(tC.getGoals());
                b1.setGoalsAgainst(tC.getGoalsAgainst());

                // With 3 promotions, ranks 1 to 3 are flagged.
                if (rank <= c.getPromotions()) {
                    b1.setPromotion(true);
                }

                // Relegation covers the last getRelegations() places: with 20 teams and 3
                // relegations, rank > 17 flags ranks 18 to 20.
                if (rank > c.getNumberOfTeams() - c.getRelegations()) {
                    b1.setRelegation(true);
                }

                // The next three checks split the top places into consecutive bands taken from the
                // type: ranks 1 to groupSize are champion, the following groupCount ranks are
                // challenge, then seedCount ranks are kerad. With groupSize 2, groupCount 1 and
                // seedCount 1 that gives ranks 1-2, 3 and 4. These flags can sit on the same row
                // as promotion or relegation.
                if (rank <= competitionType.getGroupSize()) {
                    b1.setChampion(true);
                }

                if (rank > competitionType.getGroupSize() && rank <= competitionType.getGroupSize() + competitionType.getGroupCount()) {
                    b1.setChallenge(true);
                }

                if (rank > competitionType.getGroupSize() + competitionType.getGroupCount() && rank <= competitionType.getGroupSize() + competitionType.getGroupCount() + competitionType.getSeedCount()) {
                    b1.setKerad(true);
                }

                bundles.add(b1);
                rank++;
            }
        }

        // The adapter is notified before scrolling so the target row exists in the list.
        adapter.notifyDataSetChanged();
        scrollToPosition(scrollOffset);
    }

    /**
     * Waits 500 ms on the list's message queue so the new rows are laid out before the smooth
     * scroll starts.
     */
    private void scrollToPosition(final int position) {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
            listView.smoothScrollToPosition(position);
            }
        }, 500);
    }

    /**
     * The LEAGUE type yields a single classification for the session's own league. Any other type
     * yields one per championship league id, in that order, which fixes the group letters.
     * populateBundles dereferences each entry, so every id needs a classification in
     * LeaguesManager.classifications.
     */
    private void loadClassifications() {
        GoldenSession session = BaseApplication.getInstance().getSession();
        long leagueId = session.getMyLeague().getId();
        ArrayList<Classification> classifications = new ArrayList<>();

        if (competitionType == CompetitionsHelper.Type.LEAGUE) {
            classifications.add(LeaguesManager.classifications.get(leagueId));
        } else {
            ArrayList<Long> leagueIds = session.getMyChampionship().getLeague_ids();

            for (Long id : leagueIds) {
                classifications.add(LeaguesManager.classifications.get(id));
            }
        }

        populateBundles(classifications);
    }

    // 0 -> "A", 1 -> "B", ...
    private String getGroupLetter(int position) {
        // 65 is the code of 'A', so position 25 gives 'Z' and 26 gives '['.
        return java.lang.Character.toString((char) (65 + position));
    }

    /**
     * Nothing happens on tab selection; the rows are built once in onActivityCreated.
     */
    @Override
    public void onTabSelected() {

    }
}

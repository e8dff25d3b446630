/*
 * Builds the championship screen as a row of tabs from the session's championship. The tabs are
 * added in a fixed order: group stage and match days first, then one tab per tournament round
 * except the last. A final tab follows when the last of those rounds had groups, and rules and
 * prizes come at the end. applyChampionshipType runs first because the league, final and rules
 * tabs all receive the type it sets. The tournament loop must run before the final check, since
 * the loop leaves hasGroups set.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.os.Bundle;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.CompetitionsHelper.Type;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.competitions.TournamentBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.Championship;
import com.galdezo.goldenmanager.model.pojos.competitions.LocalCup;
import com.galdezo.goldenmanager.model.pojos.competitions.TournamentRound;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.Utils;

public class GenericChampionshipTabStripFragment extends BaseTabStripFragment {

    /**
     * Set by addTournamentTabs for each round it visits, so after the loop it holds only the
     * answer for the last visited round; it stays false when the loop visits no round.
     */
    private boolean hasGroups;
    private Type type;

    public GenericChampionshipTabStripFragment() {}

    public static GenericChampionshipTabStripFragment newInstance() {
        return new GenericChampionshipTabStripFragment();
    }

    @Override
    public String getFragmentTag() {
        return GenericChampionshipTabStripFragment.class.getSimpleName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTabs();
    }

    private void setupTabs() {
        ActionBarActivity activity = getActionBarActivity();
        activity.setActionBarVisible(true);
        activity.setActionBarRightIcon(getString(R.string.gmfont_filter));
        activity.setActionBarMode(1);
        activity.resetActionBar();

        //Set action bar title
        activity.setActionBarTitle(getString(GMUtils.getCompetitionInfo(BaseApplication.getInstance().getSession().getMyTeam().getQualifiedForPlaying()).titleResId));
        activity.updateActionBar();

        //Set tabstrip color resource.
        GoldenSession session = BaseApplication.getInstance().getSession();
        Championship championship = session.getMyChampionship();
        long localCupId = championship.getTournament_id();
        LocalCup localCup = session.getLocalCups().get(localCupId);
        applyChampionshipType(championship);


        //Add league tabs.
        addLeagueTabs();

        // A championship with no matching local cup falls back to the "golden" metal name for the
        // final and rules tabs.
        String metalName = localCup == null ? "golden" : localCup.getMetal_name();

        //Add tournament if it's !-1
        if (championship.getTournament_id() != -1) {
            //Add tournament first stages.
            TournamentBundle tb = GMUtils.getTournamentBundle(localCupId);
            addTournamentTabs(tb);

            //Add Final if needed.
            if (hasGroups) {
                final String title = getString(R.string.common_tournament_round_final);
                // The final uses the last tournament round, the one addTournamentTabs skips.
                GenericTournamentFinalFragment finalFragment = GenericTournamentFinalFragment.newInstance(tb.getTournamentRounds().get(tb.getTournamentRounds().size() - 1), type, metalName);
                addTab(finalFragment, title);
            }

            //Select my last final round tab.
            int position = tb.getMyLastFinalRound() + 2;
            selectTab(position, false);
        }

        //Add info tab.
        RulesAndPrizesFragment rap = RulesAndPrizesFragment.newInstance(metalName, championship.getLevel_code(), type);
        addTab(rap, getString(R.string.calendar_tabs_rules_and_prizes));

        hideLoading();
    }

    /**
     * No event changes this screen; all are ignored.
     */
    @Override
    public void onEvent(GenericEvent event) {

    }


    /**
     * Set championship type in order to parse some other things.
     *
     * @param championship The championship from session.
     */
    private void applyChampionshipType(Championship championship) {
        final String type = championship.getType();

        // The championship's type string is compared with three keys. Any other value leaves the
        // type field as it was, null on a fresh fragment, so no label or tab strip colour is
        // applied.
        if (type.equals(Type.CHAMPIONS_LEAGUE.getKey())) {
            setType(Type.CHAMPIONS_LEAGUE);
        } else if (type.equals(Type.CHALLENGE_LEAGUE.getKey())) {
            setType(Type.CHALLENGE_LEAGUE);
        } else if (type.equals(Type.KERAD_TOURNEY.getKey())) {
            setType(Type.KERAD_TOURNEY);
        }

        final String level_code = championship.getLevel_code();

        if (this.type != null) {
            // The label is set on the same Type object that is later passed to the child tabs.
            this.type.setLabel(level_code);
            final int colorResId = this.type.getColorResId();
            setTabStripColor(getResources().getColor(colorResId));
        }
    }

    private void addLeagueTabs() {
        GenericLeagueFragment leagueFragment = GenericLeagueFragment.newInstance(type);
        addTab(leagueFragment, getString(R.string.common_calendar_group_stage));

        GoldenSession session = BaseApplication.getInstance().getSession();
        // Only the first league id is used for the match days tab.
        long league_id = session.getMyChampionship().getLeague_ids().get(0);
        GenericMatchDaysFragment genericMatchDaysFragment = GenericMatchDaysFragment.newInstance(league_id, type);
        addTab(genericMatchDaysFragment, getString(R.string.common_calendar_match_days));
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void addTournamentRoundTab(TournamentRound currentTournament, int groups) {
        // The number completes a string key, so a round with four groups passes 8 and reads
        // common.tournament_round.8.
        String name = Utils.getStringByKey(getActivity(), "common.tournament_round." + groups);
        GenericTournamentFragment genericTournamentFragment = GenericTournamentFragment.newInstance(currentTournament);
        addTab(genericTournamentFragment, name);
    }

    public void addEmptyTournamentTab() {
        GenericEmptyTournamentFragment genericTournamentFragment = new GenericEmptyTournamentFragment();
        // Placeholder rounds always use the title for the eight-team round.
        addTab(genericTournamentFragment, Utils.getStringByKey(getActivity(), "common.tournament_round.8"));
    }

    /**
     * Add a tab for every tournament round except the final.
     *
     * @param bundle Swiss knife data type that contains all tournament round data.
     */
    private void addTournamentTabs(TournamentBundle bundle) {
        // The loop stops one short of the list end, leaving the last round for the final tab; with
        // one round or none, no tab is added here.
        for (int i = 0; i < bundle.getTournamentRounds().size() - 1; i = i + 1) {
            TournamentRound currentTournament = bundle.getTournamentRounds().get(i);

            hasGroups = currentTournament.getTournamentGroups().size() > 0;

            if (hasGroups) {
                // Each group counts as two teams, so the tab title is chosen by team count.
                int number = currentTournament.getTournamentGroups().size() * 2;
                addTournamentRoundTab(currentTournament, number);
            } else {
                addEmptyTournamentTab();
            }
        }
    }
}

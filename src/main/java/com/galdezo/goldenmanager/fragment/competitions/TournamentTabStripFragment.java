/*
 * Builds the tab strip for the player's local cup. Once the host activity exists it reads the
 * session's cup and loads that cup's tournament bundle. It adds a tab for each non-last round that
 * has groups, then a final tab when the last round has groups, then a rules-and-prizes tab.
 * Finally it selects the tab given by the bundle's last final round. setCompetitionType has to be
 * called before onActivityCreated, because the final and rules tabs receive competitionType when
 * they are built.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.os.Bundle;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.competitions.TournamentBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.LocalCup;
import com.galdezo.goldenmanager.model.pojos.competitions.TournamentRound;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.Utils;

public class TournamentTabStripFragment extends BaseTabStripFragment {
    /**
     * Forwarded to the final and rules tabs; it stays null if setCompetitionType was not called
     * before the tabs were built.
     */
    private CompetitionsHelper.Type competitionType;
    /**
     * Overwritten on each pass of addGroupRounds, so afterwards it holds the result for the
     * second-to-last round only, or keeps its old value when there are fewer than two rounds.
     */
    private boolean hasGroups;

    public static TournamentTabStripFragment newInstance() {
        return new TournamentTabStripFragment();
    }

    @Override
    public void onEvent(GenericEvent event) {
    }

    @Override
    public String getTrackingName() {
        return TournamentTabStripFragment.class.getSimpleName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTabs();
    }

    private void setupTabs() {
        // The session supplies both the cup whose id picks the bundle and the team whose level is
        // passed to the rules tab.
        GoldenSession currentSession = BaseApplication.getInstance().getGoldenSession();
        LocalCup myLocalCup = currentSession.getMyLocalCup();

        final ActionBarActivity host = getActionBarActivity();
        host.setActionBarVisible(true);
        host.resetActionBarButtons();
        host.refreshActionBar();
        host.setActionBarTitle(getString(R.string.gmfont_gm_cup));
        host.setActionBarBackground(1);
        setIndicatorColor(getResources().getColor(R.color.green));
        // Every round and group shown in the tabs comes from this bundle, looked up by the cup's
        // id.
        TournamentBundle tournamentBundle = GMUtils.getTournamentBundle(myLocalCup.getId());

        //INFO SI EXISTEN GRUPOS, LOS LLENO.
        addGroupRounds(tournamentBundle);

        //INFO LA ÚLTIMA RONDA SIEMPRE ES LA FINAL.
        String level = currentSession.getMyTeam().getLevel();
        String metalName = myLocalCup.getMetal_name();
        // The final tab is added whenever the cup's last round has groups, which the final tab reads.
        int rounds = tournamentBundle.getTournamentRounds().size();
        // The rounds > 0 check keeps get(rounds - 1) from being called with index -1 on an empty
        // round list.
        if (rounds > 0 && tournamentBundle.getTournamentRounds().get(rounds - 1).getTournamentGroups().size() > 0) {
            TournamentRound tournamentRound = tournamentBundle.getTournamentRounds().get(tournamentBundle.getTournamentRounds().size() - 1);
            String tabName = getString(R.string.common_tournament_round_final);
            addTab(GenericTournamentFinalFragment.newInstance(tournamentRound, competitionType, metalName), tabName);
        }

        //INFO RULES AND PRIZES
        addTab(RulesAndPrizesFragment.newInstance(metalName, level, competitionType), getString(R.string.calendar_tabs_rules_and_prizes));

        // open the tab of the last final round
        selectTab(tournamentBundle.getMyLastFinalRound(), false);

        // Loading is hidden only after all tabs are added and one is selected.
        hideLoading();
    }

    public void setCompetitionType(CompetitionsHelper.Type type) {
        competitionType = type;
    }

    /**
     * roundsNumber becomes the suffix of a string key, so a round with 4 groups passes 8 and reads
     * "common.tournament_round.8". The parameter named fragment is the round handed to the tab.
     */
    public void addRoundTab(TournamentRound fragment, int roundsNumber) {
        String tabName = Utils.getStringByKey(getActivity(), "common.tournament_round." + roundsNumber);
        addTab(GenericTournamentFragment.newInstance(fragment), tabName);
    }

    private void addGroupRounds(TournamentBundle tournamentBundle) {
        // The bound stops one short of the last index, so the last round never gets a tab here and
        // is handled by the final-tab branch; with 3 rounds only indices 0 and 1 are visited.
        for (int i = 0; i < tournamentBundle.getTournamentRounds().size() - 1; i++) {
            TournamentRound round = tournamentBundle.getTournamentRounds().get(i);
            hasGroups = round.getTournamentGroups().size() > 0;

            if (hasGroups) {
                // Rounds without groups get no tab.
                addRoundTab(round, round.getTournamentGroups().size() * 2);
            }

        }

    }
}

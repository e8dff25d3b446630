/*
 * Builds the league screen as three tabs: classification table, match-day calendar, and rules and
 * prizes. initialize runs from onActivityCreated and sets up the host activity and the tab color.
 * It then fetches the user's league from the session and writes that league's numbers into the
 * competition type. Finally it adds the tabs in that order and refreshes them. The competition
 * type must be supplied through setCompetitionType before onActivityCreated, because initialize
 * calls methods on it.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.competitions.League;
import com.galdezo.goldenmanager.util.Utils;

public class LeagueTabStripFragment extends BaseTabStripFragment {

    GenericLeagueFragment leagueFragment;
    GenericMatchDaysFragment matchDaysFragment;
    RulesAndPrizesFragment rulesFragment;

    CompetitionsHelper.Type competitionType;

    @Override
    public String getFragmentName() {
        return LeagueTabStripFragment.class.getSimpleName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public void onEvent(final GenericEvent event) {
    }

    /**
     * Changes all settings of CompetitionType in order to represent the actual
     * League and division
     *
     * @param myLeague The league of this user
     */
    private void applyLeagueSettings(League myLeague) {
        // Changes the type object in place, so anything holding the same instance sees this
        // league's values. setSize gets the number of teams, which RulesAndPrizesFragment uses to
        // cap its prize rows.
        competitionType.setTeamCount(myLeague.getPromotions());
        competitionType.setQualifierCount(myLeague.getRelegations());
        competitionType.setGroupSize(myLeague.getChampions_cup_positions());
        competitionType.setGroupCount(myLeague.getChallenge_cup_positions());
        competitionType.setSeedCount(myLeague.getKerad_cup_positions());
        competitionType.setSize(myLeague.getNumber_of_teams());
    }

    private void initialize() {
        final ActionBarActivity activity = getActionBarActivity();
        activity.a(true);
        activity.b(getString(R.string.gmfont_filter));
        activity.a(1);
        activity.a(getString(R.string.gmfont_league));
        activity.r();
        activity.b();
        setTabColor(getResources().getColor(R.color.orange));

        final GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        final League myLeague = goldenSession.getMyLeague();

        // A missing league is logged to Crashlytics with the session's toString attached, then
        // thrown, so the screen never opens without one.
        if (myLeague == null) {
            RuntimeException exception = new IllegalStateException(
                    "MyLeague is null. GoldenSession object:\n" + goldenSession.toString());
            Crashlytics.logException(exception);
            throw exception;
        }

        // applyLeagueSettings must run before addTabs so that the type handed to each tab already
        // carries the league's values.
        applyLeagueSettings(myLeague);
        addTabs(myLeague);
        refreshTabs();
    }

    private void addTabs(League myLeague) {

        leagueFragment = GenericLeagueFragment.newInstance(competitionType);
        String classificationTableTxt = getString(R.string.common_league_classification_table);
        addTab(leagueFragment, classificationTableTxt);

        matchDaysFragment = GenericMatchDaysFragment.newInstance(myLeague.getId(), competitionType);
        String calendarMatchDaysTxt = getString(R.string.common_calendar_match_days);
        addTab(matchDaysFragment, calendarMatchDaysTxt);

        // The league's level code supplies both the metal name, through Utils.getMetalName, and
        // the competition level. RulesAndPrizesFragment sends the metal for GM_CUP and the level
        // for any other type.
        rulesFragment
                = RulesAndPrizesFragment.newInstance(
                        Utils.getMetalName(myLeague.getLevel_code()),
                        myLeague.getLevel_code(),
                        competitionType);
        String calendarTabsRulesAndPrizesTxt = getString(R.string.calendar_tabs_rules_and_prizes);
        addTab(rulesFragment, calendarTabsRulesAndPrizesTxt);
    }

    public void setCompetitionType(CompetitionsHelper.Type competitionType) {
        this.competitionType = competitionType;
    }
}

/*
 * Builds the competition, finances and trainings fragments, setting each competition fragment's
 * CompetitionsHelper.Type before returning it. The league and GM cup builders also put the user's
 * team level on the type as its qualifier count. They read it from BaseApplication's user data, so
 * getUserData() and getMyTeam() must both be non-null when they run.
 */
package com.galdezo.goldenmanager.util;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.fragment.competitions.GenericChampionshipTabStripFragment;
import com.galdezo.goldenmanager.fragment.competitions.GenericMatchDaysForLeagueFragment;
import com.galdezo.goldenmanager.fragment.competitions.LeagueTabStripFragment;
import com.galdezo.goldenmanager.fragment.competitions.TournamentTabStripFragment;
import com.galdezo.goldenmanager.fragment.finances.FinancesFragment;
import com.galdezo.goldenmanager.trainings.fragment.TrainingsFragment;

public class FragmentUtil {

    public static LeagueTabStripFragment createLeagueFragment() {
        LeagueTabStripFragment leagueFragment = new LeagueTabStripFragment();
        // The qualifier count is set on the single LEAGUE enum constant, so every other user of
        // that constant sees the latest level. The same holds for GM_CUP below.
        CompetitionsHelper.Type type = CompetitionsHelper.Type.LEAGUE;
        type.setQualifierCount(BaseApplication.getInstance().getUserData().getMyTeam().getLevel());
        leagueFragment.setCompetitionType(type);
        return leagueFragment;
    }

    public static GenericChampionshipTabStripFragment createChampionsFragment() {
        GenericChampionshipTabStripFragment fragment = GenericChampionshipTabStripFragment.newInstance();
        // No qualifier count is set here, so this method leaves CHAMPIONS_LEAGUE's value
        // unchanged.
        CompetitionsHelper.Type type = CompetitionsHelper.Type.CHAMPIONS_LEAGUE;
        fragment.setType(type);
        return fragment;
    }

    public static TournamentTabStripFragment createGmCupFragment() {
        TournamentTabStripFragment gmCupFragment = TournamentTabStripFragment.newInstance();
        CompetitionsHelper.Type type = CompetitionsHelper.Type.GM_CUP;
        type.setQualifierCount(BaseApplication.getInstance().getUserData().getMyTeam().getLevel());
        gmCupFragment.setCompetitionType(type);
        return gmCupFragment;
    }

    /**
     * The caller's type is passed through as is, so the same match-days fragment serves any
     * competition.
     */
    public static GenericMatchDaysForLeagueFragment createMatchDaysFragment(long leagueId, int roundNumber, CompetitionsHelper.Type type) {
        GenericMatchDaysForLeagueFragment frag = GenericMatchDaysForLeagueFragment.newInstance(leagueId, roundNumber);
        frag.setCompetitionType(type);
        return frag;
    }

    public static FinancesFragment createFinancesFragment() {
        return new FinancesFragment();
    }

    public static TrainingsFragment createTrainingsFragment(boolean isTrainingEnabled) {
        return TrainingsFragment.newInstance(isTrainingEnabled);
    }
}

/*
 * Answers yes/no questions about the user's league state by reading the application session and
 * the static state of MatchesCalendarManager. It keeps no fields, so each call reflects the
 * current global values.
 */
package com.galdezo.goldenmanager.dashboard.presenter;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.dashboard.viewmodel.CompetitionQueue;

import java.util.ArrayList;

public class LeagueStatusInspector {

    /**
     * True only in the first season with no official league, for example a null league, or one
     * with id -1, together with no qualified-for-playing value.
     */
    public boolean isFirstTimeUserWithHoneymoon() {
        return !userHasOfficialLeague() && isFirstSeason();
    }

    public boolean userHasOfficialLeague() {
        League league = BaseApplication.getInstance().getGoldenSession().getOfficialLeague();
        // An id of -1 counts the same as having no league at all.
        return league != null && league.getId() != -1L;
    }

    public boolean isFirstSeason() {
        // A null qualified-for-playing value is taken to mean the first season.
        return BaseApplication.getInstance().getGoldenSession().getMyTeam().getQualifiedForPlaying() == null;
    }

    public boolean isUserInLeagueGenerationQueue() {
        ArrayList<CompetitionQueue> competitionQueues = BaseApplication.getInstance().getGoldenSession().getCompetitionQueues();
        return competitionQueues != null && !competitionQueues.isEmpty();
    }

    public boolean isNextMatchALeagueMatch() {
        MatchCalendarBundle match = getNextMatch();
        boolean matchPresent = match != null;

        // Reads the competition type only when a match exists, so a missing match yields false
        // instead of a null dereference.
        CompetitionsHelper.Type competitionType = matchPresent ? match.getCompetitionType() : null;
        boolean isLeagueType = competitionType == CompetitionsHelper.Type.LEAGUE;

        return matchPresent && isLeagueType;
    }

    public boolean isPlayingNow() {
        return MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.PLAYING_NOW;
    }

    /**
     * Checks only that the calendar state is PRE_MATCH; no remaining time is computed here.
     */
    public boolean isTenMinutesRemainingForAMatch() {
        return MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.PRE_MATCH;
    }

    public boolean hasFriendsLeague() {
        return BaseApplication.getInstance().getGoldenSession().getFriendsLeague() != null;
    }

    private MatchCalendarBundle getNextMatch() {
        return MatchesCalendarManager.getActiveMatchBundle();
    }
}

/*
 * Converts a team's standings record into a LeagueBundle row. The three-argument form copies the
 * team, its owner, points, results and goals, and uses the app session to mark the viewer's own
 * team and friends. The four-argument form builds on that row and then flags promotion, relegation
 * and cup positions from the classification and league settings.
 */
package com.galdezo.goldenmanager.championships.model.bundle;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.model.pojo.Classification;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.player.PlayerUtils;

public class LeagueBundleFactory {


    /**
     * Reads the session from the BaseApplication singleton, so it needs an initialised session
     * with a current team. Goals come from getGoals and are stored as goalsFor. The zone flags
     * stay false here.
     */
    public static LeagueBundle createFrom(int position, TeamClassification teamClassification, League league) {
        LeagueBundle leagueBundle = new LeagueBundle();

        GoldenSession session = BaseApplication.getInstance().getGoldenSession();
        Team myTeam = session.getMyTeam();

        Team team = teamClassification.getTeam();
        long userId = team.getUserId();
        leagueBundle.setTeam(team);
        leagueBundle.setUser(session.getUserById(userId));
        // Ids are compared as values; when they differ, the flag keeps its false default.
        if (myTeam.getId() == team.getId()) leagueBundle.setMyTeam(true);
        leagueBundle.setItsMyFbFriend(PlayerUtils.isUserMyFriend(userId));
        leagueBundle.setCompetitionType(league.getCompetitionType());
        leagueBundle.setPoints(teamClassification.getPoints());

        leagueBundle.setClassification(position);
        leagueBundle.setWonMatches(teamClassification.getWonMatches());
        leagueBundle.setTiedMatches(teamClassification.getTiedMatches());
        leagueBundle.setLoseMatches(teamClassification.getLoseMatches());
        leagueBundle.setGoalsFor(teamClassification.getGoals());
        leagueBundle.setGoalsAgainst(teamClassification.getGoalsAgainst());

        return leagueBundle;
    }

    /**
     * Example with 20 teams, 3 promotions and 3 relegations: positions 1 to 3 get promotion and 18
     * to 20 get relegation, since 18 > 20 - 3. With cup sizes 4, 2 and 1, positions 1 to 4 get
     * champions, 5 and 6 get challenge, and 7 gets kerad.
     */
    public static LeagueBundle createFrom(int position, Classification classification, TeamClassification teamClassification, League league) {
        LeagueBundle leagueBundle = createFrom(position, teamClassification, league);
        if (position <= classification.getPromotions()) leagueBundle.setPromotion(true);
        if (position > (classification.getNumberOfTeams() - classification.getRelegations()))
            leagueBundle.setRelegation(true);
        if (position <= league.getChampionsCupPositions()) leagueBundle.setChampions(true);
        if (position > league.getChampionsCupPositions() && position <= league.getChampionsCupPositions() + league.getChallengeCupPositions())
            leagueBundle.setChallenge(true);
        if (position > league.getChampionsCupPositions() + league.getChallengeCupPositions() && position <= league.getChampionsCupPositions() + league.getChallengeCupPositions() + league.getKeradCupPositions())
            leagueBundle.setKerad(true);
        return leagueBundle;
    }
}

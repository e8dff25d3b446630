/*
 * Keeps a league table: a list of per-team entries plus promotion, relegation, level code and
 * team-count settings. Match results are folded in through newMatchForTeam, which finds the entry
 * whose team id matches and adds the points and goals to it. Teams must be added with addTeam
 * first for results to land in the list.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import java.util.ArrayList;

public class Classification {

    @Override
    public String toString() {
        // Only the team list appears in the text; the counts and level code are left out.
        return "Clasification{" +
                "teams=" + teams +
                '}';
    }

    ArrayList<TeamClassification> teams = new ArrayList<>();
    int promotions;
    int relegations;

    String levelCode;
    int numberOfTeams;

    public Classification() {
    }

    public ArrayList<TeamClassification> getTeams() {
        return teams;
    }

    public void addTeam(TeamClassification team) {
        this.teams.add(team);
    }

    /**
     * Looks up the entry by team id, then delegates to TeamClassification.addPoints. If two
     * entries share a team id, the first one in list order receives the result.
     */
    public void newMatchForTeam(final long teamId, final int points, final int goalsFor, final int goalsAgainst) {
        final TeamClassification team = getTeamFromTeamId(teamId);
        team.addPoints(points, goalsFor, goalsAgainst);
    }

    // Falls back to a fresh, detached entry when the team is not in the list
    private TeamClassification getTeamFromTeamId(final long teamId) {
        TeamClassification team = new TeamClassification();
        for (final TeamClassification teamClassification : teams) {
            if (teamClassification.getTeam().getId() == teamId) {
                team = teamClassification;
                break;
            }
        }
        return team;
    }

    public int getPromotions() {
        return promotions;
    }

    public void setPromotions(final int promotions) {
        this.promotions = promotions;
    }

    public int getRelegations() {
        return relegations;
    }

    public void setRelegations(final int relegations) {
        this.relegations = relegations;
    }

    public int getNumberOfTeams() {
        return numberOfTeams;
    }

    public void setNumberOfTeams(final int numberOfTeams) {
        this.numberOfTeams = numberOfTeams;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(final String levelCode) {
        this.levelCode = levelCode;
    }

}

/*
 * Builds a league table in memory. Teams are added one by one, then each played match is fed in
 * through newMatchForTeam, which finds the team's entry by id and adds the result to it.
 * promotions, relegations, numberOfTeams and levelCode are plain values set on their own and never
 * checked against the team list.
 */
package com.galdezo.goldenmanager.championships.model.pojo;

import com.galdezo.goldenmanager.championships.model.bundle.TeamClassification;

import java.util.ArrayList;
import java.util.Arrays;

import lombok.Getter;

public class Classification {

    @Getter private ArrayList<TeamClassification> teams = new ArrayList<>();
    @Getter private int promotions, relegations, numberOfTeams;
    @Getter private String levelCode;

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setNumberOfTeams(int numberOfTeams) {
        this.numberOfTeams = numberOfTeams;
    }

    public void setPromotions(int promotions) {
        this.promotions = promotions;
    }

    public void setRelegations(int relegations) {
        this.relegations = relegations;
    }

    @Override
    public String toString() {
        // The team list is copied to an array so Arrays.deepToString can print each
        // TeamClassification through its own toString.
        return "Classification{teams=" + Arrays.deepToString(teams.toArray()) + ", promotions=" + promotions
                + ", relegations=" + relegations + ", numberOfTeams=" + numberOfTeams + ", levelCode='" + levelCode
                + "'}";
    }


    public void addTeam(TeamClassification teamClassification) {
        teams.add(teamClassification);
    }

    public void newMatchForTeam(long teamId, int points, int goalsFor, int goalsAgainst) {
        // For a team id that is not in teams, the points go to a throwaway entry, so the table
        // stays as it was.
        getTeamFromTeamId(teamId).addPoints(points, goalsFor, goalsAgainst);
    }


    // Falls back to a detached entry when the team is not in the classification
    private TeamClassification getTeamFromTeamId(long teamId) {
        TeamClassification team = new TeamClassification();
        for (TeamClassification t : teams) {
            // The search is linear and the first matching entry wins, so with duplicate team ids
            // only the earlier entry is ever updated.
            if (t.getTeam().getId() == teamId) {
                team = t;
                break;
            }
        }
        return team;
    }

}

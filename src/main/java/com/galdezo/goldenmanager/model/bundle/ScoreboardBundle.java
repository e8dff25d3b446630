/*
 * Collects what the scoreboard needs from the application's GoldenSession and the BaseApplication
 * singleton. It has no setters; computeScoreboard fills all five fields at once and the getters
 * then return them.
 */
package com.galdezo.goldenmanager.model.bundle;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.GoldenSession;

import java.util.ArrayList;

/**
 * Snapshot of the user's team level, lineup and starters taken from the current session. Every
 * field stays null until computeScoreboard runs.
 */
public class ScoreboardBundle {

    /**
     * The level appears twice: levelSettings comes from the session, while level is the string
     * taken from the user's team.
     */
    private GlobalHelper.LevelSettings levelSettings;
    private String level;
    private ArrayList<TeamPlayerBundle>
            starterTeamPlayerBundleArrayList;
    private ArrayList<Long> lineup;
    private ArrayList<Long> starterTeamPlayerIds;

    @Override
    public String toString() {
        return "ScoreboardBundle(levelSettings=" + this.getLevelSettings() +
               ", level=" +
               this.getLevel() + ", starterTeamPlayerBundleArrayList=" +
               this.getStarterTeamPlayerBundleArrayList() +
               ", lineup=" +
               this.getLineup() +
               ", starterTeamPlayerIds=" +
               this.getStarterTeamPlayerIds() +
               ")";
    }

    public ScoreboardBundle() {
    }

    public GlobalHelper.LevelSettings getLevelSettings() {
        return levelSettings;
    }

    public String getLevel() {
        return level;
    }

    public ArrayList<TeamPlayerBundle> getStarterTeamPlayerBundleArrayList() {
        return starterTeamPlayerBundleArrayList;
    }

    public ArrayList<Long> getLineup() {
        return lineup;
    }

    public ArrayList<Long> getStarterTeamPlayerIds() {
        return starterTeamPlayerIds;
    }

    /**
     * Stores references, not copies, so later changes to the session's squad lists show up here;
     * it needs a session whose team and squad are already loaded. Calling it again takes a fresh
     * snapshot.
     */
    public void computeScoreboard() {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        this.level = goldenSession.getMyTeam().getLevel();

        this.starterTeamPlayerBundleArrayList = BaseApplication.getInstance()
                .getStarterTeamPlayerBundleArrayList();

        Squad squad = goldenSession.getSquad();
        this.lineup = squad.getLineup();
        this.starterTeamPlayerIds = squad.getStarterTeamPlayerIds();
        this.levelSettings = goldenSession.getLevelSettings();
    }
}

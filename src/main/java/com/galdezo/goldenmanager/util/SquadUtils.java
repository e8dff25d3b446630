package com.galdezo.goldenmanager.util;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.lineup.model.Squad;

/**
 * Helpers to determine whether the player's squad is full.
 */
public class SquadUtils {

    //A squad counts as full once it holds 25 players or more
    public static boolean isFullSquad() {
        Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
        // Ids in all three lists are summed, so an id present in two lists counts twice.
        int totalPlayers = squad.getStarterTeamPlayerIds().size() + squad.getSubstituteTeamPlayerIds().size() + squad.getNonPickedTeamPlayerIds().size();
        return totalPlayers >= 25;
    }
}

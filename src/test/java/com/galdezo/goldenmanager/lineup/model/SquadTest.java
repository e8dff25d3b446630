package com.galdezo.goldenmanager.lineup.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The lineup save sends a copy of the session squad; the copy must name the same squad on the server. */
public class SquadTest {

    @Test
    public void copyKeepsTheSquadIdAndItsChoices() {
        Squad squad = new Squad();
        squad.setId(11);
        squad.setStarterTeamPlayerIds(new ArrayList<>(Arrays.asList(1100L, 1101L)));
        squad.setLineup(new ArrayList<>(Arrays.asList(2L, 5L)));
        squad.setMentalityId(3);
        squad.setCaptainTeamPlayerId(1101);

        Squad copy = new Squad(squad);

        assertEquals(11, copy.getId());
        assertEquals(squad.getStarterTeamPlayerIds(), copy.getStarterTeamPlayerIds());
        assertEquals(squad.getLineup(), copy.getLineup());
        assertEquals(3, copy.getMentalityId());
        assertEquals(1101, copy.getCaptainTeamPlayerId());
    }
}

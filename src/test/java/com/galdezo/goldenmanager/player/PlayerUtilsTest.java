/*
 * Checks the static PlayerUtils filters with players built from JSON, where the level argument
 * goes into attack and passing and defense stay at 0. MarketFilter takes position ids first and
 * star ids second. An empty star list lets a player through, and so does a null filter for
 * positions.
 */
package com.galdezo.goldenmanager.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.MarketFilter;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The market filter: which players a star (metal) and position selection lets through. */
public class PlayerUtilsTest {

    private static Player player(int level, long position) {
        // The position becomes the player's only star position, which is the one the position
        // filter reads.
        return new Gson().fromJson("{attack:" + level + ", passing:0, defense:0, star_position_ids:[" + position + "]}", Player.class);
    }

    private static MarketFilter filter(List<Long> positions, List<Long> stars) {
        return new MarketFilter(new ArrayList<>(positions), new ArrayList<>(stars));
    }

    @Test
    public void starFilterKeepsTheChosenMetalsOnly() {
        MarketFilter silver = filter(List.of(), List.of(2L));
        // Silver (star id 2) lets level 74 through but not 66 or 85, so players on both sides of
        // its range are cut off.
        assertTrue(PlayerUtils.shouldShowForFilteredStar(player(74, 2), silver));
        assertFalse(PlayerUtils.shouldShowForFilteredStar(player(66, 2), silver));
        assertFalse(PlayerUtils.shouldShowForFilteredStar(player(85, 2), silver));
        // a player below bronze shows only while no metal is chosen
        assertFalse(PlayerUtils.shouldShowForFilteredStar(player(50, 2), filter(List.of(), List.of(1L, 2L, 3L))));
        assertTrue(PlayerUtils.shouldShowForFilteredStar(player(50, 2), filter(List.of(), List.of())));
    }

    @Test
    public void positionFilterReadsThePlayersFirstStarPosition() {
        // The filter holds position ids 6, 7 and 8: a player at 7 passes and a player at 2 does
        // not.
        MarketFilter centreBacks = filter(List.of(6L, 7L, 8L), List.of());
        assertTrue(PlayerUtils.shouldShowForFilteredPosition(player(70, 7), centreBacks));
        assertFalse(PlayerUtils.shouldShowForFilteredPosition(player(70, 2), centreBacks));
        // A null filter shows every position.
        assertTrue(PlayerUtils.shouldShowForFilteredPosition(player(70, 2), null));
    }

    @Test
    public void nearestPlayerKeepsAnExactMatchAtTheFirstIndex() {
        // target 7 (CB): the first player is a CB (8), the second a LB (5) of the same group
        List<TeamPlayerBundle> squad = List.of(new TeamPlayerBundle(null, player(70, 8)), new TeamPlayerBundle(null, player(70, 5)));
        // Index 0 is returned: the first player already shares the target's role, so the
        // same-group player behind it is not chosen.
        assertEquals(0, PlayerUtils.getNearestTeamPlayerByPosition(squad, 7));
    }
}

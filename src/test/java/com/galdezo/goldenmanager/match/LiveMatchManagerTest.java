/*
 * Feeds parsed match events through the LiveMatchManager singleton and records what its events()
 * stream emits. It also walks MatchStateViewModel through a match clock. The subscriber snapshots
 * both players' stamina at the moment each event arrives, so the record shows whether stamina was
 * written before the event went out. Match player ids are the squad id, a dash and a number, and
 * squad ids 11 and 14 mark the two sides.
 */
package com.galdezo.goldenmanager.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdezo.goldenmanager.constants.MatchHelper;
import com.galdezo.goldenmanager.match.manager.MatchStateViewModel;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.match.model.MatchEvent;
import com.galdezo.goldenmanager.match.model.MatchPlayer;
import com.galdezo.goldenmanager.match.model.MatchSquad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live match events: stamina lands on the right side's player before the event goes out, unknown types are
 * dropped; and the match clock's states (first half, break, second half, end). */
@RunWith(RobolectricTestRunner.class)
public class LiveMatchManagerTest {

    private final Gson gson = new Gson();

    @Test
    public void staminaReachesTheRightSideBeforeTheEventIsEmitted() {
        LiveMatchInfo match = new LiveMatchInfo();
        match.setMySquad(gson.fromJson("{id:11}", MatchSquad.class));
        match.setRivalSquad(gson.fromJson("{id:14}", MatchSquad.class));
        TeamPlayerBundle mine = bundle("11-7"), rival = bundle("14-7");
        match.setMyTeamPlayerBundles(new ArrayList<>(List.of(mine)));
        match.setRivalTeamPlayerBundles(new ArrayList<>(List.of(rival)));
        List<String> seen = new ArrayList<>();
        // Resets the singleton so that subscribers and state from other tests do not leak in.
        LiveMatchManager.reset();
        // e.first holds the event type, and both stamina values are read from the bundles at the
        // moment the event is emitted.
        LiveMatchManager.getInstance().events().subscribe(e -> seen.add(e.first + ":" + mine.currentStamina + "/" + rival.currentStamina));

        // 14-99 matches no bundle and leaves both players as they are, while 14-7 gets 61 and 11-7
        // gets 83.
        LiveMatchManager.getInstance().dispatchEvent(match, gson.fromJson("{type:'stamina',match_players:["
                + "{match_player_id:'14-7',stamina:61},{match_player_id:'11-7',stamina:83},{match_player_id:'14-99',stamina:5}]}", MatchEvent.class));
        // An unknown type emits nothing, as the expected list shows.
        LiveMatchManager.getInstance().dispatchEvent(match, gson.fromJson("{type:'no_such_event'}", MatchEvent.class));
        LiveMatchManager.getInstance().dispatchEvent(match, gson.fromJson("{type:'goal',team_id:11}", MatchEvent.class));

        assertEquals(List.of(MatchHelper.EventType.STAMINA + ":83/61", MatchHelper.EventType.GOAL + ":83/61"), seen);
    }

    @Test
    public void theClockMovesThroughTheMatchStates() {
        MatchStateViewModel state = new MatchStateViewModel();
        // The returned flag tells whether the state changed: a negative time gives state 0 and
        // counts as a change.
        assertTrue(state.setMatchStateByTime(-10, 6300));
        assertEquals(0, state.getMatchState());
        assertTrue(state.setMatchStateByTime(0, 6300));
        // 2699 stays in the same state as 0, so no change is reported.
        assertFalse(state.setMatchStateByTime(2699, 6300));
        assertTrue(state.onCurrentlyPlaying());
        // 2700 starts a state in which the match goes on but nothing is being played.
        assertTrue(state.setMatchStateByTime(2700, 6300));
        assertTrue(state.onGoingMatch() && !state.onCurrentlyPlaying());
        assertTrue(state.setMatchStateByTime(3600, 6300));
        assertEquals(3, state.getMatchState());
        // At the total duration of 6300 the match is no longer ongoing.
        assertTrue(state.setMatchStateByTime(6300, 6300));
        assertFalse(state.onGoingMatch());
    }

    private TeamPlayerBundle bundle(String matchPlayerId) {
        // Builds a bundle around a match player that has only an id, so that dispatch can find the
        // player by that id.
        return new TeamPlayerBundle(null, null, gson.fromJson("{id:'" + matchPlayerId + "'}", MatchPlayer.class), 100);
    }
}

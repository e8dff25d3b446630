/*
 * Holds one timed match event: its type, its offset, the player or players involved, whether the
 * rival caused it, a display delay and a score. It is built through a Lombok builder, and
 * afterwards only delay and player can change.
 */
package com.galdezo.goldenmanager.match_summary.model;

import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.market.Player;

import java.util.Comparator;

import lombok.Builder;
import lombok.Getter;

@Getter
public class MatchSummaryEventBundle {

    /**
     * Sorts in ascending offset order, e.g. offsets 30 and 12 give 30 - 12 = 18, so the event at
     * 12 comes first.
     */
    public static final Comparator<MatchSummaryEventBundle> OFFSET_COMPARATOR =
            (lhs, rhs) -> lhs.getOffset() - rhs.getOffset();

    private GlobalHelper.MatchEventType matchEventType;
    private int offset;
    private Player player;
    private long playerId;
    private boolean rivalEvent;
    private int delay = 0;
    private long playerIn;
    private long playerOut;
    private double score;

    /**
     * delay and player are the only fields that can change after construction.
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Lombok generates a builder over this constructor; any value not set on the builder gets its
     * Java default, such as 0, false or null.
     */
    @Builder
    public MatchSummaryEventBundle(GlobalHelper.MatchEventType matchEventType,
                                   int offset,
                                   Player player,
                                   long playerId,
                                   boolean rivalEvent,
                                   int delay,
                                   long playerIn,
                                   long playerOut,
                                   double score) {
        this.matchEventType = matchEventType;
        this.offset = offset;
        this.player = player;
        this.playerId = playerId;
        this.rivalEvent = rivalEvent;
        this.delay = delay;
        this.playerIn = playerIn;
        this.playerOut = playerOut;
        this.score = score;
    }
}

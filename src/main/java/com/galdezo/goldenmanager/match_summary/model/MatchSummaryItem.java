/*
 * Describes one row of the match summary: an event action resource, a stat, a summary type, an
 * optional event bundle, team stats and an event type. It is built with Lombok's builder, and
 * TIME_COMPARATOR sorts rows by the offset of their event.
 */
package com.galdezo.goldenmanager.match_summary.model;

import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummaryTeamStats;

import java.util.Comparator;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * The no-argument constructor leaves every field null or 0.
 */
@Getter
@ToString
@NoArgsConstructor
public class MatchSummaryItem {

    private int eventActionRes;
    private Stat stat;
    private MatchSummaryType matchSummaryType;
    private MatchSummaryEventBundle matchSummaryEventBundle;
    private MatchSummaryTeamStats matchSummaryTeamStats;
    private int eventType;

    /**
     * Fields left unset on the generated builder also stay null or 0.
     */
    @Builder
    public MatchSummaryItem(int eventActionRes,
                            Stat stat,
                            MatchSummaryType matchSummaryType,
                            MatchSummaryEventBundle matchSummaryEventBundle,
                            MatchSummaryTeamStats matchSummaryTeamStats,
                            int eventType) {
        this.eventActionRes = eventActionRes;
        this.stat = stat;
        this.matchSummaryType = matchSummaryType;
        this.matchSummaryEventBundle = matchSummaryEventBundle;
        this.matchSummaryTeamStats = matchSummaryTeamStats;
        this.eventType = eventType;
    }

    /**
     * Every item compared must carry a non-null event bundle; the order is ascending by that
     * bundle's offset.
     */
    public static final Comparator<MatchSummaryItem> TIME_COMPARATOR =
            (lhs, rhs) -> lhs.getMatchSummaryEventBundle().getOffset() - rhs.getMatchSummaryEventBundle().getOffset();

}

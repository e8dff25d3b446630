/*
 * Eight statistic kinds; ordinal() values follow this declaration order.
 */
package com.galdezo.goldenmanager.team_stats.model;

public enum SeasonSummaryStatType {

    MATCH_PLAYED, GOAL, ASSIST, RECOVERY, SAVE, PENALTY_SAVE, SUBSTITUTION, MVP

}

/*
 * Names seven kinds of match summary entry: event variants, a statistic header and a statistic.
 */
package com.galdezo.goldenmanager.match_summary.model;

public enum MatchSummaryType {
    EVENT_EMPTY,
    EVENT_START,
    EVENT_ACTION,
    EVENT_LEFT,
    EVENT_RIGHT,
    STAT_HEADER,
    STAT
}

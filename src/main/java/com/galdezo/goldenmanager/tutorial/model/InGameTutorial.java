/*
 * Names eight in-game tutorials. InGameInfoBundle parcels a value by its ordinal, so declaration
 * order matters.
 */
package com.galdezo.goldenmanager.tutorial.model;

public enum InGameTutorial {
    DASHBOARD, LINEUP, MARKET, BID, TRAININGS, FINANCES, SPONSORS, FORTHCOMING_MATCHES
}

/*
 * Lists the in-game tutorials that a tutorial message can present.
 */
package com.galdezo.goldenmanager.model.pojos.tutorial;

public enum InGameTutorial {
    MARKET,
    BID,
    TOUR,
    DIRECT_PURCHASE,
    LINEUP
}

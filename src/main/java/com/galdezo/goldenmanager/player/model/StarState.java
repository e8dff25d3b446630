/*
 * Four star levels; NO_STAR marks the absence of any star.
 */
package com.galdezo.goldenmanager.player.model;

public enum StarState {

    GOLDEN, SILVER, BRONZE, NO_STAR

}

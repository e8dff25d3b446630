/*
 * Four star levels with no fields or methods; ordinal() follows declaration order, with GOLDEN at
 * 0.
 */
package com.galdezo.goldenmanager.player.update.model;

public enum StarState {
    GOLDEN, SILVER, BRONZE, NO_STAR
}

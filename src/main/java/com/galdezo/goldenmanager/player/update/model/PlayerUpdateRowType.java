/*
 * Kinds of row that the player-updates fragment builds, one per PlayerUpdateBundle.
 */
package com.galdezo.goldenmanager.player.update.model;

public enum PlayerUpdateRowType {
    HEADER_REPLACE, HEADER_UPDATE, SUB_HEADER, PLAYER_REPLACE_OLD, PLAYER_REPLACE_NEW, PLAYER_UPDATE_OLD, PLAYER_UPDATE_NEW, EMPTY_REPLACE, EMPTY_UPDATE, FOOTER
}

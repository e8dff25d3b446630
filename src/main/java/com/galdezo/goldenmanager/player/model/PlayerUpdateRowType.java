/*
 * Row kinds for the players update list: headers, a sub-header, old and new player rows, and empty
 * markers.
 */
package com.galdezo.goldenmanager.player.model;

public enum PlayerUpdateRowType {

    HEADER_REPLACE, HEADER_UPDATE, SUB_HEADER, PLAYER_REPLACE_OLD, PLAYER_REPLACE_NEW, PLAYER_UPDATE_OLD, PLAYER_UPDATE_NEW, EMPTY_REPLACE, EMPTY_UPDATE

}

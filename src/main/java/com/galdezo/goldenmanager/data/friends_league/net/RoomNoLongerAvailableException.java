package com.galdezo.goldenmanager.data.friends_league.net;

/**
 * Marks when a error 404 is returned from the server when joining to a room. Which means that room
 * is no longer available.
 *
 */
public class RoomNoLongerAvailableException extends RuntimeException {

}

package com.galdezo.goldenmanager.data.friends_league.net;

/**
 * Marks when a error 422 is returned from the server when joining a room. Which means that user
 * joining a room belongs to a different time zone.
 *
 */
public class DifferentTimeZoneException extends RuntimeException {}

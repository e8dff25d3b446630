/*
 * Holds video-related state as public static fields that other classes read and assign directly,
 * with no accessors. videoEvent starts as "free_ingots".
 */
package com.galdezo.goldenmanager.manager;

import android.content.Intent;

public class VideoManager {

    public static boolean videosInitialized            = false;
    public static Intent videoIntent              = null;
    public static boolean requestingVideo              = false;
    public static long initializeTime                  = 0;
    public static boolean instantPlay                  = false;
    public static String videoEvent             = "free_ingots";
    public static boolean disablePopups = false;
    public static String videoLastId;

}

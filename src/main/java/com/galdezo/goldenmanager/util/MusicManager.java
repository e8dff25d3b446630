/*
 * Turns audio commands into GenericEvent posts on the default EventBus, each with a request type
 * code and, when positive, an effect id. A static flag, read by isPlayingMusic, records whether
 * the last music command started or stopped playback. playFX and notifyVolumeChanged leave the
 * flag untouched.
 */
package com.galdezo.goldenmanager.util;

import android.os.Handler;

import com.galdezo.goldenmanager.api.event.GenericEvent;

import de.greenrobot.event.EventBus;

public class MusicManager {

    private static boolean playingMusic;

    public static void playFX(int fxId) {
        sendEvent(11251415, fxId);
    }

    public static void stopMusic() {
        sendEvent(123719025);
        playingMusic = false;
    }

    public static void playDelayedFX(int delay, final int fxId) {
        // The flag is set at once, before the delayed post fires, and new Handler() needs the
        // calling thread to have a Looper.
        new Handler().postDelayed(() -> sendEvent(11251415, fxId), delay);
        playingMusic = true;
    }

    public static void playBackground(int fxId) {
        sendEvent(11341415, fxId);
        playingMusic = true;
    }

    public static void playMix(int fxId) {
        sendEvent(12051415, fxId);
        playingMusic = true;
    }

    public static void playRandomSong() {
        sendEvent(12141415);
        playingMusic = true;
    }

    public static boolean isPlayingMusic() {
        return playingMusic;
    }

    public static void notifyVolumeChanged() {
        sendEvent(14011515);
    }

    public static void sendEvent(int requestType) {
        sendEvent(requestType, -1);
    }

    private static void sendEvent(int requestType, int requestObject) {
        GenericEvent event = new GenericEvent("on_finish");
        event.setRequestType(requestType);
        // Zero or negative ids, like the -1 passed by the one-argument overload, attach no request
        // object.
        if (requestObject > 0) event.setRequestObject(requestObject);

        EventBus.getDefault().post(event);
    }
}

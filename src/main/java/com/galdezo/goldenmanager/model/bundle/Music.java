/*
 * Plays background music through one MediaPlayer per instance and short effects through a
 * SoundPool shared by all instances, with both volumes cached in static fields and stored as
 * strings through AppPrefs. initSoundPool has to run before playFX, because playFX finds each
 * effect by its raw resource id in the map that initSoundPool fills. Each volume starts at -1,
 * meaning "not read yet", and the first getter call loads it from preferences or uses a default. A
 * volume change reaches a player that is already running only when notifyMusicVolumeChanged is
 * called.
 */
package com.galdezo.goldenmanager.model.bundle;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseArray;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.prefs.AppPrefs;

public class Music {

    // Sound pool used for the short audios (used for effects)
    private static final SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);

    /**
     * Maps a raw resource id to the sound id returned by SoundPool.load; an id that was never
     * loaded gives null here, and unboxing it inside playFX throws, which playFX catches.
     */
    private static final SparseArray<Integer> soundPoolMap = new SparseArray<>();

    /**
     * Static, so it holds the last resource started by any instance; stop and release leave it
     * unchanged.
     */
    private static int currentMusic;

    private MediaPlayer mediaPlayer;
    /**
     * A negative value means the preference has not been read yet; the getters replace it on first
     * use.
     */
    private static float musicVolume = -1;
    private static float effectsVolume = -1;

    // Since usage of a sound pool, it should be populated in advance
    public static void initSoundPool(Context context) {

        // SoundPool.load works asynchronously, so the returned id is usable at once but a play
        // issued before loading ends may stay silent; calling this method again loads every file
        // again and overwrites each map entry.
        int soundSelection = soundPool.load(context, R.raw.selection_2, 1);
        soundPoolMap.put(R.raw.selection_2,
                soundSelection);

        int soundDrop = soundPool.load(context, R.raw.soltar, 1);
        soundPoolMap.put(R.raw.soltar,
                soundDrop);

        int soundSlider = soundPool.load(context, R.raw.slider, 1);
        soundPoolMap.put(R.raw.slider,
                soundSlider);

        int soundSliderTrainings = soundPool.load(context, R.raw.slider_trainings, 1);
        soundPoolMap.put(R.raw.slider_trainings,
                soundSliderTrainings);

        int soundWhistle = soundPool.load(context, R.raw.silbato, 1);
        soundPoolMap.put(R.raw.silbato,
                soundWhistle);

        int soundTabFold = soundPool.load(context, R.raw.plegar_pestana, 1);
        soundPoolMap.put(R.raw.plegar_pestana,
                soundTabFold);

        int soundTraining = soundPool.load(context, R.raw.loop_entreno, 1);
        soundPoolMap.put(R.raw.loop_entreno,
                soundTraining);

        int soundIpad = soundPool.load(context, R.raw.ipad, 1);
        soundPoolMap.put(R.raw.ipad,
                soundIpad);

        int soundHospital = soundPool.load(context, R.raw.hospital, 1);
        soundPoolMap.put(R.raw.hospital,
                soundHospital);

        int soundExpense = soundPool.load(context, R.raw.gasto_ingots, 1);
        soundPoolMap.put(R.raw.gasto_ingots,
                soundExpense);

        int soundSignupAgreement = soundPool.load(context, R.raw.firma_contrato, 1);
        soundPoolMap.put(R.raw.firma_contrato,
                soundSignupAgreement);

        int soundFinalCountLoop = soundPool.load(context, R.raw.final_count_loop, 1);
        soundPoolMap.put(R.raw.final_count_loop,
                soundFinalCountLoop);

        int soundPlayerSigning = soundPool.load(context, R.raw.fichajes, 1);
        soundPoolMap.put(R.raw.fichajes,
                soundPlayerSigning);

        int soundAutoBid = soundPool.load(context, R.raw.entradas_y_autopujas, 1);
        soundPoolMap.put(R.raw.entradas_y_autopujas,
                soundAutoBid);

        int soundDoubleBeep = soundPool.load(context, R.raw.doble_pitido, 1);
        soundPoolMap.put(R.raw.doble_pitido,
                soundDoubleBeep);

        int soundUnfoldTab = soundPool.load(context, R.raw.desplegar_pestana, 1);
        soundPoolMap.put(R.raw.desplegar_pestana,
                soundUnfoldTab);

        int soundRise = soundPool.load(context, R.raw.coger, 1);
        soundPoolMap.put(R.raw.coger,
                soundRise);

        int soundFolder = soundPool.load(context, R.raw.carpeta, 1);
        soundPoolMap.put(R.raw.carpeta,
                soundFolder);

        int soundCancelAndClose = soundPool.load(context, R.raw.cancelar_y_cerrar, 1);
        soundPoolMap.put(R.raw.cancelar_y_cerrar,
                soundCancelAndClose);

        int soundTill = soundPool.load(context, R.raw.caja_registradora, 1);
        soundPoolMap.put(R.raw.caja_registradora,
                soundTill);
        
        int soundApplause = soundPool.load(context, R.raw.aplauso, 1);
        soundPoolMap.put(R.raw.aplauso,
                soundApplause);

        int soundAccept = soundPool.load(context, R.raw.aceptar, 1);
        soundPoolMap.put(R.raw.aceptar,
                soundAccept);

        int soundGoldenManager = soundPool.load(context, R.raw.golden_manager, 1);
        soundPoolMap.put(R.raw.golden_manager,
                soundGoldenManager);

        int soundGoal1 = soundPool.load(context, R.raw.goal_01, 1);
        soundPoolMap.put(R.raw.goal_01,
                soundGoal1);

        int soundGoal2 = soundPool.load(context, R.raw.goal_02, 1);
        soundPoolMap.put(R.raw.goal_02,
                soundGoal2);

        int soundGoal3 = soundPool.load(context, R.raw.goal_03, 1);
        soundPoolMap.put(R.raw.goal_03,
                soundGoal3);

        int soundGoalAgainst = soundPool.load(context, R.raw.goal_against, 1);
        soundPoolMap.put(R.raw.goal_against,
                soundGoalAgainst);

        int soundWhistleFullTime = soundPool.load(context, R.raw.whistle_full_time, 1);
        soundPoolMap.put(R.raw.whistle_full_time,
                soundWhistleFullTime);
    }

    /**
     * Stops and releases any previous player first, so this instance never holds two players; then
     * it loops the new track until stop or release.
     */
    public void playBackground(Context context, int resId) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // MediaPlayer.create returns a player that is already prepared, which is why start can
        // follow without a prepare call.
        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        float volume = getMusicVolume(context);
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        currentMusic = resId;
    }

    /**
     * Same steps as the looping variant, but the track plays once and the listener runs when it
     * ends, because a created player does not loop by default.
     */
    public void playBackground(Context context, int resId, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        float volume = getMusicVolume(context);
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mediaPlayer.start();
        currentMusic = resId;
    }

    /**
     * Plays the mapped sound once (loop 0) at normal rate 1f and priority 1, with equal left and
     * right volume. Any failure, including an unknown resource id, is sent to Crashlytics together
     * with the id instead of crashing the app.
     */
    public void playFX(Context context, int resourceId) {
        float volume = getEffectsVolume(context);
        try {
            soundPool.play(soundPoolMap.get(resourceId), volume, volume, 1, 0, 1f);
        }
        catch (Exception e) {
            Crashlytics.logException(new IllegalStateException("resourceId?" + resourceId + "\n" + e.toString()));
        }
    }

    public static int getCurrentMusic() {
        return currentMusic;
    }

    /**
     * Call after setMusicVolume, which only updates the cache and preferences, so that a track
     * already playing takes the new level.
     */
    public void notifyMusicVolumeChanged(Context context) {
        if (mediaPlayer != null) {
            float volume = getMusicVolume(context);
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Example: a stored "0.3" is cached as 0.3f; null or an unparsable string such as "abc" gives
     * 0.05f. Later calls return the cache without reading preferences.
     */
    public static float getMusicVolume(Context context) {
        if (musicVolume < 0f) {
            String vol = AppPrefs.getInstance(context).getMusicVolume();
            try {
                if (vol == null) {
                    musicVolume = 0.05f;
                }
                else {
                    musicVolume = Float.parseFloat(vol);
                }
            }
            catch (NumberFormatException e) {
                musicVolume = 0.05f;
            }
        }
        return Music.musicVolume;
    }

    /**
     * Updates the cache and persists the value as its string form, for example 0.25f is stored as
     * "0.25".
     */
    public static void setMusicVolume(Context context, float musicVolume) {
        Music.musicVolume = musicVolume;
        String vol = String.valueOf(musicVolume);
        AppPrefs.getInstance(context).setMusicVolume(vol);
    }

    /**
     * Works like getMusicVolume, but both the missing and the unparsable case fall back to 0.5f.
     */
    public static float getEffectsVolume(Context context) {
        if (effectsVolume < 0f) {
            String vol = AppPrefs.getInstance(context).getEffectsVolume();
            try {
                if (vol == null) {
                    effectsVolume = 0.5f;
                }
                else {
                    effectsVolume = Float.parseFloat(vol);
                }
            }
            catch (NumberFormatException e) {
                effectsVolume = 0.5f;
            }
        }
        return Music.effectsVolume;
    }

    public static void setEffectsVolume(Context context, float effectsVolume) {
        Music.effectsVolume = effectsVolume;
        String vol = String.valueOf(effectsVolume);
        AppPrefs.getInstance(context).setEffectsVolume(vol);
    }

    /**
     * Keeps the player object, so release must still be called to free it; playBackground builds a
     * new player anyway.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Setting the field to null makes later stop and release calls do nothing until playBackground
     * creates a new player.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

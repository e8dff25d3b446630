/*
 * Keeps app-wide settings in one shared preferences file, reached through a lazily created
 * singleton. Each key is built from the file name, the separator and a setting path, so the music
 * volume is stored under "settings.goldenmanager.music.volume". Getters fall back to the BasePrefs
 * defaults (false, 0 or an empty string) when a key is absent, and the clean methods remove a key
 * so that default returns.
 */
package com.galdezo.goldenmanager.prefs;

import android.content.Context;

import com.galdezo.goldenmanager.application.BaseApplication;

public class AppPrefs extends BasePrefs {

    private static AppPrefs instance = null;

    /**
     * The first call fixes the instance and later contexts are ignored. A null context falls back
     * to the application's context, and otherwise only the application context is kept, so no
     * activity is held.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context == null ? BaseApplication.getInstance().getApplicationContext() : context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Public, so instances besides the singleton can be made; they read and write the same named
     * file.
     */
    public AppPrefs(Context context) {
        super(context);
    }

    @Override
    public String getSettingsFile() {
        return "settings.goldenmanager";
    }

    /**
     * Public and inherited, so UserPrefs builds its keys with the same dot.
     */
    public String getSeparator() {
        return ".";
    }

    /**
     * Returns false until a value has been stored.
     */
    public boolean getFirstWrongLineupPosition() {
        return getBooleanSetting(getSettingsFile() + getSeparator() + "app.lineup.first_wrong_position");
    }

    public void setFirstWrongLineupPosition(boolean value) {
        setSetting(getSettingsFile() + getSeparator() + "app.lineup.first_wrong_position", value);
    }

    public boolean isFirstLandingInteraction() {
        return getBooleanSetting(getSettingsFile() + getSeparator() + "app.signup.landing_interaction");
    }

    public void setFirstLandingInteraction(boolean value) {
        setSetting(getSettingsFile() + getSeparator() + "app.signup.landing_interaction", value);
    }

    public void cleanFirstLandingInteraction() {
        // The edit is written with apply, so the removal shows in memory at once and reaches disk
        // in the background.
        getEditor().remove(getSettingsFile() + getSeparator() + "app.signup.landing_interaction").apply();
    }

    public String getMusicVolume() {
        return getStringSetting(getSettingsFile() + getSeparator() + "music.volume");
    }

    public void setMusicVolume(String value) {
        setSetting(getSettingsFile() + getSeparator() + "music.volume", value);
    }

    public String getEffectsVolume() {
        return getStringSetting(getSettingsFile() + getSeparator() + "effects.volume");
    }

    public void setEffectsVolume(String value) {
        setSetting(getSettingsFile() + getSeparator() + "effects.volume", value);
    }

    /**
     * Returns 0 when no version code has been stored.
     */
    public int getAppVersionCode() {
        return getIntSetting(getSettingsFile() + getSeparator() + "app.version.code");
    }

    public void setAppVersionCode(int value) {
        setSetting(getSettingsFile() + getSeparator() + "app.version.code", value);
    }

    public void cleanAppNameVersion() {
        getEditor().remove(getSettingsFile() + getSeparator() + "app.version.name").apply();
    }

    public String getAppNameVersion() {
        return getStringSetting(getSettingsFile() + getSeparator() + "app.version.name");
    }

    public void setAppNameVersion(String value) {
        setSetting(getSettingsFile() + getSeparator() + "app.version.name", value);
    }

    public void cleanAppVersionCode() {
        getEditor().remove(getSettingsFile() + getSeparator() + "app.version.code").apply();
    }

}

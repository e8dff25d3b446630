/*
 * Base for typed settings stores backed by one Android SharedPreferences file whose name each
 * subclass supplies through getSettingsFile. The preferences object is opened on first use and
 * then reused, and writes go through apply, which updates memory at once and persists in the
 * background. Reads return fixed defaults for missing keys.
 */
package com.galdezo.goldenmanager.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdezo.goldenmanager.application.BaseApplication;

public abstract class BasePrefs {

    protected Context context;
    private SharedPreferences sharedPreferences;

    public BasePrefs(Context context) {
        this.context = context;
    }

    /**
     * Opened lazily, so getSettingsFile is first called here rather than during construction. A
     * null context is replaced by the application's context at this point.
     */
    private SharedPreferences getPreferences() {
        if (sharedPreferences == null) {
            if (context == null) {
                context = BaseApplication.getInstance().getApplicationContext();
            }
            sharedPreferences = context.getSharedPreferences(getSettingsFile(), Context.MODE_PRIVATE);
        }

        return sharedPreferences;
    }

    protected void setSetting(String settingName, boolean value) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putBoolean(settingName, value);
        e.apply();
    }

    protected void setSetting(String settingName, int value) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putInt(settingName, value);
        e.apply();
    }

    protected void setSetting(String settingName, long value) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putLong(settingName, value);
        e.apply();
    }

    protected void setSetting(String settingName, String value) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString(settingName, value);
        e.apply();
    }

    /**
     * Missing keys read as false here, 0 for int, "" for strings and 0 for long.
     */
    protected boolean getBooleanSetting(String propertyName) {
        return getPreferences().getBoolean(propertyName, false);
    }

    protected int getIntSetting(String propertyName) {
        return getPreferences().getInt(propertyName, 0);
    }

    protected String getStringSetting(String propertyName) {
        return getPreferences().getString(propertyName, "");
    }

    protected long getLongSetting(String propertyName) {
        return getPreferences().getLong(propertyName, 0);
    }

    /**
     * Each call returns a fresh editor whose changes stay pending until the caller applies or
     * commits them, as the clean methods in subclasses do with remove(...).apply().
     */
    public SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public abstract String getSettingsFile();

}

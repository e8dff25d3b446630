/*
 * Extends the app settings with per-user values such as the auth token, user ids, social login
 * flags, registration, the push registration id, last login time and assorted seen or done
 * markers. It inherits the AppPrefs settings file and separator, so both classes share one
 * preferences file with keys like "settings.goldenmanager.user.token", and every AppPrefs setting
 * is also reachable through a UserPrefs instance. Many values come as get, set and clean methods;
 * some have only a setter with a getter or a clean method.
 */
package com.galdezo.goldenmanager.prefs;

import android.content.Context;

public class UserPrefs extends AppPrefs {

    /**
     * Separate from the AppPrefs instance field, so AppPrefs.getInstance and UserPrefs.getInstance
     * return different objects that read and write the same file.
     */
    private static UserPrefs instance = null;

    /**
     * A null context is passed through as null, and BasePrefs resolves the application context on
     * first access instead. Only the first call's context is kept.
     */
    public static UserPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UserPrefs(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public UserPrefs(Context context) {
        super(context);
    }

    /**
     * Returns "" when no token has been stored or after cleanAuthToken.
     */
    public String getAuthToken() {
        return getStringSetting(getSettingsFile() + getSeparator() + "user.token");
    }

    public void setAuthToken(String value) {
        setSetting(getSettingsFile() + getSeparator() + "user.token", value);
    }

    public void cleanAuthToken() {
        getEditor().remove(getSettingsFile() + getSeparator() + "user.token").apply();
    }

    /**
     * Stored as a long, so it reads 0 when unset.
     */
    public long getUserId() {
        return getLongSetting(getSettingsFile() + getSeparator() + "user.id");
    }

    public void setUserId(long value) {
        setSetting(getSettingsFile() + getSeparator() + "user.id", value);
    }

    public void cleanUserId() {
        getEditor().remove(getSettingsFile() + getSeparator() + "user.id").apply();
    }

    /**
     * Kept under a key of its own, apart from user.id, so the two ids can differ.
     */
    public long getGlobalUserId() {
        return getLongSetting(getSettingsFile() + getSeparator() + "global.user.id");
    }

    public void setGlobalUserId(long value) {
        setSetting(getSettingsFile() + getSeparator() + "global.user.id", value);
    }

    public void cleanGlobalUserId() {
        getEditor().remove(getSettingsFile() + getSeparator() + "global.user.id").apply();
    }

    public void setUserFacebookLoggedIn(boolean value){
        setSetting(getSettingsFile() + getSeparator() + "user.facebook.loggedin", value);
    }

    /**
     * False until set, and again false after cleanUserFacebookLoggedIn removes the key.
     */
    public boolean isUserFacebookLoggedIn(){
        return getBooleanSetting(getSettingsFile() + getSeparator() + "user.facebook.loggedin");
    }

    public void cleanUserFacebookLoggedIn() {
        getEditor().remove(getSettingsFile() + getSeparator() + "user.facebook.loggedin").apply();
    }

    public void setUserGooglePlusLoggedIn(boolean value){
        setSetting(getSettingsFile() + getSeparator() + "user.google.plus.loggedin", value);
    }

    public boolean isUserGooglePlusLoggedIn(){
        return getBooleanSetting(getSettingsFile() + getSeparator() + "user.google.plus.loggedin");
    }

    public void cleanUserGooglePlusLoggedIn() {
        getEditor().remove(getSettingsFile() + getSeparator() + "user.google.plus.loggedin").apply();
    }

    public void setIsRegistered(boolean value){
        setSetting(getSettingsFile() + getSeparator() + "user.isregistered", value);
    }

    /**
     * Reads the key written by setIsRegistered, which has a different name from this getter.
     */
    public boolean isUserRegistered(){
        return getBooleanSetting(getSettingsFile() + getSeparator() + "user.isregistered");
    }

    public void cleanUserRegistered() {
        getEditor().remove(getSettingsFile() + getSeparator() + "user.isregistered").apply();
    }

    /**
     * Kept under "user.google.token", apart from the "user.google.id" key used by setGoogleUserId.
     */
    public void setGoogleToken(String value){
        setSetting(getSettingsFile() + getSeparator() + "user.google.token", value);
    }

    public void cleanGoogleToken() {
        getEditor().remove(getSettingsFile() + getSeparator() + "user.google.token").apply();
    }

    public void setGoogleUserId(String value){
        setSetting(getSettingsFile() + getSeparator() + "user.google.id", value);
    }

    /**
     * Reads the key written by setGoogleUserId, returning "" when unset.
     */
    public String getUserGoogleId(){
        return getStringSetting(getSettingsFile() + getSeparator() + "user.google.id");
    }

    /**
     * False until setAutoLoginDone stores a value; no clean method removes this key.
     */
    public boolean isAutoLoginDone() {
        return getBooleanSetting(getSettingsFile() + getSeparator() + "user.auto_login");
    }

    public void setAutoLoginDone(boolean value) {
        setSetting(getSettingsFile() + getSeparator() + "user.auto_login", value);
    }

    public void setWizardCompletion(boolean value) {
        setSetting(getSettingsFile() + getSeparator() + "wizard.completion", value);
    }

    public void cleanWizardCompletion() {
        getEditor().remove(getSettingsFile() + getSeparator() + "wizard.completion").apply();
    }

    /**
     * Returns "" when nothing has been stored or after cleanRegistrationId.
     */
    public String getRegistrationId() {
        return getStringSetting(getSettingsFile() + getSeparator() + "user.gcm.registrationid");
    }

    public void setRegistrationId(String value) {
        setSetting(getSettingsFile() + getSeparator() + "user.gcm.registrationid", value);
    }

    public void cleanRegistrationId() {
        getEditor().remove(getSettingsFile() + getSeparator() + "user.gcm.registrationid").apply();
    }

    /**
     * Returns 0 when no time has been stored.
     */
    public long getLastLoginTime() {
        return getLongSetting(getSettingsFile() + getSeparator() + "user.last_login_time");
    }

    public void setLastLoginTime(long value) {
        setSetting(getSettingsFile() + getSeparator() + "user.last_login_time", value);
    }

    public void cleanLastLoginTime() {
        getEditor().remove(getSettingsFile() + getSeparator() + "user.last_login_time").apply();
    }

    /**
     * The id is kept as a string and reads "" when unset.
     */
    public String getLastMatchSeenId() {
        return getStringSetting(getSettingsFile() + getSeparator() + "user.last_match_seen");
    }

    public void setLastMatchSeenId(String value) {
        setSetting(getSettingsFile() + getSeparator() + "user.last_match_seen", value);
    }

    public void cleanLastMatchSeenId() {
        getEditor().remove(getSettingsFile() + getSeparator() + "user.last_match_seen").apply();
    }

    public void setRatingDone(boolean value) {
        setSetting(getSettingsFile() + getSeparator() + "user.rating.done", value);
    }

    public void cleanRatingDone() {
        getEditor().remove(getSettingsFile() + getSeparator() + "user.rating.done").apply();
    }

    /**
     * This key uses underscores instead of dots, though it is still prefixed with the file name
     * and separator; renaming it would leave values stored under the old key unread.
     */
    public void setFriendsLeagueLockSeen(boolean value) {
        setSetting(getSettingsFile() + getSeparator() + "user_friends_league_lock_seen", value);
    }

    public boolean isFriendsLeagueLockSeen() {
        return getBooleanSetting(getSettingsFile() + getSeparator() + "user_friends_league_lock_seen");
    }

}

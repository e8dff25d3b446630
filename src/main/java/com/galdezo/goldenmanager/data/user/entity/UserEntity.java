/*
 * Gson-mapped user record: each field is filled from the JSON key named in its annotation and
 * exposed through plain getters and setters. Keys absent from the JSON leave field initialisers in
 * place, so teamId stays 0, booleans stay false and friendIds stays an empty list.
 * UserResponseEntity wraps one instance under the user key.
 */
package com.galdezo.goldenmanager.data.user.entity;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.base.entity.IdentifiedObject;

import java.util.ArrayList;

public class UserEntity extends IdentifiedObject {

  /**
   * String fields have no initialiser, so a missing key leaves them null; callers must null-check
   * names, URLs and ids before use.
   */
  @SerializedName("first_name") private String firstName;
  @SerializedName("last_name") private String lastName;
  @SerializedName("avatar_url") private String avatarUrl;
  /**
   * The two avatar URLs are kept separately; nothing here derives one from the other or falls back
   * between them.
   */
  @SerializedName("large_avatar_url") private String largeAvatarUrl;
  @SerializedName("country_name") private String countryName;
  /**
   * Holds the country_alpha2 value even though the field and its accessors are named
   * countryFlagName.
   */
  @SerializedName("country_alpha2") private String countryFlagName;
  @SerializedName("country_flag_url") private String countryFlagUrl;
  @SerializedName("facebook_uid") private String facebookUid;
  /**
   * A JSON value that does not fit in a long, or a fractional number, makes Gson fail the whole
   * parse rather than this field alone.
   */
  @SerializedName("global_user_id") private long globalUserId;
  @SerializedName("avatar_id") private String avatarId;
  @SerializedName("friends_permission_granted") private boolean friendsPermissionGranted;
  @SerializedName("has_mobile_app") private boolean hasMobileApp;
  /**
   * Stays 0 when team_id is missing; an explicit JSON null also leaves it 0, because Gson does not
   * assign null to a primitive field.
   */
  @SerializedName("team_id") private long teamId = 0;
  @SerializedName("fb_currency") private String fbCurrency;
  @SerializedName("email") private String email;
  @SerializedName("timezone") private String timezone;
  /**
   * language_locale and timezone are kept as raw strings; no parsing or validation happens in this
   * class.
   */
  @SerializedName("language_locale") private String languageLocale;
  @SerializedName("cookies_accepted") private boolean cookiesAccepted;
  @SerializedName("final_kick_connected") private boolean finalKickConnected;
  /**
   * Unlike a missing key, an explicit JSON null for friend_ids replaces the empty list with null.
   */
  @SerializedName("friend_ids") private ArrayList<Long> friendIds = new ArrayList<>();

  public String getFirstName() {
    return firstName;
  }

  /**
   * Setters perform no checks, so any value, including null for strings, is stored exactly as
   * given.
   */
  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public String getLargeAvatarUrl() {
    return largeAvatarUrl;
  }

  public void setLargeAvatarUrl(String largeAvatarUrl) {
    this.largeAvatarUrl = largeAvatarUrl;
  }

  public String getCountryName() {
    return countryName;
  }

  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }

  public String getCountryFlagName() {
    return countryFlagName;
  }

  public void setCountryFlagName(String countryFlagName) {
    this.countryFlagName = countryFlagName;
  }

  public String getCountryFlagUrl() {
    return countryFlagUrl;
  }

  public void setCountryFlagUrl(String countryFlagUrl) {
    this.countryFlagUrl = countryFlagUrl;
  }

  public String getFacebookUid() {
    return facebookUid;
  }

  public void setFacebookUid(String facebookUid) {
    this.facebookUid = facebookUid;
  }

  public long getGlobalUserId() {
    return globalUserId;
  }

  public void setGlobalUserId(long globalUserId) {
    this.globalUserId = globalUserId;
  }

  public String getAvatarId() {
    return avatarId;
  }

  public void setAvatarId(String avatarId) {
    this.avatarId = avatarId;
  }

  public boolean isFriendsPermissionGranted() {
    return friendsPermissionGranted;
  }

  public void setFriendsPermissionGranted(boolean friendsPermissionGranted) {
    this.friendsPermissionGranted = friendsPermissionGranted;
  }

  public boolean isHasMobileApp() {
    return hasMobileApp;
  }

  public void setHasMobileApp(boolean hasMobileApp) {
    this.hasMobileApp = hasMobileApp;
  }

  public long getTeamId() {
    return teamId;
  }

  public void setTeamId(long teamId) {
    this.teamId = teamId;
  }

  public String getFbCurrency() {
    return fbCurrency;
  }

  public void setFbCurrency(String fbCurrency) {
    this.fbCurrency = fbCurrency;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getLanguageLocale() {
    return languageLocale;
  }

  public void setLanguageLocale(String languageLocale) {
    this.languageLocale = languageLocale;
  }

  public boolean isCookiesAccepted() {
    return cookiesAccepted;
  }

  public void setCookiesAccepted(boolean cookiesAccepted) {
    this.cookiesAccepted = cookiesAccepted;
  }

  public boolean isFinalKickConnected() {
    return finalKickConnected;
  }

  public void setFinalKickConnected(boolean finalKickConnected) {
    this.finalKickConnected = finalKickConnected;
  }

  /**
   * Returns the stored list itself, so changes made by the caller alter this entity.
   */
  public ArrayList<Long> getFriendIds() {
    return friendIds;
  }

  /**
   * Stores the given reference without copying; passing null makes getFriendIds return null
   * afterwards.
   */
  public void setFriendIds(ArrayList<Long> friendIds) {
    this.friendIds = friendIds;
  }

  public String getTimezone() {
    return timezone;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  /**
   * Builds one line naming the fields declared in this class in a fixed order, with string values
   * quoted and timezone placed last; members inherited from IdentifiedObject are not included.
   */
  @Override public String toString() {
    return "UserEntity{" +
        "firstName='" + firstName + '\'' +
        ", lastName='" + lastName + '\'' +
        ", avatarUrl='" + avatarUrl + '\'' +
        ", largeAvatarUrl='" + largeAvatarUrl + '\'' +
        ", countryName='" + countryName + '\'' +
        ", countryFlagName='" + countryFlagName + '\'' +
        ", countryFlagUrl='" + countryFlagUrl + '\'' +
        ", facebookUid='" + facebookUid + '\'' +
        ", globalUserId=" + globalUserId +
        ", avatarId='" + avatarId + '\'' +
        ", friendsPermissionGranted=" + friendsPermissionGranted +
        ", hasMobileApp=" + hasMobileApp +
        ", teamId=" + teamId +
        ", fbCurrency='" + fbCurrency + '\'' +
        ", email='" + email + '\'' +
        ", languageLocale='" + languageLocale + '\'' +
        ", cookiesAccepted=" + cookiesAccepted +
        ", finalKickConnected=" + finalKickConnected +
        ", friendIds=" + friendIds +
        ", timezone='" + timezone + '\'' +
        '}';
  }
}

/*
 * Holds one user's profile for the domain layer as plain mutable properties: names, avatar and
 * country images, social-network ids, locale and timezone, team id, consent flags and a list of
 * friend ids. The id comes from IdentifiedObject. Instances are filled through setters, usually by
 * UserModelMapper, and the class does no validation and keeps no invariants between fields.
 */
package com.galdezo.goldenmanager.domain.user.model;

import com.galdezo.goldenmanager.data.base.entity.IdentifiedObject;

import java.util.ArrayList;

/**
 * The setters accept any value, including null for the reference fields, so readers must handle
 * missing strings themselves.
 */
public class UserModel extends IdentifiedObject {

  private String firstName;
  private String lastName;
  private String avatarUrl;
  private String largeAvatarUrl;
  private String countryName;
  private String countryFlagName;
  private String countryFlagUrl;
  private String facebookUid;
  /**
   * Primitive fields such as this id and the boolean flags below default to 0 or false on a new
   * instance, so a model that was never filled cannot be told apart from one with real zero or
   * false values.
   */
  private long globalUserId;
  private String avatarId;
  private boolean friendsPermissionGranted;
  private boolean hasMobileApp;
  /**
   * The explicit 0 matches the default for a long. A user with no team therefore also reports 0.
   */
  private long teamId = 0;
  private String fbCurrency;
  private String email;
  private String languageLocale;
  private boolean cookiesAccepted;
  private boolean finalKickConnected;
  /**
   * A new model starts with an empty list, so getFriendIds is non-null until setFriendIds is
   * called with null.
   */
  private ArrayList<Long> friendIds = new ArrayList<>();
  private String timezone;

  public String getFirstName() {
    return firstName;
  }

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
    return this.countryName;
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
    return this.countryFlagUrl;
  }

  public void setCountryFlagUrl(String countryFlagUrl) {
    this.countryFlagUrl = countryFlagUrl;
  }

  public String getFacebookUid() {
    return this.facebookUid;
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
    return this.avatarId;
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

  /**
   * The getter keeps the doubled "isHas" form so that it pairs with the matching accessor names
   * used by UserModelMapper.
   */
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
   * Returns the stored list itself rather than a copy, so callers that add or remove ids change
   * this model directly.
   */
  public ArrayList<Long> getFriendIds() {
    return friendIds;
  }

  /**
   * Keeps the passed reference. After the mapper copies lists, several objects may hold the same
   * list.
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
   * The inherited id is not printed, so two users that differ only by id produce the same text.
   * The friend ids are printed through the list's own toString, for example [3, 7].
   */
  @Override
  public String toString() {
    return "UserModel{"
        + "firstName='" + firstName + '\''
        + ", lastName='" + lastName + '\''
        + ", avatarUrl='" + avatarUrl + '\''
        + ", largeAvatarUrl='" + largeAvatarUrl + '\''
        + ", countryName='" + countryName + '\''
        + ", countryFlagName='" + countryFlagName + '\''
        + ", countryFlagUrl='" + countryFlagUrl + '\''
        + ", facebookUid='" + facebookUid + '\''
        + ", globalUserId=" + globalUserId
        + ", avatarId='" + avatarId + '\''
        + ", friendsPermissionGranted=" + friendsPermissionGranted
        + ", hasMobileApp=" + hasMobileApp
        + ", teamId=" + teamId
        + ", fbCurrency='" + fbCurrency + '\''
        + ", email='" + email + '\''
        + ", languageLocale='" + languageLocale + '\''
        + ", cookiesAccepted=" + cookiesAccepted
        + ", finalKickConnected=" + finalKickConnected
        + ", friendIds=" + friendIds
        + ", timezone='" + timezone + '\''
        + '}';
  }
}

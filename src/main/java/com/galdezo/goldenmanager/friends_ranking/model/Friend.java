/*
 * Holds one entry of the friends ranking as a plain mutable object, which the mapper fills through
 * setters and callers read through getters. There are no constructor arguments or validation, so
 * each field keeps its Java default (0 or null) until it is set.
 */
package com.galdezo.goldenmanager.friends_ranking.model;

public class Friend {

  /**
   * The int identifiers read 0 when the model never supplied them, while an unset String field
   * reads null.
   */
  private int userId;
  private String type;
  private String fullName;
  private String teamName;
  private String profileImageUrl;
  private int overallScore;
  private String level;
  private String metal;
  private String countryAlpha2;
  /**
   * The view model compares this against the signed-in user's Facebook UID to decide whether a
   * clicked row is the user's own entry.
   */
  private String facebookUid;
  /**
   * When another friend's row is clicked, this value is passed to the rival report navigation as
   * the team to open.
   */
  private int teamId;

  public void setCountryAlpha2(String countryAlpha2) {
    this.countryAlpha2 = countryAlpha2;
  }

  public void setFacebookUid(String facebookUid) {
    this.facebookUid = facebookUid;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public void setMetal(String metal) {
    this.metal = metal;
  }

  public void setOverallScore(int overallScore) {
    this.overallScore = overallScore;
  }

  public void setProfileImageUrl(String profileImageUrl) {
    this.profileImageUrl = profileImageUrl;
  }

  public void setTeamId(int teamId) {
    this.teamId = teamId;
  }

  public void setTeamName(String teamName) {
    this.teamName = teamName;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public String getProfileImageUrl() {
    return profileImageUrl;
  }

  public String getFullName() {
    return fullName;
  }

  public String getTeamName() {
    return teamName;
  }

  public int getOverallScore() {
    return overallScore;
  }

  public String getLevel() {
    return level;
  }

  public String getCountryAlpha2() {
    return countryAlpha2;
  }

  public String getFacebookUid() {
    return facebookUid;
  }

  public int getTeamId() {
    return teamId;
  }
}

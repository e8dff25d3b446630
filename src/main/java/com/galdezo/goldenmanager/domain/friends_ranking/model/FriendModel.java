/*
 * Holds one friend's ranking entry: identity and competition data from the friend record, plus
 * profile and country data from the matching user record. Setters fill every field, but only some
 * fields have getters. Its natural order, used when the ranking list is sorted, puts higher
 * overall scores first.
 */
package com.galdezo.goldenmanager.domain.friends_ranking.model;

public class FriendModel implements Comparable {

    /**
     * A string id, separate from the numeric userId that links a friend to its user record.
     */
    private String id;
    private String type;
    private int userId;
    private String profileUrl;
    private String profileImageUrl;
    private boolean hasReport;
    private String fullName;
    private String teamName;
    /**
     * The only field the natural ordering reads.
     */
    private int overallScore;
    private String level;
    private String metal;
    private String firstName;
    private String lastName;
    private String avatarUrl;
    private String largeAvatarUrl;
    private String countryName;
    private String countryAlpha2;
    private String countryFlagUrl;
    private String facebookUid;
    /**
     * A numeric identifier copied from the user record and kept separate from userId.
     */
    private int globalUserId;
    private String avatarId;
    private boolean friendsPermissionGranted;
    private boolean hasMobileApp;
    private int teamId;

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCountryAlpha2(String countryAlpha2) {
        this.countryAlpha2 = countryAlpha2;
    }

    public void setCountryFlagUrl(String countryFlagUrl) {
        this.countryFlagUrl = countryFlagUrl;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setFacebookUid(String facebookUid) {
        this.facebookUid = facebookUid;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFriendsPermissionGranted(boolean friendsPermissionGranted) {
        this.friendsPermissionGranted = friendsPermissionGranted;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGlobalUserId(int globalUserId) {
        this.globalUserId = globalUserId;
    }

    public void setHasMobileApp(boolean hasMobileApp) {
        this.hasMobileApp = hasMobileApp;
    }

    public void setHasReport(boolean hasReport) {
        this.hasReport = hasReport;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLargeAvatarUrl(String largeAvatarUrl) {
        this.largeAvatarUrl = largeAvatarUrl;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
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

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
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

    public String getMetal() {
        return metal;
    }

    public String getLargeAvatarUrl() {
        return largeAvatarUrl;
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

    /**
     * This implements raw Comparable, so the argument is cast, and anything other than a
     * FriendModel throws ClassCastException. Subtracting this score from the other's gives
     * descending order. For example, with this at 50 and the other at 80, the result is 30, which
     * is positive, so this entry sorts after the higher one. Equal scores return 0.
     */
    @Override
    public int compareTo(Object another) {
        return ((FriendModel)another).getOverallScore() - overallScore;
    }
}

/*
 * Gson model of one friend entry, exposed through plain getters with no setters, so values change
 * only when Gson sets the fields by reflection. FriendsEntity holds a list of these next to a list
 * of UserEntity objects.
 */
package com.galdezo.goldenmanager.data.friends.entity;

import com.google.gson.annotations.SerializedName;

public class FriendEntity {

    /**
     * None of these fields has an initializer, so a key missing from the JSON leaves a String as
     * null, an int as 0 and the boolean as false.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    /**
     * Parsed as a JSON number. A fractional or out-of-int-range value makes Gson fail the whole
     * parse.
     */
    @SerializedName("user_id")
    private int userId;

    @SerializedName("profile_url")
    private String profileUrl;

    @SerializedName("profile_image_url")
    private String profileImageUrl;

    @SerializedName("has_report")
    private boolean hasReport;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("team_name")
    private String teamName;

    /**
     * Stays 0 when the key is absent, which is indistinguishable from a real score of 0.
     */
    @SerializedName("overall_score")
    private int overallScore;

    @SerializedName("level")
    private String level;

    @SerializedName("metal")
    private String metal;

    /**
     * Gets the friend's id.
     */
    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    /**
     * The getter name follows the field name hasReport with an is prefix, which is why it reads
     * isHasReport.
     */
    public boolean isHasReport() {
        return hasReport;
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
}

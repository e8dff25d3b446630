/*
 * Gson model of a user as listed in FriendsEntity, with profile, country, Facebook, team and
 * settings fields and plain getters. Gson also fills any fields declared in IdentifiedObject,
 * since it reads superclass fields too. Apart from friendIds, fields have no initial values.
 */
package com.galdezo.goldenmanager.data.friends.entity;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.base.entity.IdentifiedObject;

import java.util.ArrayList;

public class UserEntity extends IdentifiedObject {
    /**
     * A String field whose key is absent or null in the JSON stays null, so callers need to check
     * these before use.
     */
    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("large_avatar_url")
    private String largeAvatarUrl;

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("country_alpha2")
    private String countryAlpha2;

    @SerializedName("country_flag_url")
    private String countryFlagUrl;

    @SerializedName("facebook_uid")
    private String facebookUid;

    /**
     * Absent keys leave this and teamId at 0, and the boolean flags below at false.
     */
    @SerializedName("global_user_id")
    private int globalUserId;

    @SerializedName("avatar_id")
    private String avatarId;

    @SerializedName("friends_permission_granted")
    private boolean friendsPermissionGranted;

    @SerializedName("has_mobile_app")
    private boolean hasMobileApp;

    @SerializedName("team_id")
    private int teamId;

    @SerializedName("fb_currency")
    private String fbCurrency;

    @SerializedName("email")
    private String email;

    @SerializedName("language_locale")
    private String languageLocale;

    @SerializedName("cookies_accepted")
    private boolean cookiesAccepted;

    @SerializedName("final_kick_connected")
    private boolean finalKickConnected;

    /**
     * Starts as an empty list, so getFriendIds returns an empty list rather than null when the
     * JSON omits the key. An explicit JSON null still replaces it with null. Gson builds the list
     * from the JSON array and converts each number to a Long.
     */
    @SerializedName("friend_ids")
    private ArrayList<Long> friendIds = new ArrayList<>();

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getLargeAvatarUrl() {
        return largeAvatarUrl;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryAlpha2() {
        return countryAlpha2;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    public String getFacebookUid() {
        return facebookUid;
    }

    public int getGlobalUserId() {
        return globalUserId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public boolean isFriendsPermissionGranted() {
        return friendsPermissionGranted;
    }

    public boolean isHasMobileApp() {
        return hasMobileApp;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getFbCurrency() {
        return fbCurrency;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguageLocale() {
        return languageLocale;
    }

    public boolean isCookiesAccepted() {
        return cookiesAccepted;
    }

    public boolean isFinalKickConnected() {
        return finalKickConnected;
    }

    /**
     * Returns the entity's own list, not a copy, so a caller that adds or removes ids changes this
     * object.
     */
    public ArrayList<Long> getFriendIds() {
        return friendIds;
    }
}

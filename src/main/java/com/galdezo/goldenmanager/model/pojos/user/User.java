/*
 * Carries a player's profile (names, avatars, country, team id, friend ids, account flags, locale
 * and timezone), which Gson fills from the snake_case keys on its fields, with Lombok generating
 * every getter and setter. As a Parcelable it writes the IdentifiedObject part first through
 * super, then its own fields. The Parcel constructor must read them back in exactly that sequence,
 * because one slot out of place shifts every later value into the wrong field.
 */
package com.galdezo.goldenmanager.model.pojos.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class User extends IdentifiedObject implements Parcelable {

    /**
     * A parcel is rebuilt through the protected Parcel constructor, which restores the superclass
     * state first.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    /**
     * Gson fills this field from the JSON key "country_alpha2". Renaming the field keeps that
     * mapping, but changing the annotation breaks it.
     */
    @SerializedName("country_alpha2")
    private String countryFlagName;
    @SerializedName("country_flag_url")
    private String countryFlagUrl;
    @SerializedName("country_name")
    private String countryName;
    /**
     * Stays 0 when the JSON has no team id.
     */
    @SerializedName("team_id")
    private long teamId = 0;
    /**
     * Gson builds the object through the no-arg constructor, so this empty list remains when the
     * JSON omits the key.
     */
    @SerializedName("friend_ids")
    private ArrayList<Long> friendIds = new ArrayList<>();
    @SerializedName("fb_currency")
    private String fbCurrency;
    @SerializedName("global_user_id")
    private long globalUserId;
    @SerializedName("large_avatar_url")
    private String largeAvatarUrl;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("facebook_uid")
    private String facebookUid;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("friends_permission_granted")
    private boolean friendsPermissionGranted;
    @SerializedName("has_mobile_app")
    private boolean hasMobileApp;
    @SerializedName("language_locale")
    private String languageLocale;
    @SerializedName("cookies_accepted")
    private boolean cookiesAccepted;
    @SerializedName("final_kick_connected")
    private boolean finalKickConnected;
    @SerializedName("avatar_id")
    private String avatarId;
    /**
     * With no SerializedName, Gson reads the JSON key "email" by the field name.
     */
    private String email;
    @SerializedName("timezone")
    private String timezone;


    public User() {

    }

    /**
     * super(in) must run first because writeToParcel writes the superclass data before these
     * fields. Each boolean is read back from a byte, and any non-zero byte means true.
     */
    protected User(Parcel in) {
        super(in);
        firstName = in.readString();
        lastName = in.readString();
        avatarUrl = in.readString();
        largeAvatarUrl = in.readString();
        countryName = in.readString();
        countryFlagName = in.readString();
        countryFlagUrl = in.readString();
        facebookUid = in.readString();
        globalUserId = in.readLong();
        avatarId = in.readString();
        friendsPermissionGranted = in.readByte() != 0;
        hasMobileApp = in.readByte() != 0;
        teamId = in.readLong();
        fbCurrency = in.readString();
        email = in.readString();
        languageLocale = in.readString();
        cookiesAccepted = in.readByte() != 0;
        finalKickConnected = in.readByte() != 0;
        // readList adds into the list it is given, so a fresh list is made first. The Long class
        // loader lets the boxed ids be read back.
        friendIds = new ArrayList<>();
        in.readList(friendIds, Long.class.getClassLoader());
        timezone = in.readString();
    }

    @Override
    public String toString() {
        // Lombok gives boolean getters an "is" prefix, which is why the calls are isHasMobileApp
        // and isFriendsPermissionGranted.
        return "User(firstName=" + getFirstName() + ", lastName=" + getLastName() + ", avatarUrl=" + getAvatarUrl()
                + ", largeAvatarUrl=" + getLargeAvatarUrl() + ", countryName=" + getCountryName()
                + ", countryFlagName=" + getCountryFlagName() + ", countryFlagUrl=" + getCountryFlagUrl()
                + ", facebookUid=" + getFacebookUid() + ", globalUserId=" + getGlobalUserId()
                + ", avatarId=" + getAvatarId() + ", friendsPermissionGranted=" + isFriendsPermissionGranted()
                + ", hasMobileApp=" + isHasMobileApp() + ", teamId=" + getTeamId()
                + ", fbCurrency=" + getFbCurrency() + ", email=" + getEmail()
                + ", languageLocale=" + getLanguageLocale() + ", cookiesAccepted=" + isCookiesAccepted()
                + ", finalKickConnected=" + isFinalKickConnected() + ", friendIds=" + getFriendIds()
                + ", timezone=" + getTimezone() + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(avatarUrl);
        dest.writeString(largeAvatarUrl);
        dest.writeString(countryName);
        dest.writeString(countryFlagName);
        dest.writeString(countryFlagUrl);
        dest.writeString(facebookUid);
        dest.writeLong(globalUserId);
        dest.writeString(avatarId);
        // Each boolean goes out as one byte, 1 for true and 0 for false, to match the != 0 checks
        // in the Parcel constructor.
        dest.writeByte((byte) (friendsPermissionGranted ? 1 : 0));
        dest.writeByte((byte) (hasMobileApp ? 1 : 0));
        dest.writeLong(teamId);
        dest.writeString(fbCurrency);
        dest.writeString(email);
        dest.writeString(languageLocale);
        dest.writeByte((byte) (cookiesAccepted ? 1 : 0));
        dest.writeByte((byte) (finalKickConnected ? 1 : 0));
        // The friend list sits just before timezone, and the constructor's readList expects it in
        // that same slot.
        dest.writeList(friendIds);
        dest.writeString(timezone);
    }
}

/*
 * Converts a user between the domain UserModel and the User pojo in either direction by copying
 * each property through the getters and setters. Each method builds a fresh target object and
 * fills it field by field, so nothing about the source object is changed. Both methods copy the
 * same set of properties, including the boolean flags read through their is-prefixed getters. A
 * null argument fails with a NullPointerException on the first getter call, because neither method
 * checks for null.
 */
package com.galdezo.goldenmanager.users.mapper;

import com.galdezo.goldenmanager.domain.user.model.UserModel;
import com.galdezo.goldenmanager.model.pojos.user.User;

public class UserMapper {

    /**
     * Builds the User pojo from the domain model. Any property of UserModel that is not set here
     * is left at its default value on the returned User, whatever value the model held.
     */
    public static User transform(UserModel user) {
        User result = new User();
        result.setId(user.getId());
        result.setFirstName(user.getFirstName());
        result.setLastName(user.getLastName());
        result.setAvatarUrl(user.getAvatarUrl());
        result.setLargeAvatarUrl(user.getLargeAvatarUrl());
        result.setCountryName(user.getCountryName());
        result.setCountryFlagName(user.getCountryFlagName());
        result.setCountryFlagUrl(user.getCountryFlagUrl());
        result.setFacebookUid(user.getFacebookUid());
        result.setFriendIds(user.getFriendIds());
        result.setFbCurrency(user.getFbCurrency());
        result.setEmail(user.getEmail());
        result.setLanguageLocale(user.getLanguageLocale());
        result.setCookiesAccepted(user.isCookiesAccepted());
        result.setFinalKickConnected(user.isFinalKickConnected());
        result.setGlobalUserId(user.getGlobalUserId());
        result.setAvatarId(user.getAvatarId());
        result.setFriendsPermissionGranted(user.isFriendsPermissionGranted());
        result.setHasMobileApp(user.isHasMobileApp());
        result.setTeamId(user.getTeamId());
        result.setTimezone(user.getTimezone());
        return result;
    }

    /**
     * Copies every field, including id and timezone. Any field added to both classes must be
     * mapped in both methods.
     */
    public static UserModel reverseTransform(User user) {
        // The setter order differs from transform, but the set of properties copied is the same in
        // both directions.
        UserModel result = new UserModel();
        result.setId(user.getId());
        result.setFirstName(user.getFirstName());
        result.setLastName(user.getLastName());
        result.setAvatarUrl(user.getAvatarUrl());
        result.setLargeAvatarUrl(user.getLargeAvatarUrl());
        result.setCountryName(user.getCountryName());
        result.setCountryFlagName(user.getCountryFlagName());
        result.setCountryFlagUrl(user.getCountryFlagUrl());
        result.setFacebookUid(user.getFacebookUid());
        result.setGlobalUserId(user.getGlobalUserId());
        result.setAvatarId(user.getAvatarId());
        result.setFriendsPermissionGranted(user.isFriendsPermissionGranted());
        result.setFriendIds(user.getFriendIds());
        result.setFbCurrency(user.getFbCurrency());
        result.setEmail(user.getEmail());
        result.setLanguageLocale(user.getLanguageLocale());
        result.setCookiesAccepted(user.isCookiesAccepted());
        result.setFinalKickConnected(user.isFinalKickConnected());
        result.setHasMobileApp(user.isHasMobileApp());
        result.setTeamId(user.getTeamId());
        result.setTimezone(user.getTimezone());
        return result;
    }
}

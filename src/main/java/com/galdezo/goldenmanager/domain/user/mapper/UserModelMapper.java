/*
 * Converts between the data-layer UserEntity and the domain UserModel by copying every property
 * one to one with getters and setters. transform builds a model from an entity and
 * reverseTransform does the opposite, so the two methods set the same set of fields. Both are
 * static and keep no state, and each call allocates a fresh target object.
 */
package com.galdezo.goldenmanager.domain.user.mapper;

import com.galdezo.goldenmanager.data.user.entity.UserEntity;
import com.galdezo.goldenmanager.domain.user.model.UserModel;

public class UserModelMapper {

  /**
   * A null entity fails with a NullPointerException on the first getter. Every property is copied
   * directly, with no defaults or checks, so null strings stay null and the primitive flags and
   * ids keep the entity's values.
   */
  public static UserModel transform(UserEntity userEntity) {
    UserModel userModel = new UserModel();
    userModel.setId(userEntity.getId());
    userModel.setFirstName(userEntity.getFirstName());
    userModel.setLastName(userEntity.getLastName());
    userModel.setAvatarUrl(userEntity.getAvatarUrl());
    userModel.setLargeAvatarUrl(userEntity.getLargeAvatarUrl());
    userModel.setCountryName(userEntity.getCountryName());
    userModel.setCountryFlagName(userEntity.getCountryFlagName());
    userModel.setCountryFlagUrl(userEntity.getCountryFlagUrl());
    userModel.setFacebookUid(userEntity.getFacebookUid());
    userModel.setGlobalUserId(userEntity.getGlobalUserId());
    userModel.setAvatarId(userEntity.getAvatarId());
    userModel.setFriendsPermissionGranted(userEntity.isFriendsPermissionGranted());
    // UserModel.setFriendIds stores the reference it is given, so the model and the entity share
    // one list, and adding an id through either object is visible in the other.
    userModel.setFriendIds(userEntity.getFriendIds());
    userModel.setFbCurrency(userEntity.getFbCurrency());
    userModel.setEmail(userEntity.getEmail());
    userModel.setLanguageLocale(userEntity.getLanguageLocale());
    userModel.setCookiesAccepted(userEntity.isCookiesAccepted());
    userModel.setFinalKickConnected(userEntity.isFinalKickConnected());
    userModel.setHasMobileApp(userEntity.isHasMobileApp());
    userModel.setTeamId(userEntity.getTeamId());
    userModel.setTimezone(userEntity.getTimezone());
    return userModel;
  }

  /**
   * Mirrors transform field by field. The friend id list is passed over as the model's own
   * instance.
   */
  public static UserEntity reverseTransform(UserModel userModel) {
    // The entity is always newly created. Only the friend id list can tie the result to the source
    // model; every other property is a primitive or a String reference.
    UserEntity userEntity = new UserEntity();
    userEntity.setId(userModel.getId());
    userEntity.setFirstName(userModel.getFirstName());
    userEntity.setLastName(userModel.getLastName());
    userEntity.setAvatarUrl(userModel.getAvatarUrl());
    userEntity.setLargeAvatarUrl(userModel.getLargeAvatarUrl());
    userEntity.setCountryName(userModel.getCountryName());
    userEntity.setCountryFlagName(userModel.getCountryFlagName());
    userEntity.setCountryFlagUrl(userModel.getCountryFlagUrl());
    userEntity.setFacebookUid(userModel.getFacebookUid());
    userEntity.setGlobalUserId(userModel.getGlobalUserId());
    userEntity.setAvatarId(userModel.getAvatarId());
    userEntity.setFriendsPermissionGranted(userModel.isFriendsPermissionGranted());
    userEntity.setFriendIds(userModel.getFriendIds());
    userEntity.setFbCurrency(userModel.getFbCurrency());
    userEntity.setEmail(userModel.getEmail());
    userEntity.setLanguageLocale(userModel.getLanguageLocale());
    userEntity.setCookiesAccepted(userModel.isCookiesAccepted());
    userEntity.setFinalKickConnected(userModel.isFinalKickConnected());
    userEntity.setHasMobileApp(userModel.isHasMobileApp());
    userEntity.setTeamId(userModel.getTeamId());
    userEntity.setTimezone(userModel.getTimezone());
    return userEntity;
  }
}

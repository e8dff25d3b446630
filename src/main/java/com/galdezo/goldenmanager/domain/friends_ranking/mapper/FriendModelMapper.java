/*
 * Merges one friend record and its matching user record into a single flat ranking model without
 * changing either input. Fields are copied one to one with no conversion, so null values pass
 * through unchanged. Both arguments must be non-null, because each is read directly.
 */
package com.galdezo.goldenmanager.domain.friends_ranking.mapper;

import com.galdezo.goldenmanager.data.friends.entity.FriendEntity;
import com.galdezo.goldenmanager.data.friends.entity.UserEntity;
import com.galdezo.goldenmanager.domain.friends_ranking.model.FriendModel;

public class FriendModelMapper {

    /**
     * The two entities are not checked against each other here; the caller pairs them by matching
     * the friend's user id to the user's id, as GetFriendsRanking does.
     */
    public static FriendModel transform(FriendEntity friendEntity, UserEntity userEntity) {
        FriendModel friendModel = new FriendModel();

        // From FriendEntity
        friendModel.setId(friendEntity.getId());
        friendModel.setType(friendEntity.getType());
        friendModel.setUserId(friendEntity.getUserId());
        friendModel.setProfileUrl(friendEntity.getProfileUrl());
        friendModel.setProfileImageUrl(friendEntity.getProfileImageUrl());
        friendModel.setHasReport(friendEntity.isHasReport());
        friendModel.setFullName(friendEntity.getFullName());
        friendModel.setTeamName(friendEntity.getTeamName());
        // This copied score is the only value FriendModel.compareTo uses, so it alone decides a
        // friend's place in the ranking.
        friendModel.setOverallScore(friendEntity.getOverallScore());
        friendModel.setLevel(friendEntity.getLevel());
        friendModel.setMetal(friendEntity.getMetal());

        // From UserEntity
        friendModel.setFirstName(userEntity.getFirstName());
        friendModel.setLastName(userEntity.getLastName());
        friendModel.setAvatarUrl(userEntity.getAvatarUrl());
        friendModel.setLargeAvatarUrl(userEntity.getLargeAvatarUrl());
        friendModel.setCountryName(userEntity.getCountryName());
        friendModel.setCountryAlpha2(userEntity.getCountryAlpha2());
        friendModel.setCountryFlagUrl(userEntity.getCountryFlagUrl());
        friendModel.setFacebookUid(userEntity.getFacebookUid());
        friendModel.setGlobalUserId(userEntity.getGlobalUserId());
        friendModel.setAvatarId(userEntity.getAvatarId());
        friendModel.setFriendsPermissionGranted(userEntity.isFriendsPermissionGranted());
        friendModel.setHasMobileApp(userEntity.isHasMobileApp());
        friendModel.setTeamId(userEntity.getTeamId());

        return friendModel;
    }
}

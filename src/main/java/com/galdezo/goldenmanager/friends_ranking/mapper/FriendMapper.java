/*
 * Converts domain friend models into presentation Friend objects, either one at a time or for a
 * whole collection. The collection overload calls the single-item overload for each element in
 * iteration order. The single-item form copies the fields one by one, and takes the profile image
 * from the model's large avatar URL.
 */
package com.galdezo.goldenmanager.friends_ranking.mapper;

import com.galdezo.goldenmanager.domain.friends_ranking.model.FriendModel;
import com.galdezo.goldenmanager.friends_ranking.model.Friend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FriendMapper {

  /**
   * Throws on null instead of returning null, so a caller gets either a populated Friend or an
   * exception.
   */
  public static Friend transform(final FriendModel friendModel) {
    if (friendModel == null) {
      throw new IllegalArgumentException("Cannot transform a null value");
    }
    Friend friend = new Friend();
    friend.setUserId(friendModel.getUserId());
    friend.setType(friendModel.getType());
    friend.setProfileImageUrl(friendModel.getLargeAvatarUrl());
    friend.setFullName(friendModel.getFullName());
    friend.setTeamName(friendModel.getTeamName());
    friend.setOverallScore(friendModel.getOverallScore());
    friend.setLevel(friendModel.getLevel());
    friend.setMetal(friendModel.getMetal());
    friend.setCountryAlpha2(friendModel.getCountryAlpha2());
    friend.setFacebookUid(friendModel.getFacebookUid());
    friend.setTeamId(friendModel.getTeamId());

    return friend;
  }

  /**
   * A null or empty input returns an empty mutable list, but a null element inside the collection
   * still throws from the single-item overload.
   */
  public static List<Friend> transform(Collection<FriendModel> friendModels) {
    List<Friend> friends = new ArrayList<>();
    if (friendModels != null && !friendModels.isEmpty()) {
      for (FriendModel friendModel : friendModels) {
        friends.add(transform(friendModel));
      }
    }
    return friends;
  }
}

/*
 * Builds a score-ranked list of friends by joining each friend record from the repository with its
 * user record. Each emitted friends entity is flattened into individual models, and toSortedList
 * collects them in FriendModel's natural order. The result arrives as one list with the highest
 * overall score first.
 */
package com.galdezo.goldenmanager.domain.friends_ranking.interactor;

import com.galdezo.goldenmanager.data.friends.entity.FriendEntity;
import com.galdezo.goldenmanager.data.friends.entity.FriendsEntity;
import com.galdezo.goldenmanager.data.friends.entity.UserEntity;
import com.galdezo.goldenmanager.data.friends.repository.FriendRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.friends_ranking.mapper.FriendModelMapper;
import com.galdezo.goldenmanager.domain.friends_ranking.model.FriendModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GetFriendsRanking extends UseCase<List<FriendModel>> {

    private final FriendRepository friendRepository;

    public GetFriendsRanking(FriendRepository friendRepository) {
        this.friendRepository = friendRepository;
    }

    @Override
    protected Observable<List<FriendModel>> buildUseCaseObservable() {
        // toSortedList emits only after the repository observable completes, and it sorts the
        // friends from every emitted friends entity together.
        return friendRepository.friends(true)
                .flatMap(friendsEntity -> Observable.from(toFriendsModelList(friendsEntity)))
                .toSortedList();
    }

    /**
     * A friend whose user id matches no user is dropped rather than mapped with missing data.
     */
    private ArrayList<FriendModel> toFriendsModelList(FriendsEntity entity) {
        ArrayList<FriendModel> friends = new ArrayList<>();
        UserEntity user;

        for (FriendEntity friend : entity.getFriends()) {
            user = findUserById(entity, friend.getUserId());
            if (user != null) friends.add(FriendModelMapper.transform(friend, user));
        }

        return friends;
    }

    /**
     * A linear scan that returns the first user with that id, or null when none matches, so the
     * join costs friends times users comparisons.
     */
    private UserEntity findUserById(FriendsEntity entity, int id) {
        for (UserEntity user : entity.getUsers()) {
            if (user.getId() == id) return user;
        }
        return null;
    }
}

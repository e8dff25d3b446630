/*
 * Loads friends-league rooms from the cloud data store and fills each room with account details
 * fetched by id from the account repository. Every room-returning call passes its rooms through
 * addAccountInfo, which gathers the unique account ids, fetches them in one request and writes
 * them into the rooms under a lock. A stream of room ids, subscribed in the constructor, triggers
 * reloads whose results go to subscribers of changed().
 */
package com.galdezo.goldenmanager.data.friends_league.repository;

import com.galdezo.goldenmanager.data.account.entity.AccountEntity;
import com.galdezo.goldenmanager.data.account.repository.AccountDataRepository;
import com.galdezo.goldenmanager.data.friends_league.entity.CreateRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.JoinRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.RoomEntity;
import com.galdezo.goldenmanager.data.friends_league.repository.datastore.FriendsLeagueRoomDataStoreFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class FriendsLeagueRoomDataRepository implements FriendsLeagueRoomRepository {
    private final FriendsLeagueRoomDataStoreFactory factory;
    private final AccountDataRepository accountsRepository;
    private Observable<String> revalidateObservable;
    /**
     * Scratch list read by setAccountsInRooms; it is only assigned and read inside the
     * synchronized block of addAccountInfo.
     */
    private List<RoomEntity> rooms;
    private PublishSubject<RoomEntity> changeSubject = PublishSubject.create();

    public FriendsLeagueRoomDataRepository(FriendsLeagueRoomDataStoreFactory friendsLeagueDataStoreFactory,
                                           AccountDataRepository accountsRepository, Observable<String> revalidateObservable) {
        this.factory = friendsLeagueDataStoreFactory;
        this.accountsRepository = accountsRepository;
        this.revalidateObservable = revalidateObservable;
        // Subscribes right away, so revalidations are handled as soon as the repository is built.
        observeRoomRevalidates();
    }

    private void observeRoomRevalidates() {
        // Reloads run only while changed() has subscribers, and a failed reload becomes an empty
        // stream, so one error does not end the revalidation subscription.
        revalidateObservable.subscribeOn(Schedulers.computation())
                .filter(ignored -> changeSubject.hasObservers())
                .flatMap(roomId -> get(roomId).onErrorResumeNext(Observable.<RoomEntity>empty()))
                .subscribe(changeSubject::onNext);
    }


    @Override
    public Observable<List<RoomEntity>> getAll(String globalAccountId) {
        return addAccountInfo(factory.createCloudDataStore().getAll(globalAccountId));
    }

    @Override
    public Observable<RoomEntity> create(CreateRoomEntity room) {
        // The single created room is wrapped in a list to reuse addAccountInfo; if the store emits
        // nothing, get(0) on the empty list throws, unlike get(), which filters that case out.
        return addAccountInfo(factory.createCloudDataStore()
                .create(room)
                .toList())
                .map(roomEntities -> roomEntities.get(0));
    }

    @Override
    public Observable<RoomEntity> join(String roomId, JoinRoomEntity joinRoomEntity) {
        return addAccountInfo(factory.createCloudDataStore().join(roomId, joinRoomEntity)
                .toList())
                .map(roomEntities -> roomEntities.get(0));
    }

    @Override
    public Observable<Void> update(RoomEntity roomEntity) {
        // Maps the store's response to null, so callers see only completion or error.
        return factory.createCloudDataStore().update(roomEntity.getId(), roomEntity)
                .map(x -> null);
    }

    @Override
    public Observable<Void> leave(String roomId, String accountId) {
        return factory.createCloudDataStore().leave(roomId, accountId);
    }

    @Override
    public Observable<RoomEntity> changed() {
        return changeSubject.asObservable();
    }

    public Observable<RoomEntity> get(String roomId) {
        // An empty result is filtered out, so an unknown room completes without an item instead of
        // failing.
        return addAccountInfo(factory.createCloudDataStore().get(roomId).toList())
                .filter(roomEntities -> !roomEntities.isEmpty())
                .map(roomEntities -> roomEntities.get(0));
    }

    private Observable<List<RoomEntity>> addAccountInfo(Observable<List<RoomEntity>> listObservable) {
        // The loaded list is kept in a field because setAccountsInRooms reads it; each call sets
        // and reads it under the lock, and the fallback uses the call's own list.
        return listObservable.flatMap(loaded -> Observable.just(loaded)
                .map(this::collectAccountIds)
                .filter(ids -> !ids.isEmpty())
                .flatMap(accountsRepository::accounts)
                .map(accounts -> {
                    synchronized (this) {
                        this.rooms = loaded;
                        return setAccountsInRooms(accounts);
                    }
                })
                // Rooms without any account ids are emitted as they were just loaded
                .switchIfEmpty(Observable.just(loaded)));
    }

    /**
     * A set makes an id shared by several rooms be fetched once: rooms [a, b] and [b, c] yield
     * three ids, in no set order.
     */
    final ArrayList<String> collectAccountIds(List<RoomEntity> rooms) {
        Set<String> userIdsSet = new HashSet<>();
        for (RoomEntity roomEntity : rooms) {
            userIdsSet.addAll(roomEntity.getAccountIds());
        }
        return new ArrayList<>(userIdsSet);
    }

    /**
     * Requires rooms to already hold the list being filled; rooms are changed in place, and an id
     * missing from the map is passed to addAccount as null.
     */
    final List<RoomEntity> setAccountsInRooms(Map<String, AccountEntity> accounts) {
        for (RoomEntity room : rooms) {
            for (String accountId : room.getAccountIds()) {
                room.addAccount(accountId, accounts.get(accountId));
            }
        }
        return rooms;
    }
}

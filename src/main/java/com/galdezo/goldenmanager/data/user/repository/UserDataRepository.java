/*
 * Looks up users through a cloud data store and republishes fresh copies of a user whenever the
 * revalidation stream names one. The constructor subscribes to that stream at once, and the
 * subscription runs for as long as the stream does. Each emitted id triggers getUser, and the
 * result is pushed into a subject that callers read through changed().
 */
package com.galdezo.goldenmanager.data.user.repository;

import com.galdezo.goldenmanager.data.user.entity.UserEntity;
import com.galdezo.goldenmanager.data.user.repository.datastore.UserDataStore;
import com.galdezo.goldenmanager.data.user.repository.datastore.UserDataStoreFactory;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class UserDataRepository {

    private final UserDataStoreFactory userDataStoreFactory;
    /**
     * PublishSubject replays nothing, so a subscriber to changed() only sees users fetched after
     * it subscribed.
     */
    private PublishSubject<UserEntity> changeSubject = PublishSubject.create();
    private Observable<String> revalidateObservable;

    public UserDataRepository(UserDataStoreFactory userDataStoreFactory, Observable<String> revalidateObservable) {
        this.userDataStoreFactory = userDataStoreFactory;
        this.revalidateObservable = revalidateObservable;
        // Because this subscription starts in the constructor, revalidation ids emitted before
        // anyone calls changed() are dropped by the observer check.
        observeUserRevalidates();
    }

    private void observeUserRevalidates() {
        // The hasObservers check runs once per emission, so no fetch happens while nobody is
        // listening. A failed fetch is turned into an empty result, so one error cannot end the
        // chain and stop all later updates.
        revalidateObservable
                .subscribeOn(Schedulers.computation())
                .filter(revalidateTeamUrl -> changeSubject.hasObservers())
                .flatMap(userId -> getUser(userId).onErrorResumeNext(Observable.<UserEntity>empty()))
                .subscribe(changeSubject::onNext);
    }

    public Observable<UserEntity> getUser(String userId) {
        // A new store, with its own REST API, is built on every call, and nothing is cached
        // between calls.
        UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.getUser(userId);
    }

    public Observable<UserEntity> changed() {
        // Hiding the subject means callers can listen but cannot push users into it.
        return changeSubject.asObservable();
    }
}

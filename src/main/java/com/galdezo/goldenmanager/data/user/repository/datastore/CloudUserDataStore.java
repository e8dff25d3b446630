package com.galdezo.goldenmanager.data.user.repository.datastore;

import com.galdezo.goldenmanager.data.user.entity.UserEntity;
import com.galdezo.goldenmanager.data.user.entity.UserResponseEntity;
import com.galdezo.goldenmanager.data.user.net.UserRestApi;

import rx.Observable;

/**
 * {@link UserDataStore} implementation based on connections to the api
 * Backend real implementation
 */
public class CloudUserDataStore implements UserDataStore {

    /**
     * Every fetch in this store goes through this client.
     */
    private final UserRestApi userRestApi;

    /**
     * Construct a {@link UserDataStore} based on connection to the api (Cloud).
     *
     * @param userRestApi The response restApi
     */

    public CloudUserDataStore(UserRestApi userRestApi) {
        this.userRestApi = userRestApi;
    }

    /**
     * Unwraps the response to its user. Empty completion and errors from the rest api pass through
     * unchanged.
     */
    @Override
    public Observable<UserEntity> getUser(String userId) {
        return userRestApi.getUser(userId).map(UserResponseEntity::getUser);
    }

}

package com.galdezo.goldenmanager.data.user.net;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;
import com.galdezo.goldenmanager.data.user.entity.UserResponseEntity;

import java.util.List;

import rx.Observable;

public class UserRestApiImpl extends BaseRestApiImpl implements UserRestApi {

  public UserRestApiImpl(Context context, boolean onDebug, boolean disableSSL) {
    super(context, onDebug, disableSSL);
  }

  /**
   * Web service to get the users with the given ids.
   *
   * @param friends List of user ids
   * @return Observable {@link Object}
   */
  @Override
  public Observable<Object> getUsers(List<String> friends) {
    Observable<Object> userEntityObjectObservable;

    try {
      UserRestApi userRestApi = this.getRestAdapter().create(UserRestApi.class);
      // Offline, this returns an empty Observable that completes with no value and no error.
      userEntityObjectObservable =
          (this.isThereInternetConnection() ? userRestApi.getUsers(friends) : Observable.empty());
    } catch (final Exception e) {
      return Observable.error(e);
    }

    return userEntityObjectObservable;
  }

  /**
   * Web service to get a single user.
   *
   * @param facebookUid User id
   * @return Observable {@link UserResponseEntity}
   */
  @Override public Observable<UserResponseEntity> getUser(String facebookUid) {
    Observable<UserResponseEntity> entityObservable;
    try {
      UserRestApi userRestApi = this.getRestAdapter().create(UserRestApi.class);
      // The argument is sent as the userId path segment, whatever kind of id it holds.
      entityObservable =
          (this.isThereInternetConnection() ? userRestApi.getUser(facebookUid) : Observable.empty());
    } catch (final Exception e) {
      return Observable.error(e);
    }
    return entityObservable;
  }
}

/*
 * Retrofit endpoints for users: a batch lookup by repeated ids[] query parameters and a single
 * lookup by path id.
 */
package com.galdezo.goldenmanager.data.user.net;

import com.galdezo.goldenmanager.data.user.entity.UserResponseEntity;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface UserRestApi {

  /**
   * The batch response is returned as a plain Object rather than bound to an entity class.
   */
  @GET("/api/users")
  Observable<Object> getUsers(@Query(value = "ids[]") List<String> ids);

  @GET("/api/users/{userId}")
  Observable<UserResponseEntity> getUser(@Path("userId") String userId);
}

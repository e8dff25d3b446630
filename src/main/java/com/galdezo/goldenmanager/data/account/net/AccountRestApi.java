/*
 * Retrofit description of a GET to /api/teams that sends each account id as a repeated
 * account_ids[] query parameter.
 */
package com.galdezo.goldenmanager.data.account.net;

import com.galdezo.goldenmanager.data.account.entity.AccountResponseEntity;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface AccountRestApi {
  @GET("/api/teams") Observable<AccountResponseEntity> getAccounts(
      @Query("account_ids[]") final List<String> gamesIds);
}

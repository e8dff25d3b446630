/*
 * Declares the Retrofit endpoint that fetches teams, sending each requested id as a repeated ids[]
 * query parameter.
 */
package com.galdezo.goldenmanager.data.team.net;

import com.galdezo.goldenmanager.data.team.entity.TeamsEntity;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface TeamRestApi {

  @GET("/api/teams")
  Observable<TeamsEntity> getTeams(@Query(value = "ids[]") List<String> ids);

}

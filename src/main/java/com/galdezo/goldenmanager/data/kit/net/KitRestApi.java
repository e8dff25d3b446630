/*
 * Retrofit interface for the team kit endpoints, returning RxJava Observables. KitRestApiImpl
 * implements it and also hands it to the rest adapter to build the real network client.
 */
package com.galdezo.goldenmanager.data.kit.net;

import com.galdezo.goldenmanager.data.kit.entity.request.TeamKitsRequestEntity;
import com.galdezo.goldenmanager.data.kit.entity.response.TeamKitTypesResponseEntity;
import com.galdezo.goldenmanager.data.kit.entity.response.TeamKitsResponseEntity;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * RestApi for retrieving data from the network.
 */
public interface KitRestApi {

	@GET("/api/team_kit_types")
	Observable<TeamKitTypesResponseEntity> getTeamKitTypes();

	/**
	 * Each id in the list becomes a repeated ids[] query parameter, for example ids 3 and 7 give
	 * ?ids[]=3&ids[]=7.
	 */
	@GET("/api/team_kits")
	Observable<TeamKitsResponseEntity> getTeamKits(@Query("ids[]") List<String> teamKitsIds);


	@POST("/api/team_kits")
	Observable<Object> createTeamKit(@Body TeamKitsRequestEntity teamKitRequest);

	@PUT("/api/team_kits/{teamKitId}")
	Observable<Object> updateTeamKit(@Path("teamKitId") long id, @Body TeamKitsRequestEntity teamKitRequest);

	}

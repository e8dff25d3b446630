/*
 * Retrofit interface for the two award endpoints. AwardRestApiImpl both implements it and asks the
 * rest adapter for a generated proxy of it.
 */
package com.galdezo.goldenmanager.data.club.net;

import com.galdezo.goldenmanager.data.club.entity.response.AwardResponseEntity;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface AwardRestApi {

    @GET("/api/awards/")
    Observable<Object> getAwards(@Query("team_id") long team_id);

    @GET("/api/awards/{awardId}")
    Observable<AwardResponseEntity> getAwardById(@Path("awardId") String awardId);
}

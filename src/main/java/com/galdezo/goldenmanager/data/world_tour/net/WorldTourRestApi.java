/*
 * Retrofit interface describing the two GET endpoints for world tours and for tour steps.
 */
package com.galdezo.goldenmanager.data.world_tour.net;

import com.galdezo.goldenmanager.data.world_tour.entity.TourStepsEntity;
import com.galdezo.goldenmanager.data.world_tour.entity.WorldToursEntity;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * RestApi for retrieving data from the network.
 */
public interface WorldTourRestApi {

    @GET("/api/world_tours")
    Observable<WorldToursEntity> worldTourEntities();

    /**
     * Retrofit adds one ids[] query pair for each element of the list.
     */
    @GET("/api/world_tour_steps")
    Observable<TourStepsEntity> worldTourStepEntities(@Query("ids[]") List<String> stepIds);
}

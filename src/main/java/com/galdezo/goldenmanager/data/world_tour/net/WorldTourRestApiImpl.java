/*
 * Retrofit-backed client for the world tour endpoints. Each call first checks connectivity. When
 * online, it builds a Retrofit proxy of the same interface and hands back that proxy's Observable.
 * When offline, it returns an empty Observable instead.
 */
package com.galdezo.goldenmanager.data.world_tour.net;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;
import com.galdezo.goldenmanager.data.world_tour.entity.TourStepsEntity;
import com.galdezo.goldenmanager.data.world_tour.entity.WorldToursEntity;

import java.util.List;

import retrofit.http.Query;

import rx.Observable;

public class WorldTourRestApiImpl extends BaseRestApiImpl implements WorldTourRestApi {

    /**
     * Constructor of the class
     *
     * @param context                  {@link android.content.Context}.
     * @param onDebug                  Environment selector {@link boolean}
     */
    public WorldTourRestApiImpl(Context context, boolean onDebug, boolean disableSSL) {
        super(context, onDebug, disableSSL);
    }

    @Override
    public Observable<WorldToursEntity> worldTourEntities() {
        try {
            // When offline, subscribers only get completion with no item and no error, so they
            // cannot tell it apart from a response that emitted nothing.
            if (isThereInternetConnection()) {
                // A new proxy is created from the adapter that getRestAdapter returns on every
                // call, and none is kept between calls.
                WorldTourRestApi worldTourRestApi = getRestAdapter().create(WorldTourRestApi.class);
                return worldTourRestApi.worldTourEntities();
            } else {
                return Observable.empty();
            }
        } catch (Exception e) {
            // Exceptions thrown while checking connectivity or building the proxy reach the caller
            // through onError instead of being thrown. Failures of the request itself arrive
            // through the returned Observable.
            return Observable.error(e);
        }

    }

    @Override
    public Observable<TourStepsEntity> worldTourStepEntities(@Query("ids[]") List<String> stepIds) {
        try {
            // The steps call follows the same connectivity, proxy and error pattern as
            // worldTourEntities.
            if (isThereInternetConnection()) {
                WorldTourRestApi worldTourRestApi = getRestAdapter().create(WorldTourRestApi.class);
                return worldTourRestApi.worldTourStepEntities(stepIds);
            } else {
                return Observable.empty();
            }
        } catch (Exception e) {
            return Observable.error(e);
        }

    }
}

/*
 * Retrofit declaration of the guide market endpoint that fetches auctions for guides.
 */
package com.galdezo.goldenmanager.data.guides.net;

import com.galdezo.goldenmanager.data.guides.entity.GuideMarketResponseEntity;

import retrofit.http.GET;

import rx.Observable;

public interface GuideMarketRestApi {

    @GET("/api/fake_auctions") Observable<GuideMarketResponseEntity> getFakeAuctions();
}

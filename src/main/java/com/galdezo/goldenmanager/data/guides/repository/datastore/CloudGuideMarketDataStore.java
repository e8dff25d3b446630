/*
 * Cloud-backed GuideMarketDataStore that passes getFakeAuctions straight to the injected
 * GuideMarketRestApi, returning its Observable unchanged, so connectivity and error behavior come
 * from that API.
 */
package com.galdezo.goldenmanager.data.guides.repository.datastore;

import com.galdezo.goldenmanager.data.guides.entity.GuideMarketResponseEntity;
import com.galdezo.goldenmanager.data.guides.net.GuideMarketRestApi;

import rx.Observable;

public class CloudGuideMarketDataStore implements GuideMarketDataStore {

    private final GuideMarketRestApi guideMarketRestApi;

    public CloudGuideMarketDataStore(GuideMarketRestApi guideMarketRestApi) {
        this.guideMarketRestApi = guideMarketRestApi;
    }

    @Override
    public Observable<GuideMarketResponseEntity> getFakeAuctions() {
        return this.guideMarketRestApi.getFakeAuctions();
    }
}

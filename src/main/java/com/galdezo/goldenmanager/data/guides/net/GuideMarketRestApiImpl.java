/*
 * Guide market client that builds the Retrofit service and calls it only when a connection is
 * available.
 */
package com.galdezo.goldenmanager.data.guides.net;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;
import com.galdezo.goldenmanager.data.guides.entity.GuideMarketResponseEntity;

import rx.Observable;

public class GuideMarketRestApiImpl extends BaseRestApiImpl implements GuideMarketRestApi {

    public GuideMarketRestApiImpl(Context context, boolean onDebug, boolean disableSSL) {
        super(context, onDebug, disableSSL);
    }

    @Override
    public Observable<GuideMarketResponseEntity> getFakeAuctions() {
        try {
            GuideMarketRestApi guideMarketRestApi = getRestAdapter().create(GuideMarketRestApi.class);
            // With no connection the stream completes without emitting, so subscribers must not
            // expect an item or an error.
            return isThereInternetConnection() ?
                    guideMarketRestApi.getFakeAuctions()
                    : Observable.empty();
        } catch (Exception e) {
            // Adapter setup failures become stream errors instead of exceptions thrown to the
            // caller.
            return Observable.error(e);
        }
    }
}

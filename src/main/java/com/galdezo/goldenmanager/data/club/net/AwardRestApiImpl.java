/*
 * Wraps the Retrofit-generated award API so each call applies versioning and checks connectivity
 * before delegating to a newly created proxy. Offline, the result is an empty Observable that
 * completes without emitting. Any exception thrown while setting up the call becomes an Observable
 * error rather than being thrown to the caller.
 */
package com.galdezo.goldenmanager.data.club.net;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;
import com.galdezo.goldenmanager.data.club.entity.response.AwardResponseEntity;

import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public class AwardRestApiImpl extends BaseRestApiImpl implements AwardRestApi {

    public AwardRestApiImpl(Context context, boolean onDebug, boolean disableSSL) {
        super(context, onDebug, disableSSL);
    }

    /**
     * @param team_id Id of the team
     * @return Observable with the awards of the team; empty without internet connection.
     */
    @Override
    public Observable<Object> getAwards(@Query("team_id") long team_id) {
        Observable<Object> result;
        try {
            // Runs before the rest adapter is fetched and inside the try, so a failure here
            // reaches subscribers as onError.
            useVersioning();
            if (isThereInternetConnection()) {
                AwardRestApi restApi = getRestAdapter().create(AwardRestApi.class);
                result = restApi.getAwards(team_id);
            } else {
                // Subscribers get onCompleted with no item, so CloudAwardDataStore's mapping never
                // runs and the repository emits nothing instead of failing.
                result = Observable.empty();
            }
        } catch (Exception exception) {
            result = Observable.error(exception);
        }
        return result;
    }

    /**
     * @param awardId Id of desired award.
     * @return Complete information of desired award; empty without internet connection.
     */
    @Override
    public Observable<AwardResponseEntity> getAwardById(@Path("awardId") String awardId) {
        Observable<AwardResponseEntity> result;
        try {
            useVersioning();
            if (isThereInternetConnection()) {
                AwardRestApi restApi = getRestAdapter().create(AwardRestApi.class);
                // The long-to-String conversion has already happened in CloudAwardDataStore, so
                // the id arrives here as the path segment text.
                result = restApi.getAwardById(awardId);
            } else {
                result = Observable.empty();
            }
        } catch (Exception exception) {
            result = Observable.error(exception);
        }
        return result;
    }
}

/*
 * Wraps the Retrofit-generated KitRestApi with a connectivity check. The two read methods build a
 * client from the base class's rest adapter and return its Observable, or return an empty
 * Observable when offline. Any exception thrown while setting up becomes an error Observable
 * instead of escaping to the caller.
 */
package com.galdezo.goldenmanager.data.kit.net;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;
import com.galdezo.goldenmanager.data.kit.entity.request.TeamKitsRequestEntity;
import com.galdezo.goldenmanager.data.kit.entity.response.TeamKitTypesResponseEntity;
import com.galdezo.goldenmanager.data.kit.entity.response.TeamKitsResponseEntity;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public class KitRestApiImpl extends BaseRestApiImpl implements KitRestApi {

	public KitRestApiImpl(Context context, boolean onDebug, boolean disableSSL) {
		super(context, onDebug, disableSSL);
	}




	@Override
	public Observable<TeamKitTypesResponseEntity> getTeamKitTypes() {
		try {
			Observable<TeamKitTypesResponseEntity> observable;
			// useVersioning runs before the connectivity check and inside the try, so anything it
			// throws also becomes an error Observable.
			useVersioning();
			if (isThereInternetConnection()) {
				KitRestApi restApi = this.getRestAdapter().create(KitRestApi.class);
				observable = restApi.getTeamKitTypes();
			} else {
				// Offline callers get completion with no items and no error, so subscribers must
				// not assume onNext will be called.
				observable = Observable.empty();
			}
			return observable;
		} catch (Exception e) {
			// Only exceptions raised while building the Observable land here. Failures of the
			// request itself arrive later through the returned Observable.
			return (Observable.error(e));
		}

	}

	@Override
	public Observable<TeamKitsResponseEntity> getTeamKits(@Query("ids[]") List<String> teamKitsIds) {
		try {
			Observable<TeamKitsResponseEntity> observable;
			if (isThereInternetConnection()) {
				KitRestApi restApi = this.getRestAdapter().create(KitRestApi.class);
				observable = restApi.getTeamKits(teamKitsIds);
			} else {
				observable = Observable.empty();
			}
			return observable;
		} catch (Exception e) {
			return (Observable.error(e));
		}
	}

	@Override
	public Observable<Object> createTeamKit(@Body final TeamKitsRequestEntity teamKitsRequestEntity) {
		return null;
	}

	@Override
	public Observable<Object> updateTeamKit(@Path("teamKitId") long id, @Body TeamKitsRequestEntity teamKitsRequestEntity) {
		throw new UnsupportedOperationException("Not implemented yet");
	}
}

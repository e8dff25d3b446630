/*
 * Adapts the kit REST client to plain entity lists by unwrapping each response object, so callers
 * see list streams rather than response wrappers.
 */
package com.galdezo.goldenmanager.data.kit.repository.datasource;

import com.galdezo.goldenmanager.data.kit.entity.TeamKitEntity;
import com.galdezo.goldenmanager.data.kit.entity.TeamKitTypeEntity;
import com.galdezo.goldenmanager.data.kit.net.KitRestApi;

import java.util.List;

import rx.Observable;

public class CloudKitDataStore {

    private KitRestApi restApi;

    public CloudKitDataStore(KitRestApi restApi) {
        this.restApi = restApi;
    }

    public Observable<List<TeamKitEntity>> getTeamKits(List<String> teamKitsIds) {
        // Errors from the REST observable pass through unchanged; only emitted responses are
        // unwrapped.
        return this.restApi.getTeamKits(teamKitsIds).map(response -> response.getTeamKits());
    }

    public Observable<List<TeamKitTypeEntity>> getTeamKitTypes() {
        return this.restApi.getTeamKitTypes().map(response -> response.getTeamKitTypes());
    }
}

/*
 * Serves team kits cache-first: a shared in-memory store is read before a cloud store that the
 * factory builds anew on each call. Kit types skip the cache and come straight from the cloud.
 */
package com.galdezo.goldenmanager.data.kit.repository;

import com.galdezo.goldenmanager.data.kit.entity.TeamKitEntity;
import com.galdezo.goldenmanager.data.kit.entity.TeamKitTypeEntity;
import com.galdezo.goldenmanager.data.kit.repository.datasource.CloudKitDataStore;
import com.galdezo.goldenmanager.data.kit.repository.datasource.InMemoryKitDataStore;
import com.galdezo.goldenmanager.data.kit.repository.datasource.KitDataStoreFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class KitDataRepository implements KitRepository {

    private KitDataStoreFactory dataStoreFactory;
    /**
     * Reads a static list, so all repositories share one cache.
     */
    private InMemoryKitDataStore cache;

    public KitDataRepository(KitDataStoreFactory dataStoreFactory) {
        super();
        this.dataStoreFactory = dataStoreFactory;
        this.cache = new InMemoryKitDataStore();
    }

    @Override
    public Observable<List<TeamKitEntity>> getTeamKits(List<String> teamKitsIds, boolean refreshCache) {
        CloudKitDataStore cloudDataStore = this.dataStoreFactory.createCloudDataStore();

        // Fetched only when the cached result is empty; the fetched list replaces the whole cache,
        // and an empty fetch ends in the default empty list.
        Observable<List<TeamKitEntity>> cloud = cloudDataStore.getTeamKits(teamKitsIds)
                .doOnNext(teamKits -> InMemoryKitDataStore.setTeamKits(teamKits));
        // Must precede the cache read below, which copies the cached list when called, not when
        // subscribed.
        if (refreshCache) {
            InMemoryKitDataStore.invalidate();
        }
        // Use the cached kits when any match, otherwise fall back to the cloud
        return Observable.concat(cache.getTeamKits(teamKitsIds), cloud)
                .firstOrDefault(new ArrayList<TeamKitEntity>(), teamKits -> !teamKits.isEmpty());
    }

    public Observable<List<TeamKitTypeEntity>> getTeamKitTypes() {
        CloudKitDataStore cloudDataStore = this.dataStoreFactory.createCloudDataStore();
        return cloudDataStore.getTeamKitTypes();
    }
}

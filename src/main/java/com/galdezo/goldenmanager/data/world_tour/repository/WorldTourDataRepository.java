/*
 * Supplies world tour lists and tour step lists as RxJava Observables by passing each request to a
 * cloud data store obtained from the injected factory.
 */
package com.galdezo.goldenmanager.data.world_tour.repository;

import com.galdezo.goldenmanager.data.world_tour.entity.TourStepEntity;
import com.galdezo.goldenmanager.data.world_tour.entity.WorldTourEntity;
import com.galdezo.goldenmanager.data.world_tour.repository.datasource.WorldTourDataStore;
import com.galdezo.goldenmanager.data.world_tour.repository.datasource.WorldTourDataStoreFactory;

import java.util.List;

import rx.Observable;

public class WorldTourDataRepository implements WorldTourRepository {

	/**
	 * Builds the data store that both queries use, and is held for the repository's whole
	 * lifetime.
	 */
	private final WorldTourDataStoreFactory worldTourDataStoreFactory;

	public WorldTourDataRepository(WorldTourDataStoreFactory worldTourDataStoreFactory) {
		this.worldTourDataStoreFactory = worldTourDataStoreFactory;
	}

	@Override
	public Observable<List<WorldTourEntity>> worldTours() {
		// A new store is requested on every call, so this class keeps no store or result between
		// subscriptions.
		final WorldTourDataStore worldTourDataStore = worldTourDataStoreFactory.createCloudDataStore();
		return worldTourDataStore.worldTourEntities();
	}

	@Override
	public Observable<List<TourStepEntity>> worldTourSteps(List<String> ids) {
		final WorldTourDataStore worldTourDataStore = worldTourDataStoreFactory.createCloudDataStore();
		return worldTourDataStore.tourStepEntities(ids);
	}
}

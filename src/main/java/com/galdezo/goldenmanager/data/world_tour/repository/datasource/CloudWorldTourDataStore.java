package com.galdezo.goldenmanager.data.world_tour.repository.datasource;

import com.galdezo.goldenmanager.data.world_tour.entity.TourStepEntity;
import com.galdezo.goldenmanager.data.world_tour.entity.WorldTourEntity;
import com.galdezo.goldenmanager.data.world_tour.net.WorldTourRestApi;

import java.util.List;

import rx.Observable;

/**
 * {@link WorldTourDataStore} implementation based on connections to the api (Cloud).
 */
public class CloudWorldTourDataStore implements WorldTourDataStore {

	private final WorldTourRestApi worldTourRestApi;

	/**
	 * Construct a {@link WorldTourDataStore} based on connections to the api (Cloud).
	 * @param worldTourRestApi The {@link WorldTourRestApi} implementation to use.
	 */
	public CloudWorldTourDataStore(WorldTourRestApi worldTourRestApi) {
		this.worldTourRestApi = worldTourRestApi;
	}

	@Override
	public Observable<List<WorldTourEntity>> worldTourEntities() {
		// Unwraps the response wrapper so subscribers receive only the list of tours. Errors from
		// the API pass through map unchanged.
		return this.worldTourRestApi.worldTourEntities().map(worldToursEntity -> worldToursEntity.getWorldTours());
	}

	@Override
	public Observable<List<TourStepEntity>> tourStepEntities(List<String> stepIds) {
		// Same unwrapping for steps. The step ids go to the API exactly as given, including empty
		// or duplicate lists.
		return this.worldTourRestApi.worldTourStepEntities(stepIds).map(tourStepsEntity -> tourStepsEntity.getTourStepEntities());
	}


}

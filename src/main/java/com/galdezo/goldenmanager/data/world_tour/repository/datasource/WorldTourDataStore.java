package com.galdezo.goldenmanager.data.world_tour.repository.datasource;

import com.galdezo.goldenmanager.data.world_tour.entity.TourStepEntity;
import com.galdezo.goldenmanager.data.world_tour.entity.WorldTourEntity;

import java.util.List;

import rx.Observable;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface WorldTourDataStore {

	Observable<List<WorldTourEntity>> worldTourEntities();
	/**
	 * Implementations emit plain entity lists, with any response wrapper already removed.
	 */
	Observable<List<TourStepEntity>> tourStepEntities(List<String> stepIds);
}

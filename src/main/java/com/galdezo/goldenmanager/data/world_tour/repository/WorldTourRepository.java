/*
 * Contract for reading world tours and the tour steps that match a list of ids, each delivered as
 * an RxJava Observable list.
 */
package com.galdezo.goldenmanager.data.world_tour.repository;

import com.galdezo.goldenmanager.data.world_tour.entity.TourStepEntity;
import com.galdezo.goldenmanager.data.world_tour.entity.WorldTourEntity;

import java.util.List;

import rx.Observable;

public interface WorldTourRepository {

	Observable<List<WorldTourEntity>> worldTours();
	Observable<List<TourStepEntity>> worldTourSteps(List<String> ids);
}

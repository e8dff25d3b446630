/*
 * Source abstraction returning the teams for given ids as an Observable list.
 */
package com.galdezo.goldenmanager.data.team.repository.datastore;

import com.galdezo.goldenmanager.data.team.entity.TeamEntity;

import java.util.List;

import rx.Observable;

public interface TeamDataStore {
  Observable<List<TeamEntity>> teamEntities(List<String>teamIds);
}

/*
 * Serves team lists by handing each request to a cloud data store obtained from the factory;
 * nothing is cached between calls.
 */
package com.galdezo.goldenmanager.data.team.repository;

import com.galdezo.goldenmanager.data.team.entity.TeamEntity;
import com.galdezo.goldenmanager.data.team.repository.datastore.TeamDataStore;
import com.galdezo.goldenmanager.data.team.repository.datastore.TeamDataStoreFactory;

import java.util.List;

import rx.Observable;

public class TeamDataRepository implements TeamRepository {

  private final TeamDataStoreFactory teamDataStoreFactory;

  public TeamDataRepository(TeamDataStoreFactory teamDataStoreFactory) {
    this.teamDataStoreFactory = teamDataStoreFactory;
  }

  @Override
  public Observable<List<TeamEntity>> teams(List<String> teamIds) {
    // A new store, and with it a new REST client, is built on each call, so every teams() request
    // goes through the network path.
    final TeamDataStore teamDataStore = this.teamDataStoreFactory.createCloudDataStore();
    return teamDataStore.teamEntities(teamIds);
  }
}

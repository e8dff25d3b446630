/*
 * Data store that loads teams from the REST API and unwraps the response wrapper into its list of
 * team entities.
 */
package com.galdezo.goldenmanager.data.team.repository.datastore;

import com.galdezo.goldenmanager.data.team.entity.TeamEntity;
import com.galdezo.goldenmanager.data.team.net.TeamRestApi;

import java.util.List;

import rx.Observable;

public class CloudTeamDataStore implements TeamDataStore {
  private final TeamRestApi teamRestApi;

  public CloudTeamDataStore(TeamRestApi teamRestApi) {
    this.teamRestApi = teamRestApi;
  }

  @Override
  public Observable<List<TeamEntity>> teamEntities(List<String> teamIds) {
    // With no connection the API yields an empty stream, so this map never runs and no list is
    // emitted.
    return this.teamRestApi.getTeams(teamIds).map(teamsEntity -> teamsEntity.getTeams());
  }
}

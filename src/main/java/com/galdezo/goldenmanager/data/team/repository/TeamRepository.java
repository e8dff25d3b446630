/*
 * Contract for loading teams by id as a stream of team lists.
 */
package com.galdezo.goldenmanager.data.team.repository;

import com.galdezo.goldenmanager.data.team.entity.TeamEntity;

import java.util.List;

import rx.Observable;

public interface TeamRepository {
  Observable<List<TeamEntity>> teams(List<String> teamIds);
}

/*
 * Contract for loading team kits by their string ids, with a flag to refresh any cache.
 */
package com.galdezo.goldenmanager.data.kit.repository;

import com.galdezo.goldenmanager.data.kit.entity.TeamKitEntity;

import java.util.List;

import rx.Observable;

public interface KitRepository {

    Observable<List<TeamKitEntity>> getTeamKits(List<String> teamKitsIds, boolean refreshCache);
}

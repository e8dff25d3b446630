/*
 * Keeps one process-wide kit list in a static field and answers id lookups from it; a read copies
 * the field once, so a concurrent set or invalidate cannot swap the list mid-loop.
 */
package com.galdezo.goldenmanager.data.kit.repository.datasource;

import com.galdezo.goldenmanager.data.kit.entity.TeamKitEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class InMemoryKitDataStore {

    private static List<TeamKitEntity> teamKitsCache;

    public static synchronized void setTeamKits(List<TeamKitEntity> teamKits) {
        teamKitsCache = teamKits;
    }

    public static synchronized void invalidate() {
        teamKitsCache = null;
    }

    public Observable<List<TeamKitEntity>> getTeamKits(List<String> teamKitsIds) {
        List<TeamKitEntity> teamKits = teamKitsCache;
        List<TeamKitEntity> teamKitsFiltered = new ArrayList<>();

        // A null or empty cache yields an empty list, which the repository treats as a miss.
        if (teamKits != null && !teamKits.isEmpty()) {
            for (String teamKitsId : teamKitsIds) {
                // Keeps request order and drops uncached ids, so a partial hit returns fewer kits.
                TeamKitEntity teamKit = filterTeamKitById(teamKits,teamKitsId);
                if(teamKit != null) {
                    teamKitsFiltered.add(teamKit);
                }
            }
        }

        return Observable.just(teamKitsFiltered);
    }

    private TeamKitEntity filterTeamKitById(List<TeamKitEntity> teamKits, String teamKitsId){
        for (TeamKitEntity entity : teamKits) {
            // A non-numeric id throws NumberFormatException here, before any observable is built.
            if (entity.getId() == Long.valueOf(teamKitsId)) {
                return entity;
            }
        }
        return null;
    }
}

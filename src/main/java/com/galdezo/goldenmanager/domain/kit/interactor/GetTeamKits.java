/*
 * Loads team kits for the given IDs from the kit repository, optionally asking it to refresh its
 * cache, and turns each emitted entity list into a list of domain models that keeps only mobile
 * kits whose match role is 0.
 */
package com.galdezo.goldenmanager.domain.kit.interactor;

import com.galdezo.goldenmanager.data.kit.entity.TeamKitEntity;
import com.galdezo.goldenmanager.data.kit.repository.KitRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.kit.mapper.TeamKitModelMapper;
import com.galdezo.goldenmanager.domain.kit.model.TeamKitModel;

import java.util.List;

import rx.Observable;

public class GetTeamKits extends UseCase<List<TeamKitModel>> {

    private final KitRepository repository;
    private final List<String> teamKitsIds;
    /**
     * Passed to the repository unchanged; it stays false unless the three-argument constructor is
     * used.
     */
    private boolean refreshCache;

    public GetTeamKits(KitRepository repository, List<String> teamKitsIds) {
        this.repository = repository;
        this.teamKitsIds = teamKitsIds;
        this.refreshCache = false;
    }

    public GetTeamKits(KitRepository repository, List<String> teamKitsIds, boolean refreshCache) {
        this(repository, teamKitsIds);
        this.refreshCache = refreshCache;
    }

    @Override
    protected Observable<List<TeamKitModel>> buildUseCaseObservable() {
        return repository.getTeamKits(teamKitsIds, refreshCache)
                .flatMap(this::filterMobileTeamKits);
    }

    /**
     * Each incoming entity list yields exactly one emitted list, because toList gathers the
     * filtered and mapped models; an empty or fully filtered input therefore emits an empty list
     * rather than nothing.
     */
    final Observable<List<TeamKitModel>> filterMobileTeamKits(List<TeamKitEntity> teamKits) {
        TeamKitModelMapper mapper = new TeamKitModelMapper();

        // Keep only mobile kits with match role 0
        return Observable.from(teamKits)
                .filter(teamKit -> (teamKit.isMobile() && teamKit.getMatchRole() == 0L))
                .map(mapper::transform)
                .toList();
    }
}

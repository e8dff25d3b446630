/*
 * Looks up one player by id through the repository and turns each emitted data entity into a
 * domain player model with the mapper.
 */
package com.galdezo.goldenmanager.domain.market.interactor;

import com.galdezo.goldenmanager.data.market.repository.PlayerRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.market.mapper.PlayerModelMapper;
import com.galdezo.goldenmanager.domain.market.model.PlayerModel;

import rx.Observable;

public class GetPlayerByIdUseCase extends UseCase<PlayerModel> {

    private final PlayerRepository repository;
    private final long playerId;

    public GetPlayerByIdUseCase(PlayerRepository playerRepository, long playerId) {
        this.repository = playerRepository;
        this.playerId = playerId;
    }

    @Override protected Observable<PlayerModel> buildUseCaseObservable() {
        // A new mapper is made for each emitted entity; it holds no state, so this costs only an
        // allocation.
        return repository.playerById(playerId).map(entity -> new PlayerModelMapper().transform(entity));
    }
}

/*
 * Creates a friends-league room from a prepared creation entity and emits the repository's
 * response converted to a RoomModel. The creation entity is passed straight through, so the caller
 * fills it in and the use case adds nothing. Each execute() builds a new repository observable
 * from that same entity.
 */
package com.galdezo.goldenmanager.domain.friends_league.interactors;

import com.galdezo.goldenmanager.data.friends_league.entity.CreateRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.repository.FriendsLeagueRoomRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.friends_league.mapper.RoomModelMapper;
import com.galdezo.goldenmanager.domain.friends_league.model.RoomModel;

import rx.Observable;

public class CreateFriendsLeagueRoomUseCase extends UseCase<RoomModel> {

  private final FriendsLeagueRoomRepository repository;
  private final CreateRoomEntity createRoomEntity;

  public CreateFriendsLeagueRoomUseCase(FriendsLeagueRoomRepository repository,
      CreateRoomEntity createRoomEntity) {
    this.repository = repository;
    this.createRoomEntity = createRoomEntity;
  }

  @Override protected Observable<RoomModel> buildUseCaseObservable() {
    return repository.create(createRoomEntity)
        .map(RoomModelMapper::transform);
  }
}

/*
 * Sends a room's state to the repository as an update and returns the repository's Void observable
 * without mapping. The domain model is converted back to an entity with
 * RoomModelMapper.reverseTransform each time execute() is called, not at construction.
 */
package com.galdezo.goldenmanager.domain.friends_league.interactors;

import com.galdezo.goldenmanager.data.friends_league.repository.FriendsLeagueRoomRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.friends_league.mapper.RoomModelMapper;
import com.galdezo.goldenmanager.domain.friends_league.model.RoomModel;

import rx.Observable;

public class UpdateFriendsLeagueRoomUseCase extends UseCase<Void> {

  private final FriendsLeagueRoomRepository repository;
  private RoomModel room;

  public UpdateFriendsLeagueRoomUseCase(FriendsLeagueRoomRepository repository, RoomModel room) {
    this.repository = repository;
    this.room = room;
  }

  @Override protected Observable<Void> buildUseCaseObservable() {
    return repository.update(RoomModelMapper.reverseTransform(room));
  }
}

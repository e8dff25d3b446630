/*
 * Turns the repository's room-change stream into a stream of RoomModel, converting each emitted
 * entity as it arrives. No room or account is given, so which changes appear depends entirely on
 * the repository's changed() source.
 */
package com.galdezo.goldenmanager.domain.friends_league.interactors;

import com.galdezo.goldenmanager.data.friends_league.repository.FriendsLeagueRoomRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.friends_league.mapper.RoomModelMapper;
import com.galdezo.goldenmanager.domain.friends_league.model.RoomModel;

import rx.Observable;

public class NotifyChangesFriendsLeagueRoomUseCase extends UseCase<RoomModel> {

  private final FriendsLeagueRoomRepository repository;

  public NotifyChangesFriendsLeagueRoomUseCase(FriendsLeagueRoomRepository repository) {
    this.repository = repository;
  }

  @Override protected Observable<RoomModel> buildUseCaseObservable() {
    return repository.changed().map(RoomModelMapper::transform);
  }
}

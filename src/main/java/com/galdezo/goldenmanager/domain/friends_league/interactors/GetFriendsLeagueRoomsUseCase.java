/*
 * Fetches all friends-league rooms for one global account id and emits them as a list of
 * RoomModel. The account id is fixed at construction. The repository result is converted in one
 * step by the RoomModelMapper overload that matches its type.
 */
package com.galdezo.goldenmanager.domain.friends_league.interactors;

import com.galdezo.goldenmanager.data.friends_league.repository.FriendsLeagueRoomRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.friends_league.mapper.RoomModelMapper;
import com.galdezo.goldenmanager.domain.friends_league.model.RoomModel;

import java.util.List;

import rx.Observable;

public class GetFriendsLeagueRoomsUseCase extends UseCase<List<RoomModel>>{

  private final String globalAccountId;
  private final FriendsLeagueRoomRepository repository;

  public GetFriendsLeagueRoomsUseCase(FriendsLeagueRoomRepository repository, String globalAccountId) {
    this.repository = repository;
    this.globalAccountId = globalAccountId;
  }

  @Override
  protected Observable<List<RoomModel>> buildUseCaseObservable() {
    return repository.getAll(globalAccountId)
        .map(RoomModelMapper::transform);
  }
}

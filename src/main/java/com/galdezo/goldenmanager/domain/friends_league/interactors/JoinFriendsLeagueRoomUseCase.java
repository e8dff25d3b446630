/*
 * Joins an existing friends-league room on behalf of an account and emits the resulting room as a
 * RoomModel. The room id travels as its own argument, while the account id and timezone are packed
 * into a request entity.
 */
package com.galdezo.goldenmanager.domain.friends_league.interactors;

import com.galdezo.goldenmanager.data.friends_league.entity.JoinRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.repository.FriendsLeagueRoomRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.friends_league.mapper.RoomModelMapper;
import com.galdezo.goldenmanager.domain.friends_league.model.RoomModel;

import rx.Observable;

public class JoinFriendsLeagueRoomUseCase extends UseCase<RoomModel> {

  private final FriendsLeagueRoomRepository repository;
  private final String roomId;
  private final String globalAccountId;
  private final String timezone;

  public JoinFriendsLeagueRoomUseCase(FriendsLeagueRoomRepository repository, String roomId,
      String globalAccountId, String timezone) {
    this.repository = repository;
    this.roomId = roomId;
    this.globalAccountId = globalAccountId;
    this.timezone = timezone;
  }

  @Override protected Observable<RoomModel> buildUseCaseObservable() {

    // A new request entity is built on every execute() from the constructor values, so repeated
    // runs send identical contents and never share one mutable entity.
    JoinRoomEntity joinRoomEntity = new JoinRoomEntity();
    joinRoomEntity.setAccountId(globalAccountId);
    joinRoomEntity.setTimezone(timezone);

    return repository.join(roomId, joinRoomEntity)
        .map(RoomModelMapper::transform);
  }
}

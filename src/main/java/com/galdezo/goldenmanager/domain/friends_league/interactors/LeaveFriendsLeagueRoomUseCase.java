/*
 * Removes an account from a friends-league room. The repository observable is returned unmapped
 * and is typed Void, so it carries no room data back to the caller.
 */
package com.galdezo.goldenmanager.domain.friends_league.interactors;

import com.galdezo.goldenmanager.data.friends_league.repository.FriendsLeagueRoomRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;

import rx.Observable;

public class LeaveFriendsLeagueRoomUseCase extends UseCase<Void> {

  private final FriendsLeagueRoomRepository repository;
  private String roomId;
  private String accountId;

  public LeaveFriendsLeagueRoomUseCase(FriendsLeagueRoomRepository repository, String roomId,
      String accountId) {
    this.repository = repository;
    this.roomId = roomId;
    this.accountId = accountId;
  }

  @Override protected Observable<Void> buildUseCaseObservable() {
    return repository.leave(roomId, accountId);
  }
}

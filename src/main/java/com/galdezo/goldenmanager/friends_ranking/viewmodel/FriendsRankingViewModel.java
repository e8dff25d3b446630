/*
 * Loads the friends ranking once, caches it, and pushes a view state and the list to subscribers
 * through two publish subjects. The first onViewReady call runs the use case, and later calls send
 * COMPLETED and then the cached list again. A publish subject does not replay values to late
 * subscribers, which is why the list is re-emitted. Clicking a row opens the rival report for that
 * friend's team, and a flag blocks repeated navigation until onResume clears it.
 */
package com.galdezo.goldenmanager.friends_ranking.viewmodel;

import android.app.Activity;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.domain.friends_ranking.interactor.GetFriendsRanking;
import com.galdezo.goldenmanager.friends_ranking.mapper.FriendMapper;
import com.galdezo.goldenmanager.friends_ranking.model.Friend;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;
import com.galdezo.goldenmanager.world_tour.viewmodel.ViewState;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class FriendsRankingViewModel extends BaseViewModel {

  private final PublishSubject<List<Friend>> friendsSubject = PublishSubject.create();
  private final PublishSubject<ViewState> viewStateSubject = PublishSubject.create();
  private final GetFriendsRanking getFriendsRankingUseCase;

  private List<Friend> friends;

  /**
   * Set when navigation starts and cleared in onResume, so further taps are ignored until the
   * screen resumes.
   */
  private boolean isHandlingItemClick;

  public FriendsRankingViewModel(GetFriendsRanking getFriendsRankingUseCase) {
    this.getFriendsRankingUseCase = getFriendsRankingUseCase;
  }

  public Observable<List<Friend>> getFriendsObservable() {
    return friendsSubject.asObservable();
  }

  public Observable<ViewState> getViewStateObservable() {
    return viewStateSubject.asObservable();
  }

  public void onViewReady() {
    if (this.friends == null) {
      this.getFriendsRanking();
    } else {
      this.showFriendsRanking();
    }
  }

  public void onResume() {
    this.isHandlingItemClick = false;
  }

  public void onFriendClicked(int position, Activity activity) {
    if (!isHandlingItemClick) {
      final Friend item = this.friends.get(position);
      String facebookId = BaseApplication.getInstance().getGoldenSession().getUser().getFacebookUid();
      // Clicking the signed-in user's own row does nothing and leaves the flag unset.
      if (!item.getFacebookUid().equals(facebookId)) {
        isHandlingItemClick = true;
        new RivalReportNavigation(item.getTeamId(), "friends").navigate(
            activity);
      }
    }
  }

  final void showFriendsRanking() {
    this.viewStateSubject.onNext(ViewState.COMPLETED);
    this.friendsSubject.onNext(this.friends);
  }

  private void getFriendsRanking() {
    this.viewStateSubject.onNext(ViewState.LOADING);
    // Subscription runs on the computation scheduler. Each emitted batch replaces the cache, the
    // list is published only on completion, and an error terminates the friends stream.
    this.getFriendsRankingUseCase.execute().subscribeOn(Schedulers.computation())
        .subscribe(
            friendsModels -> this.friends = FriendMapper.transform(friendsModels),
            this.friendsSubject::onError, this::showFriendsRanking);
  }

}

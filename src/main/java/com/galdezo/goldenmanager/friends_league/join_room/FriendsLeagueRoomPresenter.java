/*
 * Drives the friends-league room screen. It chooses between the locked-feature view, the landing
 * screen and a room screen, and fills the View from rooms that are fetched, created or joined
 * through use cases, each built on a freshly made repository. Every asynchronous call runs on the
 * computation scheduler, delivers on the Android main thread and stops when the view's destroy
 * observable emits. The shown room lives in the room field, which showLanding and
 * navigateToLeagueTable set to null. The socket and change-notification listeners act only while
 * that field is non-null and its code matches. Name and visibility edits are applied to the view
 * first and reverted if the server update fails.
 */
package com.galdezo.goldenmanager.friends_league.join_room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.account.model.Account;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.dashboard.presenter.LeagueStatusInspector;
import com.galdezo.goldenmanager.data.account.repository.AccountDataRepository;
import com.galdezo.goldenmanager.data.account.repository.datastore.AccountDataStoreFactory;
import com.galdezo.goldenmanager.data.friends_league.entity.CreateRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.net.DifferentTimeZoneException;
import com.galdezo.goldenmanager.data.friends_league.net.RoomNoLongerAvailableException;
import com.galdezo.goldenmanager.data.friends_league.repository.FriendsLeagueRoomDataRepository;
import com.galdezo.goldenmanager.data.friends_league.repository.FriendsLeagueRoomRepository;
import com.galdezo.goldenmanager.data.friends_league.repository.datastore.FriendsLeagueRoomDataStoreFactory;
import com.galdezo.goldenmanager.domain.friends_league.interactors.CreateFriendsLeagueRoomUseCase;
import com.galdezo.goldenmanager.domain.friends_league.interactors.GetFriendsLeagueRoomsUseCase;
import com.galdezo.goldenmanager.domain.friends_league.interactors.JoinFriendsLeagueRoomUseCase;
import com.galdezo.goldenmanager.domain.friends_league.interactors.LeaveFriendsLeagueRoomUseCase;
import com.galdezo.goldenmanager.domain.friends_league.interactors.NotifyChangesFriendsLeagueRoomUseCase;
import com.galdezo.goldenmanager.domain.friends_league.interactors.UpdateFriendsLeagueRoomUseCase;
import com.galdezo.goldenmanager.domain.friends_league.model.RoomModel;
import com.galdezo.goldenmanager.friends_league.join_room.mapper.RoomMapper;
import com.galdezo.goldenmanager.friends_ranking.FriendsStatusInspector;
import com.galdezo.goldenmanager.kits.KitsViewModel;
import com.galdezo.goldenmanager.manager.SocketManager;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendsLeagueRoomPresenter {

  /**
   * Built in the constructor from the view's lifetime observable. Each room load asks it to
   * refresh kits with true, and the kits it emits are stored in the session.
   */
  private final KitsViewModel kitsViewModel;

  /**
   * Screen callbacks used by the presenter. getDestroyViewObservable ends every subscription made
   * here, so it must emit when the screen goes away, or streams keep calling a dead view.
   */
  public interface View {

    Observable<Void> getDestroyViewObservable();

    void showLanding();

    void showRoom();

    void showCommonErrorAlert();

    void showDifferentTimeZoneErrorMessage();

    void showRoomNotAvailableErrorMessage();

    void setExpirationTime(long expiration);
    void showCode(String code);

    void setLeagueSize(int size);

    void showLeagueName(String name);

    void showPrize(long prize);

    void setPlayers(List<RoomPlayer> players);

    void showLoading(String message);

    void navigateToJoinLeague(String code);

    void showLeagueTable();

    void navigateToRivalReport(long rivalId);

    void clearPlayers();

    void showLockedFeature(boolean animate);

    void animateUnlock();

    void showRoomExpired();

    void showEditModeLeaveConfirmation();

    void showLeaveConfirmationPopup();

    void showLeagueAsPublic();

    void showPublicLeagueConfirmation();

    void showLeagueAsPrivate();

    void showMakePublicConfirmationPopup();

    void showLeagueNameEditText();

    void hideLeagueNameEditText();

    void showEditMode();

    void hideEditMode();

    String getEditedLeagueName();

    void showInvalidLeagueNameError();

    void hideLeagueNameError();

    void showEmptyLeagueNameError();

    void showRoomCreatedAlert();

    void showAlreadyInALeagueMessage();
  }

  private View view;
  /**
   * Code received by onCodeReceived before the rooms load. onRoomsReceived consumes it once, and
   * processLeagueCode resets it to "" afterwards.
   */
  private String leagueCodePending;
  /**
   * Room currently on screen, or null while the landing screen or league table is shown.
   * Asynchronous callbacks check it before touching the room.
   */
  private Room room;
  /**
   * Last name known to be on the server. It is set when a room arrives and after a successful
   * rename, and it is used to restore the name on cancel or on a failed update.
   */
  private String currentLeagueName;
  /**
   * Set by onLeagueNameClick and cleared on accept or cancel. It only decides which leave
   * confirmation onLeaveRoomClick shows.
   */
  private boolean isInEditMode;

  public FriendsLeagueRoomPresenter(View view) {
    this.view = view;
    // Kit errors are swallowed by the empty error handler, so a failed kit download leaves the
    // session kits unchanged and shows nothing.
    kitsViewModel = new KitsViewModel(view.getDestroyViewObservable());
    kitsViewModel.teamKitsObservable()
            .takeUntil(view.getDestroyViewObservable())
            .subscribe(tKits -> BaseApplication.getInstance().getGoldenSession().setTeamKits(tKits), error -> {});
  }

  /**
   * When the feature is locked, the lock-seen flag is stored. A later rooms load or
   * onFriendsLeagueUnlocked then plays the unlock animation once instead of showing a room.
   */
  public void onViewReady() {
    FriendsStatusInspector friendsStatusInspector = new FriendsStatusInspector();
    if (friendsStatusInspector.isFriendsLeagueLocked()) {
      view.showLockedFeature(true);
      UserPrefs.getInstance(BaseApplication.getInstance()).setFriendsLeagueLockSeen(true);
    } else {
      view.showLoading("");
      requestExistingRooms();
    }
  }

  /**
   * Started from onRoomsReceived only on its plain branch, once per rooms load. Both filters read
   * room into a local first, because they run off the main thread and the null check and getCode
   * must use the same reference.
   */
  private void listenForChangesInRoom() {
    SocketManager.deletedRoom()
            .subscribeOn(Schedulers.computation())
            .filter((roomId) -> {
              Room shownRoom = room;
              return shownRoom != null && shownRoom.getCode().equals(roomId);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(view.getDestroyViewObservable())
            .subscribe(o -> onRoomDeleted());

    createNotifyChangesFriendsLeagueRoomUseCase().execute()
            .subscribeOn(Schedulers.computation())
            .filter((roomModel -> {
              Room shownRoom = room;
              return shownRoom != null && shownRoom.getCode().equals(roomModel.getCode());
            }))
            .map(RoomMapper::transform)
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(view.getDestroyViewObservable())
            .subscribe(this::onRoomReceived);
  }

  /**
   * Returns true after switching to the league table when the user already has a friends league,
   * so the caller knows the room screen was left.
   */
  public boolean onViewResumed() {
    if (new LeagueStatusInspector().hasFriendsLeague()) {
      navigateToLeagueTable();
      return true;
    }
    return false;
  }

  private void onRoomDeleted() {
    view.showRoomExpired();
  }

  public void onMakePublicClick() {
    view.showMakePublicConfirmationPopup();
  }

  /**
   * Optimistic update that needs a non-null room. The view and room become public before the
   * request, and the error handler flips both back to private. The filter and the null check drop
   * results that arrive after the room was cleared.
   */
  public void onConfirmMakePublic() {
    view.showLeagueAsPublic();
    view.showPublicLeagueConfirmation();
    room.setPublic(true);
    RoomModel roomModel = RoomMapper.reverseTransform(room);
    createUpdateFriendsLeagueUseCase(roomModel).execute()
            .subscribeOn(Schedulers.computation())
            .filter(ignore -> room != null)
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(view.getDestroyViewObservable())
            .subscribe(ignored -> {}, error -> {
              if (room == null) return;
              room.setPublic(false);
              view.showLeagueAsPrivate();
              view.showCommonErrorAlert();
            });
  }

  public void onLeaveRoomClick() {
    if (isInEditMode) {
      view.showEditModeLeaveConfirmation();
    } else {
      view.showLeaveConfirmationPopup();
    }
  }

  /**
   * Needs a shown room. On success the player list is cleared and the landing screen shown. On
   * failure the still-held room is redrawn before the generic error.
   */
  public void onConfirmLeaveRoom() {
    view.showLoading("");
    String globalAccountId = String.valueOf(BaseApplication.getInstance().getGoldenSession().getMyTeam().getGlobalAccountId());
    String roomId = room.getCode();
    LeaveFriendsLeagueRoomUseCase leaveRoomUseCase = newLeaveFriendsLeagueRoomUseCaseInstance(roomId, globalAccountId);
    leaveRoomUseCase.execute()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(view.getDestroyViewObservable())
            .subscribe(aVoid -> {
              view.clearPlayers();
              showLanding();
            }, throwable -> {
              showRoom(room);
              onError(throwable);
            });
  }

  /**
   * The third subscribe argument is the completion handler, so the room-created alert appears only
   * after the new room has been shown and the stream has finished.
   */
  public void onCreateLeagueClick(Context context) {
    view.showLoading("");

    newCreateFriendsLeagueRoomUseCaseInstance(getCreateRoomEntity(context)).execute()
            .subscribeOn(Schedulers.computation())
            .map(RoomMapper::transform)
            .doOnNext(this::updateUsersAndTeams)
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(view.getDestroyViewObservable())
            .subscribe(this::onRoomReceived, throwable -> {
                      showLanding();
                      onError(throwable);
                    }
                    , view::showRoomCreatedAlert);
  }

  /**
   * Builds the creation request from the session team's account id, the user's timezone and a
   * localized default league name that the user can later rename.
   */
  private CreateRoomEntity getCreateRoomEntity(Context context) {
    CreateRoomEntity createRoomEntity = new CreateRoomEntity();
    String globalAccountId = BaseApplication.getInstance().getGoldenSession().getMyTeam()
            .getGlobalAccountId();
    createRoomEntity.setAccountId(globalAccountId);
    createRoomEntity.setName(context.getString(R.string.dashboard_menu_friends_league));
    String timezone = BaseApplication.getInstance().getGoldenSession().getUser().getTimezone();
    createRoomEntity.setTimezone(timezone);
    return createRoomEntity;
  }

  public void onCodeReceived(String code) {
    leagueCodePending = code;
  }

  /**
   * An empty code falls back to the landing screen without a request. Join failures go to
   * onJoinError for specific messages.
   */
  public void onJoinLeagueCodeConfirmed(String leagueCode) {
    if (TextUtils.isEmpty(leagueCode)) {
      showLanding();
    } else {
      String globalAccountId =
              BaseApplication.getInstance().getGoldenSession().getMyTeam().getGlobalAccountId();
      String timezone = BaseApplication.getInstance().getGoldenSession().getUser().getTimezone();
      view.showLoading("");
      createJoinFriendsLeagueRoomUseCase(leagueCode, globalAccountId, timezone).execute()
              .subscribeOn(Schedulers.computation())
              .map(RoomMapper::transform)
              .doOnNext(this::updateUsersAndTeams)
              .observeOn(AndroidSchedulers.mainThread())
              .takeUntil(view.getDestroyViewObservable())
              .subscribe(this::onRoomReceived, this::onJoinError);
    }
  }

  /**
   * Every failure first returns to the landing screen. A timezone mismatch and a room that is gone
   * get their own messages, and any other error gets the generic alert.
   */
  final void onJoinError(Throwable throwable) {
    showLanding();
    if (throwable instanceof DifferentTimeZoneException) {
      view.showDifferentTimeZoneErrorMessage();
      Log.e("FriendsLeagueRoomPresen", "onError: ", throwable);
    } else if (throwable instanceof RoomNoLongerAvailableException) {
      view.showRoomNotAvailableErrorMessage();
      Log.e("FriendsLeagueRoomPresen", "onError: ", throwable);
    } else {
      onError(throwable);
    }
  }

  public void onJoinLeagueClick() {
    view.navigateToJoinLeague("");
  }

  public void onPlayerClick(RoomPlayer player) {
    view.navigateToRivalReport(player.getTeamId());
  }

  /**
   * Called only from onViewReady when the feature is not locked. The result is a list of rooms,
   * and onRoomsReceived decides what to show.
   */
  private void requestExistingRooms() {
    String globalAccountId =
            String.valueOf(BaseApplication.getInstance().getGoldenSession().getMyTeam().getGlobalAccountId());
    getFriendsLeagueRoomsUseCaseInstance(globalAccountId).execute()
            .subscribeOn(Schedulers.computation())
            .map(RoomMapper::transform)
            .doOnNext(this::updateUsersAndTeams)
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(view.getDestroyViewObservable())
            .subscribe(this::onRoomsReceived, throwable -> {
                      showLanding();
                      onError(throwable);
                    }
            );
  }

  /**
   * Order of priority: a pending code wins, then the lock-seen flag, which plays the unlock
   * animation without showing a room. Otherwise the first room, or the landing screen when there
   * is none, is shown and listening starts. The flag is cleared on every branch, so the animation
   * plays once: locked on one visit, unlocked on the next, one animation, then normal loads.
   */
  final void onRoomsReceived(List<Room> rooms) {
    if (!TextUtils.isEmpty(leagueCodePending)) {
      processLeagueCode(rooms);
    } else if (UserPrefs.getInstance(BaseApplication.getInstance()).isFriendsLeagueLockSeen()) {
      onFeatureUnlock();
    } else {
      if (rooms.isEmpty()) {
        showLanding();
      } else {
        onRoomReceived(rooms.get(0));
      }

      listenForChangesInRoom();
    }

    UserPrefs.getInstance(BaseApplication.getInstance()).setFriendsLeagueLockSeen(false);
  }

  /**
   * With no room, it opens the join screen with the pending code. If the user already has a room,
   * that room is shown with an already-in-a-league message instead of joining. The code is then
   * cleared so it is handled once.
   */
  private void processLeagueCode(List<Room> rooms) {
    if (rooms.isEmpty()) {
      view.navigateToJoinLeague(leagueCodePending);
    } else {
      onRoomReceived(rooms.get(0));
      view.showAlreadyInALeagueMessage();
    }

    leagueCodePending = "";
  }

  private void onFeatureUnlock() {
    view.showLockedFeature(false);
    view.animateUnlock();
  }

  /**
   * Also receives change notifications from the listener, so a pushed update replaces the held
   * room and resets currentLeagueName to the server's name.
   */
  final void onRoomReceived(Room room) {
    currentLeagueName = room.getName();
    this.room = room;
    showRoom(room);
  }

  /**
   * Only redraws the view from the given room and leaves the room field untouched, which is why
   * the leave-failure path can reuse it.
   */
  private void showRoom(Room room) {
    view.setExpirationTime(room.getExpiration());
    view.showCode(room.getCode());
    view.setLeagueSize(room.getMaxSlots());
    view.showLeagueName(room.getName());
    view.showPrize(room.getPrize());
    view.setPlayers(room.getPlayers());

    if (room.isPublic()) {
      view.showLeagueAsPublic();
    } else {
      view.showLeagueAsPrivate();
    }

    view.showRoom();
  }

  /**
   * Registers every player of every room in the session, then triggers a single kit refresh for
   * the whole batch.
   */
  private void updateUsersAndTeams(List<Room> rooms) {
    for (Room room : rooms) {
      updateUsersAndTeams(room);
    }
    kitsViewModel.getTeamKits(BaseApplication.getInstance(), true);
  }

  /**
   * Each player's account must be non-null. Users and teams are collected in player order and
   * added to the session in two calls.
   */
  private void updateUsersAndTeams(Room room) {
    ArrayList<User> users = new ArrayList<>();
    ArrayList<Team> teams = new ArrayList<>();
    for (RoomPlayer player : room.getPlayers()) {
      Account account = player.getAccount();
      users.add(account.getUser());
      teams.add(account.getTeam());
    }

    GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
    goldenSession.addUsers(users);
    goldenSession.addTeams(teams);
  }

  private void onError(Throwable throwable) {
    view.showCommonErrorAlert();
    Log.e("FriendsLeagueRoomPresen", "onError: ", throwable);
  }

  private GetFriendsLeagueRoomsUseCase getFriendsLeagueRoomsUseCaseInstance(String globalAccountId) {
    FriendsLeagueRoomRepository repository = createRoomRepository();
    return new GetFriendsLeagueRoomsUseCase(repository, globalAccountId);
  }

  private LeaveFriendsLeagueRoomUseCase newLeaveFriendsLeagueRoomUseCaseInstance(String roomId,
                                                                                 String globalAccountId) {
    FriendsLeagueRoomRepository repository = createRoomRepository();
    return new LeaveFriendsLeagueRoomUseCase(repository, roomId, globalAccountId);
  }

  private CreateFriendsLeagueRoomUseCase newCreateFriendsLeagueRoomUseCaseInstance(
          CreateRoomEntity createRoomEntity) {
    FriendsLeagueRoomRepository repository = createRoomRepository();
    return new CreateFriendsLeagueRoomUseCase(repository, createRoomEntity);
  }

  private JoinFriendsLeagueRoomUseCase createJoinFriendsLeagueRoomUseCase(String leagueCode,
                                                                          String globalAccountId,
                                                                          String timezone) {
    FriendsLeagueRoomRepository repository = createRoomRepository();
    return new JoinFriendsLeagueRoomUseCase(repository, leagueCode, globalAccountId, timezone);
  }

  public UpdateFriendsLeagueRoomUseCase createUpdateFriendsLeagueUseCase(RoomModel roomModel) {
    FriendsLeagueRoomRepository repository = createRoomRepository();
    return new UpdateFriendsLeagueRoomUseCase(repository, roomModel);
  }

  public NotifyChangesFriendsLeagueRoomUseCase createNotifyChangesFriendsLeagueRoomUseCase() {
    FriendsLeagueRoomRepository repository = createRoomRepository();
    return new NotifyChangesFriendsLeagueRoomUseCase(repository);
  }

  /**
   * A new repository is made for each use case. Its revalidation stream from SocketManager is
   * limited to the view's lifetime.
   */
  private FriendsLeagueRoomRepository createRoomRepository() {
    FriendsLeagueRoomDataStoreFactory dataStoreFactory =
            new FriendsLeagueRoomDataStoreFactory(BaseApplication.getInstance(),
                    false, !"pro".equals("pro"));

    AccountDataRepository accountRepository =
            new AccountDataRepository(new AccountDataStoreFactory(BaseApplication.getInstance(),
                    false, !"pro".equals("pro")));

    return new FriendsLeagueRoomDataRepository(dataStoreFactory, accountRepository,
            SocketManager.getRevalidateRoomObservable()
                    .takeUntil(view.getDestroyViewObservable()));
  }

  /**
   * Restores the last confirmed name, not the text being edited, and leaves edit mode.
   */
  public void onCancelEditModeClicked() {
    view.showLeagueName(currentLeagueName);
    view.hideEditMode();
    view.hideLeagueNameEditText();
    view.hideLeagueNameError();
    isInEditMode = false;
  }

  /**
   * Does nothing when the text is empty or fails the name check, because the text watcher already
   * showed the error. On a valid name, edit mode closes and the rename is applied optimistically.
   * currentLeagueName keeps the old name until success, so a failure can revert: renaming "Sunday
   * Cup" to "Cup 2" and failing shows "Sunday Cup" again.
   */
  public void onAcceptEditModeClicked() {
    String editedLeagueName = view.getEditedLeagueName();
    // Allows one or more digits, ASCII letters, characters from U+00C0 to U+1FFF or U+2C00 to
    // U+D7FF, periods, whitespace and apostrophes. For example, "Liga O'Neil" passes and "Cup!"
    // fails on the "!".
    if (!TextUtils.isEmpty(editedLeagueName) && editedLeagueName.matches("^[0-9A-Za-z\\u00C0-\\u1FFF\\u2C00-\\uD7FF\\.\\s\\']+$")) {
      view.showLeagueName(editedLeagueName);
      view.hideEditMode();
      view.hideLeagueNameEditText();
      view.hideLeagueNameError();
      isInEditMode = false;
      room.setName(editedLeagueName);

      RoomModel roomModel = RoomMapper.reverseTransform(room);
      createUpdateFriendsLeagueUseCase(roomModel).execute()
              .subscribeOn(Schedulers.computation())
              .filter(ignore -> room != null)
              .observeOn(AndroidSchedulers.mainThread())
              .takeUntil(view.getDestroyViewObservable())
              .subscribe(ignored -> currentLeagueName = room.getName(), error -> {
                if (room == null) return;
                room.setName(currentLeagueName);
                view.showLeagueName(currentLeagueName);
                view.showCommonErrorAlert();
              });
    }
  }

  public void onLeagueNameClick() {
    view.showEditMode();
    view.showLeagueNameEditText();
    isInEditMode = true;
  }

  /**
   * Live validation with the same pattern as onAcceptEditModeClicked. Emptiness is checked first,
   * so an empty field gets the empty-name error rather than the invalid one.
   */
  public void onLeagueNameTextChanged(String leagueName) {
    if (TextUtils.isEmpty(leagueName)) {
      view.showEmptyLeagueNameError();
    } else if (!leagueName.matches("^[0-9A-Za-z\\u00C0-\\u1FFF\\u2C00-\\uD7FF\\.\\s\\']+$")) {
      view.showInvalidLeagueNameError();
    } else {
      view.hideLeagueNameError();
    }
  }

  /**
   * Reacts only to league revalidations, and only leaves the room screen once the user actually
   * has a friends league.
   */
  public void onCompetitionRevalidated(GlobalHelper.RevalidateModelType modelType) {
    if (modelType == GlobalHelper.RevalidateModelType.LEAGUE && new LeagueStatusInspector().hasFriendsLeague()) {
      navigateToLeagueTable();
    }
  }

  /**
   * Clearing room makes the listener filters and pending update callbacks ignore later results for
   * the old room.
   */
  private void navigateToLeagueTable() {
    view.hideEditMode();
    view.showLeagueTable();
    room = null;
  }

  public void onRoomExpired() {

  }

  /**
   * After the expired-room notice is accepted, the presenter drops the room and shows the landing
   * screen.
   */
  public void onAcceptRoomExpired() {
    showLanding();
  }

  /**
   * room is cleared before the view changes, so callbacks already in flight see no room.
   */
  private void showLanding() {
    room = null;
    view.showLanding();
  }

  /**
   * A null activity does nothing, and a room must be shown. The shared text puts the room code, an
   * arrow and the share link into the localized invite message, sent through a system chooser.
   */
  public void onInviteClick(Activity activity) {
    if (activity != null) {
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      String link = room.getCode() + " \u2192 " + getShareLink();
      sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.friends_league_invite_message, link));
      sendIntent.setType("text/plain");
      CharSequence textTitle = activity.getString(R.string.friends_league_room_invite);
      activity.startActivity(Intent.createChooser(sendIntent, textTitle));
    }
  }

  // Falls back to a generated invite link when the room has none.
  private String getShareLink() {
    String link = room.getShareLink();
    if (TextUtils.isEmpty(link)) {
      // The room code is the last query parameter, so the fallback link always carries the code of
      // the room being shared.
      link = "https://invite-link.example/APP_ID?" +
              "af_channel=friends_league&pid=user_invite&c=Self_reference&af_dp" +
              "=goldenmanager://friendsleague&af_web_dp=http://www.game-site.example&code=" + room.getCode();
    }
    return link;
  }

  /**
   * Acts only if the lock was seen while locked. The flag is cleared before animating so the next
   * rooms load does not animate again.
   */
  public void onFriendsLeagueUnlocked() {
    if (UserPrefs.getInstance(BaseApplication.getInstance()).isFriendsLeagueLockSeen()) {
      UserPrefs.getInstance(BaseApplication.getInstance()).setFriendsLeagueLockSeen(false);
      onFeatureUnlock();
    }
  }
}

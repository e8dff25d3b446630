/*
 * Drives the screen for one auction. The constructor picks a starting State from the bundle and
 * publishes it on a replaying subject that views observe; when the user is not participating it
 * also publishes an EnterBidMode. Server calls join the auction, fetch participant users not yet
 * known, and fetch purchase history, which is reduced by star type into limit checks paired with a
 * player list. Joining announces the auction id on a static stream shared by every instance. The
 * achievement update methods store new achievements and, once the matching one is active, switch
 * the state to NOT_PARTICIPATING.
 */
package com.galdezo.goldenmanager.market;

import com.crashlytics.android.Crashlytics;
import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerPurchase;
import com.galdezo.goldenmanager.model.pojos.user.Feature;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.request.market.BidForJoinAuctionRequest;
import com.galdezo.goldenmanager.model.request.market.JoinAuctionRequest;
import com.galdezo.goldenmanager.model.response.market.BidResponse;
import com.galdezo.goldenmanager.model.response.market.PlayerPurchaseResponse;
import com.galdezo.goldenmanager.model.response.user.UsersResponse;
import com.galdezo.goldenmanager.util.RequestManager;
import com.galdezo.goldenmanager.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class AuctionViewModel extends BaseViewModel {

  public enum State {
    PARTICIPATING,
    NOT_PARTICIPATING,
    LIMIT_BID_BRONZE,
    LIMIT_BID_SILVER,
    ERROR
  }

  public enum EnterBidMode {
    INGOTS_ONLY,
    VIDEOS_INGOTS
  }

  /**
   * Static, so every instance emits on the same stream and any subscriber hears joins made from
   * any auction screen; a PublishSubject gives late subscribers nothing already emitted.
   */
  private static PublishSubject<Long> auctionJoinedSubject = PublishSubject.create();

  /**
   * A BehaviorSubject replays the latest State, so a view that subscribes after the constructor
   * still receives the initial state.
   */
  public final BehaviorSubject<State> stateSubject = BehaviorSubject.create();

  /**
   * A PublishSubject, so only subscribers present when a map is emitted receive it.
   */
  private final PublishSubject<HashMap<Long, User>> usersSubject = PublishSubject.create();

  private final BehaviorSubject<EnterBidMode> enterBidModeSubject = BehaviorSubject.create();

  private Auction currentAuction;

  public AuctionViewModel(AuctionBundle auctionBundle) {
    // Must be assigned before initState, because the NOT_PARTICIPATING branch reads the ending
    // time from currentAuction.
    this.currentAuction = auctionBundle.getAuction();
    initState(auctionBundle);
  }

  // region Observables

  public Observable<HashMap<Long, User>> getUsersObservable() {
    return usersSubject.asObservable();
  }

  public Observable<State> getStateObservable() {
    return stateSubject.asObservable();
  }

  public static Observable<Long> auctionJoined() {
    return auctionJoinedSubject.asObservable();
  }

  public Observable<EnterBidMode> getEnterBidMode() {
    return enterBidModeSubject.asObservable();
  }

  // endregion

  // region Init methods

  public void initState(AuctionBundle auctionBundle) {
    // The checks run in order and the first match wins: the bronze limit, then the silver limit,
    // then participation. Only the last branch also sets the enter bid mode.
    if (notEnoughBronzes(auctionBundle)) {
      stateSubject.onNext(State.LIMIT_BID_BRONZE);
    } else if (notEnoughSilvers(auctionBundle)) {
      stateSubject.onNext(State.LIMIT_BID_SILVER);
    } else if (auctionBundle.isParticipating()) {
      stateSubject.onNext(State.PARTICIPATING);
    } else {
      changeToNotParticipatingState();
    }
  }

  private void changeToNotParticipatingState() {
    stateSubject.onNext(State.NOT_PARTICIPATING);
    initEnterBidMode();
  }

  private void initEnterBidMode() {
    // The threshold is in milliseconds, so 90000 is ninety seconds: 120000 ms left gives
    // VIDEOS_INGOTS, while exactly 90000 gives INGOTS_ONLY.
    boolean moreThanMinuteAndHalf = getAuctionTimeDifference(currentAuction.getEndingTime()) > 90000;
    if (moreThanMinuteAndHalf) {
      enterBidModeSubject.onNext(EnterBidMode.VIDEOS_INGOTS);
    } else {
      enterBidModeSubject.onNext(EnterBidMode.INGOTS_ONLY);
    }
  }

  /**
   * Check if bidding is limited because the auctioned player is bronze
   *
   * @param auctionBundle, the auction data
   * @return true, if the player is bronze and the bronze hiring achievement isn't active
   */
  private boolean notEnoughBronzes(AuctionBundle auctionBundle) {
    boolean achievementPassed = FeatureManager.isAchievementActive("hire_bronze_players");
    boolean limitingBid = auctionBundle.getPlayer().getStarType() == 2;
    return !achievementPassed && limitingBid;
  }

  /**
   * Check if bidding is limited because the auctioned player is silver
   *
   * @param auctionBundle, the auction data
   * @return true, if the player is silver and the silver hiring achievement isn't active
   */
  private boolean notEnoughSilvers(AuctionBundle auctionBundle) {
    boolean achievementPassed = FeatureManager.isAchievementActive("hire_silver_players");
    boolean limitingBid = auctionBundle.getPlayer().getStarType() == 3;
    return !achievementPassed && limitingBid;
  }

  // endregion

  // region Server requests

  public Observable<BidResponse> joinAuction(boolean joinedForFree) {
    // Stays empty for a paid join; a free join sends the id held in VideoManager.videoLastId.
    String lastId = "";

    if (joinedForFree) {
      lastId = VideoManager.videoLastId;
    }

    // Captured before the request so that doOnNext can emit this id for each response.
    final long auctionId = currentAuction.getId();

    return RequestManager.performRequest(null, new JoinAuctionRequest(
        new BidForJoinAuctionRequest(
            currentAuction.getId(), joinedForFree, lastId)), 1120060415)
        .map(o -> (BidResponse) o)
        .doOnNext(bidResponse -> auctionJoinedSubject.onNext(auctionId));
  }

  public void updateAuctionUsers(HashMap<Long, User> actualUsers, ArrayList<Long> auctionParticipants) {
    // Only ids missing from actualUsers are requested, and the request is skipped when none
    // remain. For participants [1, 2, 3] with 1 and 2 known, it requests ["3"]. When all are
    // known, the filter leaves the stream empty and defaultIfEmpty emits an empty map instead.
    Observable<HashMap<Long, User>> observable = Observable.from(auctionParticipants)
        .filter(userId -> !actualUsers.containsKey(userId))
        .toList()
        .map(this::parseLongUserIdsToString)
        .filter(ids -> ids.size() > 0)
        .flatMap(this::requestUsers)
        .map(this::parseUserList)
        .defaultIfEmpty(new HashMap<>());

    // An error is logged and not passed on, so usersSubject stays open for later calls.
    observable.subscribe(usersSubject::onNext, Crashlytics::logException);
  }

  final List<String> parseLongUserIdsToString(List<Long> userIds) {
    ArrayList<String> userIdsParsed = new ArrayList<>();
    for (Long userId : userIds) {
      userIdsParsed.add(String.valueOf(userId));
    }
    return userIdsParsed;
  }

  public HashMap<Long, User> parseUserList(ArrayList<User> userArrayList) {
    HashMap<Long, User> userList = new HashMap<>();
    for (User user : userArrayList) {
      // Keyed by user id; a repeated id keeps the last user in the list.
      userList.put(user.getId(), user);
    }
    return userList;
  }

  public Observable<ArrayList<User>> requestUsers(List<String> userIds) {
    HashMap<String, List<String>> map = new HashMap<>();
    // The ids are sent as a list under the single key "ids[]".
    map.put("ids[]", userIds);

    return RequestManager.performRequest(map, null, 1123060415)
        .map(response -> ((UsersResponse) response).getUsers());
  }

  // endregion

  // region Achievements

  public Observable<Pair<List<Player>, Boolean>> getSilverLimitInfo() {
    Observable<PlayerPurchaseResponse> historyResponse = requestAuctionsHistory();

    // Both branches subscribe to historyResponse, and zip pairs their first emissions as (players,
    // check).
    Observable<Boolean> checkSilverLimit = historyResponse.flatMap(this::passesSilverLimitations);

    Observable<List<Player>> bronzePlayers = historyResponse
        .flatMap(response -> parseBoughtPlayersOfAStar(1, response.getPlayers(), response.getPlayerPurchases()))
        .doOnNext(Collections::reverse);

    return Observable.zip(checkSilverLimit, bronzePlayers, (check, players) -> new Pair<>(players, check));
  }

  final Observable<Boolean> passesSilverLimitations(PlayerPurchaseResponse response) {
    // Each filter drops the list when the test fails, so the first failure ends the chain empty
    // and defaultIfEmpty yields true. Any star type 3 purchase gives true; otherwise any star type
    // 2 gives true. With neither, star type 1 purchases decide: two of them give false, while
    // three or more give true.
    return parseBoughtPlayersOfAStar(3, response.getPlayers(), response.getPlayerPurchases())
        .filter(List::isEmpty)
        .flatMap(list -> parseBoughtPlayersOfAStar(2, response.getPlayers(), response.getPlayerPurchases()))
        .filter(List::isEmpty)
        .flatMap(list -> parseBoughtPlayersOfAStar(1, response.getPlayers(), response.getPlayerPurchases()))
        .filter(list -> list.isEmpty() || list.size() < 3)
        .map(list -> false)
        .defaultIfEmpty(true);
  }

  public Observable<Pair<List<Player>, Boolean>> getGoldenLimitInfo() {
    Observable<PlayerPurchaseResponse> historyResponse = requestAuctionsHistory();

    Observable<Boolean> checkgoldenLimit = historyResponse.flatMap(this::passesGoldenLimitations);

    Observable<List<Player>> silverPlayers = historyResponse
        .flatMap(response -> parseBoughtPlayersOfAStar(2, response.getPlayers(), response.getPlayerPurchases()))
        .doOnNext(Collections::reverse);

    return Observable.zip(checkgoldenLimit, silverPlayers, (check, players) -> new Pair<>(players, check));
  }

  final Observable<Boolean> passesGoldenLimitations(PlayerPurchaseResponse response) {
    // Same scheme with one step fewer: any star type 3 purchase gives true. Otherwise one star
    // type 2 purchase gives false, while two or more give true.
    return parseBoughtPlayersOfAStar(3, response.getPlayers(), response.getPlayerPurchases())
        .filter(List::isEmpty)
        .flatMap(list -> parseBoughtPlayersOfAStar(2, response.getPlayers(), response.getPlayerPurchases()))
        .filter(list -> list.isEmpty() || list.size() < 2)
        .map(list -> false)
        .defaultIfEmpty(true);
  }

  private Observable<List<Player>> parseBoughtPlayersOfAStar(long starType, List<Player> players, ArrayList<PlayerPurchase> playerPurchases) {
    // Purchases whose action is "sell_player", in any letter case, are skipped. Each remaining
    // purchase maps to its player if that player has the given star type, and null otherwise. The
    // nulls are then dropped, and toList emits one list, which may be empty.
    return Observable.from(playerPurchases)
        .filter(playerPurchase -> !"sell_player".equalsIgnoreCase(playerPurchase.getAction()))
        .flatMap(playerPurchase -> getPlayerOfAStar(starType, playerPurchase.getPlayerId(), players))
        .filter(player -> player != null)
        .toList();
  }

  private Observable<Player> getPlayerOfAStar(long starType, long playerId, List<Player> players) {
    // Emits every player in the list with this id and star type, or a single null when none match.
    return Observable.from(players)
        .filter(player -> playerId == player.getId() && player.getStarType() == starType)
        .defaultIfEmpty(null);
  }

  public Observable<PlayerPurchaseResponse> requestAuctionsHistory() {
    return RequestManager.performRequest(null, null, 1124060415)
        .map(object -> (PlayerPurchaseResponse) object);
  }

  /**
   * Update the achievements and leave the bronze limit once it's active
   *
   * @param newAchievements achievements to update
   */
  public void updateBronzeLimitBidStatus(ArrayList<Feature> newAchievements) {
    // The achievements are stored before the check so that it sees the new ones. If the
    // achievement is still inactive, the state is left as it is.
    FeatureManager.setAchievements(newAchievements);
    if (FeatureManager.isAchievementActive("hire_bronze_players")) {
      changeToNotParticipatingState();
    }
  }

  /**
   * Update the achievements and leave the silver limit once it's active
   *
   * @param newAchievements achievements to update
   */
  public void updateSilverLimitBidStatus(ArrayList<Feature> newAchievements) {
    FeatureManager.setAchievements(newAchievements);
    if (FeatureManager.isAchievementActive("hire_silver_players")) {
      changeToNotParticipatingState();
    }
  }

  // endregion

  public long getAuctionTimeDifference(String auctionEndingTime) {
    SimpleDateFormat sdf = Utils.getStandardDateFormatter();

    Date auctionDate = null;
    try {
      auctionDate = sdf.parse(auctionEndingTime);
    } catch (ParseException e) {
      Crashlytics.logException(e);
    }
    Date serverTime = new Date(BaseApplication.getInstance().getServerTime());

    // The absolute value is taken, so the result is the distance in milliseconds from server time
    // to the ending time, whether the ending is ahead or already past.
    return Math.abs(auctionDate.getTime() - serverTime.getTime());
  }

  public int joinAuctionMessage(GoldenSession goldenSession, AuctionBundle auctionBundle, boolean joinForFree) {
    // Returns a string resource id for the first check that fails, in this order: finished
    // auction, ingots, money, full squad. It returns -1 when all checks pass. A free join skips
    // the ingot check, so zero ingots can still reach the money check.
    if (auctionBundle.getAuction().isFinished()) {
      return R.string.popups_market_bid_not_found;
    } else {
      Wallet wallet = goldenSession.getWallet();
      if (!joinForFree && wallet.getAvailableIngots() == 0) {
        return R.string.popups_ingots_not_enough_ingots_html;
      } else {
        long playerPrice = auctionBundle.getPlayer().getSalePrice();

        // The money check compares against the player's sale price; being exactly equal passes.
        if (wallet.getAvailableMoney() < playerPrice) {
          return R.string.popups_money_not_enough_money_html;
        } else {
          if (isFullSquad()) {
            return R.string.popups_market_full_squad_html;
          } else {
            return -1;
          }
        }
      }
    }
  }

  public boolean isFullSquad() {

    // Reads the squad from the application's session, not from a session passed in by the caller.
    Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();

    int starterTeamSquadSize = squad.getStarterTeamPlayerIds().size();
    int substituteSquadSize = squad.getSubstituteTeamPlayerIds().size();
    int nonPickedSquadSize = squad.getNonPickedTeamPlayerIds().size();

    int total = starterTeamSquadSize + substituteSquadSize + nonPickedSquadSize;

    // The squad counts as full only when the starter, substitute and non-picked id lists sum to
    // exactly 25.
    return total == 25;
  }

}

/*
 * Loads and updates the user's squad through RequestManager and relays squad and match events
 * through static RxJava subjects. updateUserSquad fetches the squad, stores it in the session,
 * builds an "ids[]" parameter map from its team player ids, fetches those players and merges them
 * into the session maps before regenerating the lineup. requestUpdateSquad sends a squad change
 * and reports either the request's squad or the error on separate subjects. Because the subjects
 * are static, every instance and every subscriber shares the same event streams.
 */
package com.galdezo.goldenmanager.lineup.viewmodel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.request.lineup.SquadRequest;
import com.galdezo.goldenmanager.model.response.lineup.SquadResponse;
import com.galdezo.goldenmanager.model.response.user.TeamPlayersResponse;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class SquadViewModel extends BaseViewModel {

    /**
     * PublishSubjects replay nothing, so a subscriber only sees events emitted after it
     * subscribes.
     */
    private static PublishSubject<Void> multiplayerMatchFinishedSubject = PublishSubject.create();
    private static PublishSubject<Void> tourMatchFinishedSubject = PublishSubject.create();

    private static PublishSubject<Squad> updateSquadSubject = PublishSubject.create();
    private static PublishSubject<Throwable> onSquadErrorSubject = PublishSubject.create();
    private static PublishSubject<Void> updateSquadInFormationsSubject = PublishSubject.create();

    /**
     * On success the emitted squad is the one taken from the request, not from the response, whose
     * content is ignored.
     */
    public static void requestUpdateSquad(SquadRequest squadRequest) {
        Observable<?> updateSquadObservable = RequestManager.performRequest(null, squadRequest, 1127060415);

        updateSquadObservable
                .subscribeOn(Schedulers.computation())
                .subscribe(o -> updateSquadSubject.onNext(squadRequest.getSquad()), onSquadErrorSubject::onNext);
    }

    public Observable<Void> updateUserSquad() {

        // Reads the current session squad id, so the session must already hold a squad before this
        // is called.
        long userSquadId = BaseApplication.getInstance().getGoldenSession().getSquad().getId();

        // setSquad runs before the player lookup, so the session squad is replaced even if the
        // later player request fails.
        return requestSquad(userSquadId)
                .doOnNext(squad -> BaseApplication.getInstance().getGoldenSession().setSquad(squad))
                .flatMap(this::getTeamPlayersIds)
                .flatMap(this::requestTeamPlayers)
                .flatMap(teamPlayersResponse -> {
                    savePlayers(teamPlayersResponse);
                    return null;
                });
    }

    private Observable<Squad> requestSquad(long squadId) {
        return RequestManager.performRequest(null, String.valueOf(squadId), 1120070415)
                .map(response -> (SquadResponse) response)
                .map(SquadResponse::getSquad);
    }

    /**
     * For a squad with player ids 3 and 7 this emits one map {"ids[]": ["3", "7"]}; toList emits
     * once after all ids, giving an empty list if there are none.
     */
    final Observable<Map<String, List<String>>> getTeamPlayersIds(Squad squad) {

        return Observable.from(GMUtils.getSquadTeamPlayerIds(squad))
                .map(String::valueOf)
                .toList()
                .map(playerIds -> {
                    Map<String, List<String>> parameters = new HashMap<>();
                    parameters.put("ids[]", playerIds);
                    return parameters;
                });
    }

    final Observable<TeamPlayersResponse> requestTeamPlayers(Map<String, List<String>> parameters) {
        return RequestManager.performRequest(parameters, null, 1121070415)
                .subscribeOn(Schedulers.computation())
                .map(response -> (TeamPlayersResponse) response);
    }

    private void savePlayers(TeamPlayersResponse teamPlayersResponse) {
        ArrayList<TeamPlayer> teamPlayers = teamPlayersResponse.getTeamPlayers();
        ArrayList<Player> players = teamPlayersResponse.getPlayers();

        // If either list is empty, nothing in the session changes and the lineup is not
        // regenerated.
        if (!teamPlayers.isEmpty() && !players.isEmpty()) {
            BaseApplication application = BaseApplication.getInstance();
            HashMap<Long, TeamPlayer> teamPlayersMap = application.getGoldenSession().getTeamPlayers();
            HashMap<Long, Player> playersMap = application.getGoldenSession().getPlayers();

            // put overwrites entries with the same id, so refetched players replace older copies
            // while players not in the response stay in the map.
            for (TeamPlayer teamPlayer : teamPlayers) {
                teamPlayersMap.put(teamPlayer.getId(), teamPlayer);
            }
            application.getGoldenSession().setTeamPlayers(teamPlayersMap);

            for (Player player : players) {
                playersMap.put(player.getId(), player);
            }
            application.getGoldenSession().setPlayers(playersMap);

            // Runs after both maps are stored back in the session, so lineup generation sees the
            // merged players.
            application.generateLineup();
        }
    }

    public static Observable<Squad> getUpdateSquadObservable() {
        return updateSquadSubject.asObservable();
    }

    public static Observable<Throwable> getSquadErrorObservable() {
        return onSquadErrorSubject.asObservable();
    }

    /**
     * Emits null as a bare signal to subscribers of the formations stream.
     */
    public static void updateSquadInFormations() {
        updateSquadInFormationsSubject.onNext(null);
    }

    public static Observable<Void> getUpdateSquadInFormationsObservable() {
        return updateSquadInFormationsSubject.asObservable();
    }

    /**
     * Although an instance method, it writes to the static subject, so subscribers obtained from
     * any instance receive it.
     */
    public void multiplayerMatchFinished() {
        multiplayerMatchFinishedSubject.onNext(null);
    }

    public Observable<Void> multiplayerMatchFinishedAsObservable() {
        return multiplayerMatchFinishedSubject.asObservable();
    }

    public static void tourMatchFinished() {
        tourMatchFinishedSubject.onNext(null);
    }

    public static Observable<Void> tourMatchFinishedAsObservable() {
        return tourMatchFinishedSubject.asObservable();
    }
}

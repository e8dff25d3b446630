/*
 * Fetches and caches player updates when the player_updates feature flip is on, then signals
 * through a shared subject. sendFeatureEvents checks the flip. getPlayerChanges either signals at
 * once when the changes are already cached, or requests the update list and passes it to
 * loadPlayers. loadPlayers requests the players named in those updates, hands both lists to the
 * cache, then signals. Both requests run on the computation scheduler. A failure at either step is
 * logged and nothing is emitted.
 */
package com.galdezo.goldenmanager.feature;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.model.response.match.PlayersResponse;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdateResponse;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdatesResponse;
import com.galdezo.goldenmanager.player_replacements.PlayerChangesImpl;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Requests data for the active features
 */

public class FeaturesViewModel extends BaseViewModel {

    /**
     * A BehaviorSubject replays its latest emission, so a view that subscribes after loading
     * finishes is still notified. The value is always null because the type is Void.
     */
    public static final BehaviorSubject<Void> playerUpdatesSubject = BehaviorSubject.create();

    public FeaturesViewModel() {
    }

    /**
     * Get player changes if the feature is enabled
     */
    public void sendFeatureEvents() {
        if (FeatureManager.isFeatureFlipActive("player_updates")) {
            getPlayerChanges();
        }
    }

    /**
     * Call service to get the player changes
     */
    private void getPlayerChanges() {
        // With a cache present, the network is skipped and subscribers are only notified.
        if (!PlayerChangesImpl.playerChanges.isCached()) {
            // request id of the player updates service
            RequestManager.performRequest(null, null, 182923025)
                          .map(response -> ((PlayerUpdatesResponse) response).getPlayerUpdates())
                          .subscribeOn(Schedulers.computation())
                          .subscribe(playerUpdateResponses -> loadPlayers(playerUpdateResponses), throwable -> logError(throwable));
        } else {
            playerUpdatesSubject.onNext(null);
        }
    }

    /**
     * Call service to get the players of the updates and cache
     */
    final void loadPlayers(ArrayList<PlayerUpdateResponse> playerUpdates) {
        // Puts updates of type player_replacement (matched without regard to case) first.
        // Comparing o2 before o1 reverses the usual false-before-true order. The sort is stable,
        // so all other updates keep their relative order.
        Collections.sort(playerUpdates, (o1, o2) -> Boolean.compare(o2.getType().equalsIgnoreCase("player_replacement"), o1.getType().equalsIgnoreCase("player_replacement")));
        List<String> ids = new ArrayList<>();
        for (PlayerUpdateResponse playerUpdate : playerUpdates) {
            // Each update adds two ids, the new one then the old one, so three updates give six
            // ids. Duplicates are kept.
            ids.add(String.valueOf(playerUpdate.getNewPlayerId()));
            ids.add(String.valueOf(playerUpdate.getOldPlayerId()));
        }

        Map<String, List<String>> params = new HashMap<>();
        params.put("ids[]", ids);

        // request id of the multiple players service
        RequestManager.performRequest(params, null, 1154060415)
                      .map(response -> ((PlayersResponse) response).getPlayers())
                      .map(players -> {
                          // The player list is cast to a raw ArrayList to fit the cache method's
                          // parameter.
                          PlayerChangesImpl.cachePlayerChanges(playerUpdates, (ArrayList) players);
                          // The null result is only a placeholder. What matters is that the
                          // subscriber below then emits on the subject.
                          return null;
                      }).subscribeOn(Schedulers.computation())
                      .subscribe(response -> playerUpdatesSubject.onNext(null), throwable -> logError(throwable));
    }
}

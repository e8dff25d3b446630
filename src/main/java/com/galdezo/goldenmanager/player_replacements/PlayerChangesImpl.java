/*
 * Fetches player updates, then the players they reference, and caches the combined result in a
 * static bundle shared by every instance. getPlayerChanges answers straight from the bundle once
 * it is cached; otherwise it registers the bus and starts a task with request type 182923025. The
 * bus handler takes that result: an empty update list marks the bundle cached and reports success,
 * while a non-empty one goes to loadPlayers, which requests the players by id with request type
 * 1154060415 and attaches the updates as a side-loaded object. When that second response arrives,
 * cachePlayerChanges fills the bundle and the stored callback receives it. Errors from either
 * request go to the callback's error method.
 */
package com.galdezo.goldenmanager.player_replacements;

import android.content.Context;

import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.base.Contextualized;
import com.galdezo.goldenmanager.model.BusImpl;
import com.galdezo.goldenmanager.model.bundle.PlayerChangesBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.response.match.PlayersResponse;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdateResponse;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdatesResponse;
import com.galdezo.goldenmanager.task.GenericTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerChangesImpl extends Contextualized implements PlayerChanges {

    /**
     * Set by each getPlayerChanges call, so a later call replaces it and only the most recent
     * caller hears bus results; null is allowed and silences all reports.
     */
    private PlayerChanges.OnGetPlayers onGetPlayers;
    /**
     * Static, so once setCached(true) runs, every later getPlayerChanges on any instance returns
     * this bundle without a request.
     */
    public static final PlayerChangesBundle playerChanges = new PlayerChangesBundle();

    private final BusImpl<PlayerChangesImpl> playerChangesBus = new BusImpl<PlayerChangesImpl>() {

        @Override
        public void onEvent(GenericEvent event) {
            // Any event type other than "on_error", compared case-insensitively, is handled as a
            // success.
            boolean onError = event.getType().equalsIgnoreCase("on_error");
            switch (event.getRequestType()) {
                case 1154060415:
                    if (!onError) {
                        final PlayersResponse playersResponse = (PlayersResponse) event.getResponseObject();
                        // Only an ArrayList side-loaded object is used; otherwise the successful
                        // players response is dropped and no callback fires.
                        if (event.getSideLoadedObject() instanceof ArrayList<?>) {
                            // The element type is not checked; it relies on loadPlayers having
                            // attached the update list.
                            ArrayList<PlayerUpdateResponse> playerUpdates = (ArrayList<PlayerUpdateResponse>) event.getSideLoadedObject();
                            cachePlayerChanges(playerUpdates, playersResponse.getPlayers());
                            if (onGetPlayers != null) {
                                onGetPlayers.onGetPlayersSuccess(playerChanges);
                            }
                        }
                    } else {
                        if (onGetPlayers != null) {
                            onGetPlayers.onGetPlayersError(event.getError());
                        }
                    }
                    break;

                case 182923025:
                    if (!onError) {
                        final PlayerUpdatesResponse playerUpdatesResponse = (PlayerUpdatesResponse) event.getResponseObject();
                        ArrayList<PlayerUpdateResponse> playerUpdates = playerUpdatesResponse.getPlayerUpdates();
                        // With no updates the bundle is marked cached without setting updates,
                        // players or replacement ids, and no players request is made.
                        if (playerUpdates.isEmpty()) {
                            playerChanges.setCached(true);
                            if (onGetPlayers != null) {
                                onGetPlayers.onGetPlayersSuccess(playerChanges);
                            }
                        } else {
                            loadPlayers(playerUpdates);
                        }
                    } else {
                        if (onGetPlayers != null) {
                            onGetPlayers.onGetPlayersError(event.getError());
                        }
                    }
                    break;

                default:
                    break;

            }

        }

    };

    public PlayerChangesImpl(Context context) {
        super(context);
    }

    /**
     * Stores updates and players in the shared bundle and derives the replacement ids from the new
     * player id of each update. Example: updates typed player_replacement (new id 7) and
     * player_update (new id 9) give [7].
     */
    public static void cachePlayerChanges(ArrayList<PlayerUpdateResponse> playerUpdates, ArrayList<Player> players) {
        playerChanges.setCached(true);
        playerChanges.setPlayerUpdates(playerUpdates);
        playerChanges.setPlayers(players);

        ArrayList<Long> replacements = new ArrayList<>();
        for (PlayerUpdateResponse playerUpdateResponse : playerUpdates) {
            final long replacementPlayerId = playerUpdateResponse.getNewPlayerId();
            // Any type other than "player_update", not only "player_replacement", counts as a
            // replacement here.
            if (!playerUpdateResponse.getType().equalsIgnoreCase("player_update")) {
                replacements.add(replacementPlayerId);
            }
        }
        playerChanges.setPlayerReplacementIds(replacements);

    }

    public void getPlayerChanges(OnGetPlayers onGetPlayers) {
        this.onGetPlayers = onGetPlayers;

        if (playerChanges.isCached()) {
            if (onGetPlayers != null) {
                onGetPlayers.onGetPlayersSuccess(playerChanges);
            }
        } else {
            // The bus is registered before the task starts so the handler can receive the result
            // event.
            playerChangesBus.register();
            new GenericTask(context, null, null, 182923025).execute();
        }

    }

    /**
     * Collections.sort is stable, so updates keep their original order within each group. Each
     * update then adds its new id followed by its old id, so two updates give [new1, old1, new2,
     * old2], with duplicates kept.
     */
    private void loadPlayers(ArrayList<PlayerUpdateResponse> playerUpdates) {
        // replacements are placed before plain updates
        Collections.sort(playerUpdates, (lhs, rhs) -> Boolean.compare(rhs.getType().equalsIgnoreCase("player_replacement"), lhs.getType().equalsIgnoreCase("player_replacement")));
        List<String> ids = new ArrayList<>();
        for (PlayerUpdateResponse playerUpdate : playerUpdates) {
            ids.add(String.valueOf(playerUpdate.getNewPlayerId()));
            ids.add(String.valueOf(playerUpdate.getOldPlayerId()));
        }

        Map<String, List<String>> parameters = new HashMap<>();
        // All ids are sent as the one list under the key "ids[]".
        parameters.put("ids[]", ids);

        GenericTask task = new GenericTask(context, parameters, null, 1154060415);
        // The sorted updates ride along with the request and come back on the event, where the
        // handler pairs them with the players response.
        task.setSideLoadedObject(playerUpdates);
        task.execute();
    }

}

/*
 * Shows player changes as two sections, replacements and updates. Creating the view sets up the
 * toolbar and starts a PlayerChangesLoader with this fragment as its listener; onChangesLoaded or
 * onError then hides the loading indicator. populateList stores the received players by id, turns
 * each change into an old row and a new row, adds the section header and empty rows, and sets a
 * GenericAdapter on the list.
 */
package com.galdezo.goldenmanager.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.bundle.PlayerChangesBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.model.PlayerUpdateBundle;
import com.galdezo.goldenmanager.player.model.PlayerUpdateResponse;
import com.galdezo.goldenmanager.player.model.PlayerUpdateRowType;
import com.galdezo.goldenmanager.player.renderer.PlayerUpdatesRenderer;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BusEvent;
import unnamed.CollectionUtils;
import unnamed.DialogUtils;
import unnamed.GenericAdapter;
import unnamed.PlayerChangesListener;
import unnamed.PlayerChangesLoader;

public class PlayersUpdateFragment extends BaseFragment implements PlayerChangesListener {


    // region Bind from resources
    @Bind(R.id.list)
    protected ListView lytList;
    // endregion

    // region Instance fields

    private final HashMap<Long, Player> playersById = new HashMap<>();

    // endregion

    // region Public methods
    public static PlayersUpdateFragment newInstance() {
        PlayersUpdateFragment fragment = new PlayersUpdateFragment();
        return fragment;
    }
    // endregion

    // region Override methods

    @Override
    public void onChangesLoaded(final PlayerChangesBundle bundle) {
        hideLoading();
        // lytList is null once onDestroyView has unbound the view, so a load that finishes after
        // that only hides the loading indicator.
        if (lytList == null) {
            return;
        }
        populateList(bundle);
    }

    @Override
    public void onError(final String errorMessage) {
        hideLoading();
        // The error dialog appears only while the activity is in the foreground; otherwise the
        // message is dropped.
        if (getBaseActivity().isInForeground()) {
            DialogUtils.showError(getActivity(), errorMessage);
        }
    }
    // endregion

    //region Override events methods
    @Override
    public void onEvent(final BusEvent event) {

    }
    //endregion

    //region Override lifecycle methods
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_players_update, container, false);
        // Binding after inflating sets lytList from this view; onDestroyView undoes it.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    //endregion

    // region Private methods
    private void setUpToolbar() {
        final ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setBackButtonVisible(true);
        actionBarActivity.showToolbar();
        actionBarActivity.setToolbarType(6);
        actionBarActivity.setToolbarTitle(getString(R.string.playmyteam_players_update_tab));
        actionBarActivity.getToolbarSubtitleView().setText(getString(R.string.playmyteam_players_update_toolbar));
        actionBarActivity.refreshToolbar();

        // showLoading runs before the load starts, so the hideLoading in either callback ends it.
        // This runs on every view creation, so each new view starts its own load.
        showLoading();
        new PlayerChangesLoader(getActivity().getApplicationContext()).load(this);
    }

    private void populateList(final PlayerChangesBundle bundle) {
        ArrayList<PlayerUpdateResponse> playerUpdateResponses = bundle.getPlayerUpdates();
        ArrayList<Player> players = bundle.getPlayers();
        ArrayList<PlayerUpdateBundle> adapterList = new ArrayList<>();
        // With no player list the method returns before setting an adapter, so the list keeps
        // whatever it showed before.
        if (players==null)return;
        for (Player player : players) {
            // Entries are added but never removed, so players from earlier loads stay in the map,
            // and a repeated id keeps the latest Player.
            playersById.put(player.getId(), player);
        }
        boolean replaceHeaderAdded = false;
        boolean updateHeaderAdded = false;
        // If either list is empty, both sections get only a header and an empty row:
        // HEADER_REPLACE, EMPTY_REPLACE, HEADER_UPDATE, EMPTY_UPDATE.
        if (CollectionUtils.isEmpty(playerUpdateResponses) || CollectionUtils.isEmpty(players)) {
            addRowPair(adapterList, PlayerUpdateRowType.HEADER_REPLACE, PlayerUpdateRowType.EMPTY_REPLACE);
            addRowPair(adapterList, PlayerUpdateRowType.HEADER_UPDATE, PlayerUpdateRowType.EMPTY_UPDATE);
        } else {
            // If the first change is a player_update (case ignored), the replacement section is
            // written at once as header plus empty row. For types [player_update] the rows are
            // HEADER_REPLACE, EMPTY_REPLACE, HEADER_UPDATE, SUB_HEADER, PLAYER_UPDATE_OLD,
            // PLAYER_UPDATE_NEW. getType() must be non-null here and in the loop.
            if (playerUpdateResponses.get(0).getType().equalsIgnoreCase("player_update")) {
                addRowPair(adapterList, PlayerUpdateRowType.HEADER_REPLACE, PlayerUpdateRowType.EMPTY_REPLACE);
                replaceHeaderAdded = true;
            }
            for (PlayerUpdateResponse playerUpdateResponse : playerUpdateResponses) {
                // Each header is added once, before the first change of its kind, and is followed
                // by a SUB_HEADER row. Later changes go under whichever section came last. For
                // [replace, replace, player_update] the rows are HEADER_REPLACE, SUB_HEADER, two
                // replace pairs, HEADER_UPDATE, SUB_HEADER and one update pair.
                boolean isPlayerUpdate = playerUpdateResponse.getType().equalsIgnoreCase("player_update");
                // Add header depending on whether it is a replacement or update.
                if (!replaceHeaderAdded && !isPlayerUpdate) {
                    adapterList.add(new PlayerUpdateBundle(PlayerUpdateRowType.HEADER_REPLACE));
                    addSubHeader(adapterList);
                    replaceHeaderAdded = true;
                } else if (!updateHeaderAdded && isPlayerUpdate) {
                    adapterList.add(new PlayerUpdateBundle(PlayerUpdateRowType.HEADER_UPDATE));
                    addSubHeader(adapterList);
                    updateHeaderAdded = true;
                }
                PlayerUpdateRowType oldRowType;
                PlayerUpdateRowType newRowType;
                if(isPlayerUpdate) {
                    oldRowType = PlayerUpdateRowType.PLAYER_UPDATE_OLD;
                    newRowType = PlayerUpdateRowType.PLAYER_UPDATE_NEW;
                } else {
                    oldRowType = PlayerUpdateRowType.PLAYER_REPLACE_OLD;
                    newRowType = PlayerUpdateRowType.PLAYER_REPLACE_NEW;

                }
                addUpdateRows(adapterList, oldRowType, newRowType, playerUpdateResponse);
            }
            // No player_update was seen, so the update section gets its header and an empty row.
            // For example, [replace] ends with HEADER_UPDATE, EMPTY_UPDATE.
            if (!updateHeaderAdded) {
                addRowPair(adapterList, PlayerUpdateRowType.HEADER_UPDATE, PlayerUpdateRowType.EMPTY_UPDATE);
            }
        }
        // A new adapter is built and set on every load, replacing any earlier one.
        GenericAdapter<PlayerUpdateBundle> adapter = new GenericAdapter<>(getActivity(), new GenericCollection<>(adapterList), new PlayerUpdatesRenderer());
        lytList.setAdapter(adapter);
    }

    private void addSubHeader(ArrayList<PlayerUpdateBundle> adapterList) {
        adapterList.add(new PlayerUpdateBundle(PlayerUpdateRowType.SUB_HEADER));
    }

    private void addUpdateRows(ArrayList<PlayerUpdateBundle> adapterList, PlayerUpdateRowType oldRowType, PlayerUpdateRowType newRowType,
            PlayerUpdateResponse playerUpdateResponse) {
        // An id that is missing from playersById gives a null player in its row. The old row is
        // always added before the new one.
        Player oldPlayer = playersById.get(playerUpdateResponse.getOldPlayerId());
        Player newPlayer = playersById.get(playerUpdateResponse.getNewPlayerId());
        PlayerUpdateBundle oldPlayerUpdateBundle = new PlayerUpdateBundle(oldRowType);
        PlayerUpdateBundle newPlayerUpdateBundle = new PlayerUpdateBundle(newRowType);
        oldPlayerUpdateBundle.setPlayer(oldPlayer);
        newPlayerUpdateBundle.setPlayer(newPlayer);
        adapterList.add(oldPlayerUpdateBundle);
        adapterList.add(newPlayerUpdateBundle);
    }

    /**
     * Adds two rows that carry no player, used for a header and the empty row that follows it.
     */
    private void addRowPair(ArrayList<PlayerUpdateBundle> adapterList, PlayerUpdateRowType oldRowType, PlayerUpdateRowType newRowType) {
        adapterList.add(new PlayerUpdateBundle(oldRowType));
        adapterList.add(new PlayerUpdateBundle(newRowType));
    }
    // endregion
}

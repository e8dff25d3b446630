/*
 * Shows a list of player replacements and updates. When its view is created, it sets up the action
 * bar, shows progress and asks PlayerChangesImpl for the changes, passing itself as the callback.
 * On success, the update entries and player details from the returned bundle become a flat list of
 * typed rows: section headers, sub-headers, old/new player pairs, empty placeholders and a footer.
 * Those rows go to a WBaseAdapter with a PlayerUpdatesRenderer. The ListView is bound with
 * ButterKnife when the view is created and cleared when it is destroyed, so the callbacks check it
 * for null before touching it.
 */
package com.galdezo.goldenmanager.player.update.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.bundle.PlayerChangesBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdateBundle;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdateResponse;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdateRowType;
import com.galdezo.goldenmanager.player.update.renderer.PlayerUpdatesRenderer;
import com.galdezo.goldenmanager.player_replacements.PlayerChanges;
import com.galdezo.goldenmanager.player_replacements.PlayerChangesImpl;
import com.galdezo.goldenmanager.util.ArrayUtils;
import com.galdezo.goldenmanager.util.CroutonManager;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayersUpdateFragment extends BaseFragment implements PlayerChanges.OnGetPlayers {

    @Bind(R.id.list)
    protected ListView lytList;

    /**
     * Maps each player id to its Player so that an update's old and new ids can be resolved to
     * players. It is filled in showPlayers and never cleared, so entries from earlier responses
     * remain.
     */
    private final HashMap<Long, Player> playerDetails = new HashMap<>();

    public static PlayersUpdateFragment newInstance() {
        return new PlayersUpdateFragment();
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_players_update, container, false);
        // Binding fills lytList; onFragmentDestroyView unbinds it, which sets lytList back to
        // null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFragmentViewCreated(View rootView, Bundle savedInstanceState) {
        super.onFragmentViewCreated(rootView, savedInstanceState);
        initData();
    }

    @Override
    public void onEvent(GenericEvent event) {

    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        ButterKnife.unbind(this);
    }

    private void initData() {
        final ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.showActionBarCentral(7);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_substitutions));
        actionBarActivity.getActionBarTitleView().setText(getString(R.string.dashboard_titles_team_player_updates));
        actionBarActivity.enableDrawer();

        // The progress indicator shown here is hidden again in both the success and the error
        // callback; the request is built with the application context rather than the activity.
        showProgress();
        PlayerChangesImpl playerChanges = new PlayerChangesImpl(getActivity().getApplicationContext());
        playerChanges.getPlayerChanges(this);
    }

    @Override
    public void onGetPlayersSuccess(final PlayerChangesBundle playerChangesBundle) {
        hideProgress();
        showPlayers(playerChangesBundle);
    }

    @Override
    public void onGetPlayersError(final String errorMsg) {
        hideProgress();
        // The error alert is only shown while this screen's view exists and the base activity is
        // visible; otherwise the message is dropped.
        if (lytList != null && getBaseActivity().isVisible()) {
            CroutonManager.showAlertCrouton(getActivity(), errorMsg);
        }

    }

    /**
     * Builds the rows in display order: replace section, update section, footer. Example: two
     * entries, both of type player_update, give HEADER_REPLACE, EMPTY_REPLACE, HEADER_UPDATE,
     * SUB_HEADER, then PLAYER_UPDATE_OLD and PLAYER_UPDATE_NEW twice, then FOOTER, nine rows in
     * all.
     */
    private void showPlayers(PlayerChangesBundle playerChangesBundle) {
        final ArrayList<PlayerUpdateResponse> playerUpdates = playerChangesBundle.getPlayerUpdates();
        final ArrayList<Player> players = playerChangesBundle.getPlayers();
        final ArrayList<PlayerUpdateBundle> playerUpdateBundles = new ArrayList<>();
        if (players != null) {
            for (final Player player : players) {
                playerDetails.put(player.getId(), player);
            }
        }
        // If either list is empty, as ArrayUtils.isEmpty judges it, each section gets only its
        // header and an empty placeholder row.
        if (ArrayUtils.isEmpty(playerUpdates) || ArrayUtils.isEmpty(players)) {
            addEmptyHeader(playerUpdateBundles, PlayerUpdateRowType.HEADER_REPLACE, PlayerUpdateRowType.EMPTY_REPLACE);
            addEmptyHeader(playerUpdateBundles, PlayerUpdateRowType.HEADER_UPDATE, PlayerUpdateRowType.EMPTY_UPDATE);
        } else {
            PlayerUpdateResponse firstPlayer = playerUpdates.get(0);
            boolean updateHeadAdded = false;
            boolean replaceHeadAdded = false;
            // When the first entry is an update, the replace section is emitted up front as header
            // plus placeholder, and replaceHeadAdded then blocks any later replace header.
            if (firstPlayer.getType().equalsIgnoreCase("player_update")) {
                addEmptyHeader(playerUpdateBundles, PlayerUpdateRowType.HEADER_REPLACE, PlayerUpdateRowType.EMPTY_REPLACE);
                replaceHeadAdded = true;
            }
            for (final PlayerUpdateResponse playerUpdate : playerUpdates) {
                // The type is compared case-insensitively; any value other than player_update is
                // handled as a replacement.
                final boolean onPlayerUpdate = playerUpdate.getType().equalsIgnoreCase("player_update");
                // Each section header, followed by a SUB_HEADER, is added at most once, just
                // before the first entry of its kind.
                if (!replaceHeadAdded && !onPlayerUpdate) {
                    final PlayerUpdateBundle header = new PlayerUpdateBundle(PlayerUpdateRowType.HEADER_REPLACE);
                    playerUpdateBundles.add(header);
                    addSubHeader(playerUpdateBundles);
                    replaceHeadAdded = true;
                } else if (!updateHeadAdded && onPlayerUpdate) {
                    final PlayerUpdateBundle header = new PlayerUpdateBundle(PlayerUpdateRowType.HEADER_UPDATE);
                    playerUpdateBundles.add(header);
                    addSubHeader(playerUpdateBundles);
                    updateHeadAdded = true;
                }
                PlayerUpdateRowType typeOld;
                PlayerUpdateRowType typeNew;
                if (onPlayerUpdate) {
                    typeOld = PlayerUpdateRowType.PLAYER_UPDATE_OLD;
                    typeNew = PlayerUpdateRowType.PLAYER_UPDATE_NEW;
                } else {
                    typeOld = PlayerUpdateRowType.PLAYER_REPLACE_OLD;
                    typeNew = PlayerUpdateRowType.PLAYER_REPLACE_NEW;
                }
                addPlayerToList(playerUpdateBundles, typeOld, typeNew, playerUpdate);
            }
            // With no update entries at all, the update section still gets a header and an empty
            // placeholder, after the replace rows.
            if (!updateHeadAdded) {
                addEmptyHeader(playerUpdateBundles, PlayerUpdateRowType.HEADER_UPDATE, PlayerUpdateRowType.EMPTY_UPDATE);
            }
        }
        final PlayerUpdateBundle footer = new PlayerUpdateBundle(PlayerUpdateRowType.FOOTER);
        playerUpdateBundles.add(footer);

        // The result can arrive after onFragmentDestroyView has cleared lytList; in that case the
        // rows are built and playerDetails is updated, but nothing is shown.
        if (lytList == null) {
            return;
        }
        WBaseAdapter<PlayerUpdateBundle, PlayerUpdatesRenderer> adapter = new WBaseAdapter<>(
                getActivity(),
                new GenericCollection<>(playerUpdateBundles),
                new PlayerUpdatesRenderer());
        lytList.setAdapter(adapter);
    }

    private void addSubHeader(final ArrayList<PlayerUpdateBundle> playerUpdateBundles) {
        final PlayerUpdateBundle subHeader = new PlayerUpdateBundle(PlayerUpdateRowType.SUB_HEADER);
        playerUpdateBundles.add(subHeader);
    }

    private void addPlayerToList(final ArrayList<PlayerUpdateBundle> playerUpdateBundles, PlayerUpdateRowType typeOld, PlayerUpdateRowType typeNew, PlayerUpdateResponse playerUpdate) {
        // The long ids are autoboxed for the map lookup; an id absent from playerDetails gives
        // that row a null Player. The old-player row is always added before the new-player row.
        final Player oldPlayer = playerDetails.get(playerUpdate.getOldPlayerId());
        final Player newPlayer = playerDetails.get(playerUpdate.getNewPlayerId());
        final PlayerUpdateBundle oldPlayerBundle = new PlayerUpdateBundle(typeOld);
        final PlayerUpdateBundle newPlayerBundle = new PlayerUpdateBundle(typeNew);
        oldPlayerBundle.setPlayer(oldPlayer);
        newPlayerBundle.setPlayer(newPlayer);
        playerUpdateBundles.add(oldPlayerBundle);
        playerUpdateBundles.add(newPlayerBundle);
    }

    /**
     * Appends a section header and then a single placeholder row of rowType, used when a section
     * has no entries.
     */
    private void addEmptyHeader(final ArrayList<PlayerUpdateBundle> playerUpdateBundles, PlayerUpdateRowType headerType, PlayerUpdateRowType rowType) {
        final PlayerUpdateBundle header = new PlayerUpdateBundle(headerType);
        playerUpdateBundles.add(header);
        final PlayerUpdateBundle emptyPlayer = new PlayerUpdateBundle(rowType);
        playerUpdateBundles.add(emptyPlayer);
    }
}

/*
 * Shows one squad player's profile from a parcelled bundle and lets the user sell the player or
 * pay ingots to heal an injury. Arguments are read after the host activity is created; if the
 * player is injured, an async task fetches the injury details, and onEvent stores that reply for
 * the later heal cost check. A successful heal clears the injury id on this bundle and on matching
 * players in the application's starter, substitute and discarded lists, then posts a success
 * event. Selling a non-starter opens a sell screen for a result and leaves this screen when it
 * returns OK.
 */
package com.galdezo.goldenmanager.lineup.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.base.exception.EmptyArgumentsException;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.view.PlayerDetailView;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.response.lineup.InjuryResponse;
import com.galdezo.goldenmanager.model.response.user.WalletResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.team_stats.viewmodel.TeamStatsViewModel;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PlayerDetailFragment extends BaseFragment implements PlayerDetailView.OnInteractionListener {

    /**
     * These fields are package-visible because the generated binder assigns them directly; they
     * are null again after onFragmentDestroyView.
     */
    @Bind(R.id.txt_header) TextView txtHeader;
    @Bind(R.id.player_detail_view) PlayerDetailView playerDetailView;
    @Bind(R.id.btn_sell) CustomFontTextView btnSell;

    private TeamPlayerBundle teamPlayerBundle;
    private InjuryResponse injuryResponse;
    /**
     * When true, the sell button is dimmed and disabled, and this fragment is not registered as
     * the detail view's interaction listener.
     */
    private boolean disableSelling = false;

    /**
     * The two argument keys written here must match the ones initData reads back.
     */
    public static PlayerDetailFragment newInstance(TeamPlayerBundle teamPlayerBundle, boolean disabledSelling) {
        PlayerDetailFragment fragment = new PlayerDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg.player.bundle", teamPlayerBundle);
        arguments.putBoolean("arg.sell_player", disabledSelling);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_detail, container, false);
        // Binding must come before throttledClick, since btnSell is null until bound.
        ButterKnife.bind(this, view);

        // A throwable handler is supplied, so stream errors are dropped here instead of being
        // propagated.
        throttledClick(btnSell)
                .subscribe(viewClickEvent -> onSellClicked(), throwable -> {/* ignore */});

        return view;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);

        // The views are already bound at this point, so initData can fill them; the action bar is
        // set up afterwards.
        initData();
        initActionBar();
    }

    private void initData() {
        // A fragment created without newInstance has no arguments and nothing to show, so setup
        // stops with an exception.
        if (getArguments() == null) {
            throw new EmptyArgumentsException();
        }
        teamPlayerBundle = (TeamPlayerBundle) getArguments().get("arg.player.bundle");
        disableSelling = getArguments().getBoolean("arg.sell_player");

        txtHeader.setText(getString(R.string.player_profile_title));

        // The starter flag comes from the session squad's starter ids, compared with this player's
        // id.
        playerDetailView.setStarterPlayer(isPlayerStarter());
        playerDetailView.setData(teamPlayerBundle);
        playerDetailView.setCustomPlayerComparisonBackground(R.drawable.stadium_night);

        // Only fetch the injury details when the player is injured
        if (teamPlayerBundle.teamPlayer.getIssueType() ==
                GlobalHelper.PlayerIssueType.INJURED) {

            // Request type 1130060415 tags this task so onEvent can route its reply; the player's
            // injury id is sent as a string.
            GenericTask healthcareTask = new GenericTask(getActivity(), null,
                    String.valueOf(teamPlayerBundle.teamPlayer.getInjuryId()), 1130060415);

            healthcareTask.execute();
        }

        // For example, newInstance(bundle, true) gives a half-transparent, disabled sell button.
        if (disableSelling) {
            btnSell.setEnabled(false);
            btnSell.setAlpha(0.5f);
        } else {
            playerDetailView.setOnInteractionListener(this);
        }
    }

    private void initActionBar() {
        BaseActivity baseActivity = getBaseActivity();
        // Each activity helper is null-checked; on null its step is skipped.
        if (baseActivity != null) baseActivity.disableDrawer();

        ActionBarActivity actionBarActivity = getActionBarActivity();
        if (actionBarActivity != null) {
            actionBarActivity.setHomeAsUpVisibility(true);
            actionBarActivity.showActionBarCentral(1);
        }
    }

    private boolean isPlayerStarter() {
        ArrayList<Long> starterIds =
                BaseApplication.getInstance().getGoldenSession().getSquad().getStarterTeamPlayerIds();
        return starterIds.contains(teamPlayerBundle.teamPlayer.getId());
    }

    /**
     * Error events are handled first, but only for the two task request types; an error event with
     * any other request type goes on to the remaining branches, which test only the request type.
     */
    @Override
    public void onEvent(GenericEvent genericEvent) {
        BaseActivity baseActivity;
        // If an error occur in any of this request shows appropriate crouton
        if (genericEvent.getType().equals("on_error") &&
                (genericEvent.getRequestType() == 1130060415 ||
                        genericEvent.getRequestType() == 1131060415)) {

            baseActivity = getBaseActivity();
            // The crouton appears only while the base activity reports itself visible.
            if (baseActivity != null && baseActivity.isVisible()) {
                CroutonManager.showAlertCrouton(getActivity(), genericEvent.getError());
            }
        } else if ((genericEvent.getRequestType() == 1130060415)) {
            // Kept for onExtraActionPressed, which computes the heal cost from this injury's
            // remaining value.
            injuryResponse = (InjuryResponse) genericEvent.getResponseObject();
            playerDetailView.setInjury(injuryResponse.getInjury(), disableSelling);
            MusicManager.playFX(R.raw.hospital);
        } else if ((genericEvent.getRequestType() == 1131060415)) {
            // Request type 1131060415 is the heal task started in onExtraActionPressed; its reply
            // carries the updated wallet.
            MusicManager.playFX(R.raw.caja_registradora);
            WalletResponse walletResponse = (WalletResponse) genericEvent.getResponseObject();
            BaseApplication.getInstance().updateWallet(walletResponse);

            // Sync injured player with its matching bundle
            updateTeamPlayerBundles();
            // Redraws the view from the bundle whose injury id was just cleared, then hides the
            // heal action.
            playerDetailView.setData(teamPlayerBundle);
            playerDetailView.hideExtraAction();

            // Notify that the player has been healed
            GenericEvent healEvent = new GenericEvent("on_success");
            // Other subscribers learn of the heal through this event type, 112118104; team stats
            // are refreshed afterwards.
            healEvent.setRequestType(112118104);
            EventBus.getDefault().post(healEvent);
            TeamStatsViewModel.updateTeamStatsPlayers();
        } else if (genericEvent.getRequestType() == 113708024) {
            PopUpMessage messageBundle = (PopUpMessage) genericEvent.getResponseObject();
            // Only a popup with the MOVE call-to-action closes the detail fragment, after a delay
            // read from an integer resource; other popups leave it open.
            if (messageBundle.getMessageCallToAction() == MessageSettings.MessageCallToAction.MOVE) {
                playerDetailView.postDelayed(() -> {
                            ActionBarActivity aBa = getActionBarActivity();
                            if (aBa != null) {
                                aBa.closeDetailFragment();
                            }
                        }
                        , getResources().getInteger(R.integer.animation_time_2x_short)
                );
            }
        }
    }

    private void updateTeamPlayerBundles() {
        // The local bundle is cleared first; the three application lists may hold their own copies
        // of this player, so each is synced below.
        teamPlayerBundle.teamPlayer.setInjuryId(0L);

        // Sync starters, substitutes and discarded players
        ArrayList<TeamPlayerBundle> starters =
                BaseApplication.getInstance().getStarterTeamPlayerBundleArrayList();
        healPlayerInTeamBundle(teamPlayerBundle.teamPlayer, starters);

        ArrayList<TeamPlayerBundle> substitutes =
                BaseApplication.getInstance().getSubstituteTeamPlayerBundleArrayList();
        healPlayerInTeamBundle(teamPlayerBundle.teamPlayer, substitutes);

        ArrayList<TeamPlayerBundle> discarded =
                BaseApplication.getInstance().getDiscardedTeamPlayerBundleArrayList();
        healPlayerInTeamBundle(teamPlayerBundle.teamPlayer, discarded);
    }

    /**
     * Every bundle whose player id equals the healed player's gets injury id 0; the loop does not
     * stop at the first match, and an empty list changes nothing.
     */
    private void healPlayerInTeamBundle(TeamPlayer healedPlayer, ArrayList<TeamPlayerBundle> teamPlayerList) {
        for (TeamPlayerBundle teamPlayerBundle : teamPlayerList) {
            TeamPlayer teamPlayer = teamPlayerBundle.getTeamPlayer();
            if (teamPlayer.getId() == healedPlayer.getId()) {
                teamPlayer.setInjuryId(0L);
            }
        }
    }


    public void onSellClicked() {
        MusicManager.playFX(R.raw.selection_2);

        Activity activity = getActivity();
        // Starters are not sold from here; a popup is shown instead.
        if (isPlayerStarter()) {
            Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.SELL_STARTER_PLAYER).build());
        } else {
            // Request code 130012115 must match the check in onActivityResult.
            startActivityForResult(DetailActivity.getSellPlayerIntent(activity, teamPlayerBundle),
                    130012115);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For example, returning with code 130012115 and RESULT_OK triggers back navigation; a
        // cancelled result leaves this screen open.
        boolean returningFromSellActivity =
                requestCode == 130012115 &&
                        resultCode == Activity.RESULT_OK;
        if (returningFromSellActivity) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * Heals the injured player paying with ingots, if the user has enough.
     */
    @Override
    public void onExtraActionPressed() {
        MusicManager.playFX(R.raw.selection_2);

        // The heal price is 3 ingots per remaining unit of the injury: with 4 remaining, 12 are
        // needed, so a balance of 10 shows the ingots popup and 12 starts the heal task.
        long availableIngots = BaseApplication.getInstance().getGoldenSession().getWallet().getAvailableIngots();
        long neededIngots = injuryResponse.getInjury().getRemaining() * 3;
        if (availableIngots < neededIngots) {
            Navigator.showPopUpMessage(getActivity(),
                    new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.INGOTS_NEEDED).build());
        } else {
            GenericTask healPlayerTask = new GenericTask(getActivity(), null,
                    String.valueOf(teamPlayerBundle.teamPlayer.getInjuryId()), 1131060415);

            healPlayerTask.execute();
        }
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();

        // Nulls the bound view fields, so they must not be used after this.
        ButterKnife.unbind(this);
    }


}

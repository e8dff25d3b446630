/*
 * Shows one player's details, with a sell action and, for an injured player, the injury and a way
 * to end it for ingots. showPlayer must run before onActivityCreated, because setupView reads
 * playerBundle. For an injured player, setupView starts request 116, and its result is stored and
 * shown. onInteraction compares the wallet's ingots with three times the injury's remaining value
 * and then starts request 117. Success there updates the wallet, clears the injury id and redraws
 * the view. Selling is refused with a notification while the player is a starter.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.market.SellPlayerFragment;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.response.lineup.InjuryResponse;
import com.galdezo.goldenmanager.model.response.user.WalletResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.view.lineup.PlayerDetailView;

import de.greenrobot.event.EventBus;

public class PlayerDetailFragment extends BaseFragment implements PlayerDetailView.OnInteractionListener {

    TextView headerText;
    PlayerDetailView detailView;

    /**
     * Set by showPlayer, and setupView dereferences it.
     */
    private TeamPlayerBundle playerBundle;
    /**
     * Holds the result of request 116, and onInteraction reads the injury's remaining value from
     * it.
     */
    private InjuryResponse injuryResponse;

    @Override
    public String getFragmentName() {
        return PlayerDetailFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_detail, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupView();
    }

    private void setupView() {
        getBaseActivity().setHeaderVisible(true);
        getBaseActivity().resetHeader();
        getBaseActivity().setHeaderType(1);
        headerText.setText(getString(R.string.player_profile_title));

        detailView.setStarterPlayer(isStarter());
        detailView.setData(playerBundle);

        // Only injured players start the injury request, with the injury id sent as a string.
        if (playerBundle.teamPlayer.getIssueType() == GlobalHelper.PlayerIssueType.INJURED){
            new GenericTask(getActivity(), null, String.valueOf(playerBundle.teamPlayer.getInjury_id()), 116).start();
        }
        detailView.setOnInteractionListener(this);
    }

    private boolean isStarter(){
        // Reads starter status fresh from the shared squad's starter id list on each call, not
        // from the flag passed to showPlayer.
        return BaseApplication.getInstance().getUserData().getSquad().getStarterTeamPlayerIds().contains(playerBundle.teamPlayer.getId());
    }

    @Override
    public void onEvent(GenericEvent event) {
        if (event.getType().equals("on_error") && (event.getRequestCode() == 116 || event.getRequestCode() == 117)) {
            // Error notifications for requests 116 and 117 appear only while the activity is in
            // the foreground.
            if (getBaseActivity().isInForeground()){
                NotificationsCenter.startNotificationActivity(getActivity(), event.getError());
            }
        } else {

            if (event.getRequestCode() == 116) {
                // The event data for code 116 is cast to InjuryResponse.
                injuryResponse = (InjuryResponse) event.getData();
                detailView.setInjury(injuryResponse.getInjury());
                MusicManager.playSound(R.raw.hospital);
            } else if (event.getRequestCode() == 117) {
                MusicManager.playSound(R.raw.caja_registradora);
                WalletResponse walletResponse = (WalletResponse)event.getData();
                BaseApplication.getInstance().updateWallet(walletResponse);
                // Setting the injury id to 0 before setData lets the view redraw the player as no
                // longer injured.
                playerBundle.teamPlayer.setInjury_id(0L);
                detailView.setData(playerBundle);
                detailView.refreshFieldPositions();
                // Builds a success event with request code 112118104, which the next line passes
                // on.
                GenericEvent e = new GenericEvent("on_success");
                e.setRequestCode(112118104);
                EventBus.a().d(e);
            } else if(event.getRequestCode() == 113708024){
                final Notification notification = (Notification)event.getData();
                // Only a MOVE call to action goes back. The Runnable runs 100 ms later, reads the
                // activity again and skips goBack when it is null.
                if (notification.getNotificationCallToAction() == NotificationHelper.NotificationCallToAction.MOVE){
                    detailView.postDelayed(new Runnable() {
                        @Override public void run() {
                            ActionBarActivity activity = getActionBarActivity();
                            if (activity != null) {
                                activity.goBack();
                            }
                        }
                    }, 100);

                }
            }
        }
    }

    public void showPlayer(TeamPlayerBundle teamPlayerBundle, boolean isStarter){
        playerBundle = teamPlayerBundle;
        setStarter(isStarter);
    }

    public void sellPlayer(){
        MusicManager.playSound(R.raw.selection_2);

        // A starter cannot be sold, so a notification is shown instead.
        if (isStarter()){
            NotificationsCenter.startNotificationActivity(getActivity(), new Notification.Builder(NotificationHelper.NotificationEventBundle.SELL_PLAYER_ERROR_STARTER).build());
        } else {
            // A non-starter opens SellPlayerFragment with the same bundle.
            SellPlayerFragment fragment = new SellPlayerFragment();
            fragment.setTeamPlayerBundle(playerBundle);
            getBaseActivity().addFragment(fragment);
        }
    }

    @Override public void onInteraction() {
        MusicManager.playSound(R.raw.selection_2);

        // The cost is three ingots per remaining unit. With a remaining value of 4, 11 ingots show
        // INGOTS_NEEDED, while 12 ingots start request 117.
        if (BaseApplication.getInstance().getUserData().getWallet().getAvailableIngots() < injuryResponse.getInjury().getRemaining()*3){
            NotificationsCenter.startNotificationActivity(getActivity(), new Notification.Builder(NotificationHelper.NotificationEventBundle.INGOTS_NEEDED).build());
        } else {
            new GenericTask(getActivity(), null, String.valueOf(playerBundle.teamPlayer.getInjury_id()), 117).start();
        }
    }
}

/*
 * Runs the detail screen for one auction. Button handlers check the cached wallet and auction
 * state, then send join, bid or auto-bid requests as GenericTask runs tagged 106, 107 and 108, and
 * fetch participant users as task 109. onEvent matches results by task id, replaces the auction,
 * bid and users state inherited from the base fragment, refreshes wallets and redraws with
 * updateAuctionView. onEventMainThread applies pushed auction and bid updates for this auction.
 * setAuctionBundle must be called before onActivityCreated, because that method reads the bundle.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.SignupActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.request.market.BidForJoinAuctionRequest;
import com.galdezo.goldenmanager.model.request.market.BidForPlaceAutoBidRequest;
import com.galdezo.goldenmanager.model.request.market.BidForPlaceBidRequest;
import com.galdezo.goldenmanager.model.request.market.JoinAuctionRequest;
import com.galdezo.goldenmanager.model.request.market.PlaceAutoBidRequestWithAuctionId;
import com.galdezo.goldenmanager.model.request.market.PlaceAutobidRequest;
import com.galdezo.goldenmanager.model.request.market.PlaceBidRequest;
import com.galdezo.goldenmanager.model.request.market.PlaceBidRequestWithAuctionId;
import com.galdezo.goldenmanager.model.response.competitions.TeamsResponse;
import com.galdezo.goldenmanager.model.response.market.BidResponse;
import com.galdezo.goldenmanager.model.response.user.UsersResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuctionDetailFragment extends AuctionDetailBaseFragment {

    /**
     * Stays null until setAuctionBundle is called, and reaches the base class through
     * getAuctionBundle.
     */
    private AuctionBundle bundle;

    public AuctionDetailFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarActivity actionBar = getActionBarActivity();
        actionBar.setBackButtonVisible(true);
        actionBar.setActionBarTitle(getString(R.string.gmfont_market));
        actionBar.refreshActionBar();
        // Participant users are fetched only when the bundle marks the current user as already
        // participating.
        if (getAuctionBundle().isParticipating()) {
            loadMissingUsers();
        }
    }

    @Override
    protected AuctionBundle getAuctionBundle() {
        return bundle;
    }

    /**
     * The join button stays disabled and spinning until onEvent handles task 106, which re-enables
     * it on both success and error.
     */
    private void joinAuction() {
        btnAuctionDetailNotParticipating.setEnabled(false);
        btnAuctionDetailNotParticipating.startLoading();
        (new GenericTask(getActivity(), null, new JoinAuctionRequest(
                new BidForJoinAuctionRequest(getAuctionBundle().getAuction().getId())), 106)).start();
    }

    /**
     * Sends a place-bid request of amount ingots for the current auction as task 107. onEvent
     * stops the bid button spinner started here, on a result or an error.
     */
    private void fetchUser(long amount) {
        btnBid.startLoading();
        (new GenericTask(getActivity(), null, new PlaceBidRequestWithAuctionId(
                new PlaceBidRequest(new BidForPlaceBidRequest(amount)), auction.getId()), 107)).start();
    }

    /**
     * Sends the auto-bid ceiling as task 108. No spinner is started, though onEvent still calls
     * stopLoading on the bid button.
     */
    private void placeAutoBid(long maximumIngots) {
        (new GenericTask(getActivity(), null, new PlaceAutoBidRequestWithAuctionId(
                new PlaceAutobidRequest(new BidForPlaceAutoBidRequest(maximumIngots)), auction.getId()),
                108)).start();
    }

    @Override
    public void onEvent(GenericEvent evt) {
        int taskId = evt.getTaskId();

        // An error from any of these four tasks resets both buttons and the loading view,
        // whichever request failed.
        if (evt.getStatus().equals("on_error") && (taskId == 106 ||
                taskId == 107 || taskId == 120
                || taskId == 108)) {
            hideLoading();
            btnAuctionDetailNotParticipating.setEnabled(true);
            btnAuctionDetailNotParticipating.stopLoading();
            btnBid.stopLoading();
            // The error message is shown only while the hosting activity is in the foreground.
            if (getBaseActivity().isInForeground()) {
                NotificationsCenter.showMessage(getActivity(), evt.getMessage());
            }
        } else {
            switch (taskId) {
                case 106:
                    btnAuctionDetailNotParticipating.setEnabled(true);
                    btnAuctionDetailNotParticipating.stopLoading();
                    BidResponse response = (BidResponse) evt.getData();
                    // The participating flag is set only while the participating views are not yet
                    // shown.
                    if (!participatingViewsShown) {
                        participating = true;
                    }
                    // The response must carry at least one auction, and its first entry replaces
                    // the local copy.
                    auction = response.getAuctions().get(0);
                    updateAuctionView();
                    // Wallets are updated app-wide so that later checks in the click handlers read
                    // the new balances.
                    BaseApplication.getInstance().updateWallets(response.getWallets());
                    break;
                case 107:
                case 108:
                    // Bid and auto-bid results are handled alike: each carries the updated
                    // auction, the user's bid and the wallets.
                    response = (BidResponse) evt.getData();
                    auction = response.getAuctions().get(0);
                    bid = response.getBid();
                    BaseApplication.getInstance().updateWallets(response.getWallets());
                    btnBid.stopLoading();
                    updateAuctionView();
                    break;
                case 109:
                    UsersResponse userResponse = (UsersResponse) evt.getData();
                    // Users are cached by id, so a user that is already cached is overwritten by
                    // the new record.
                    for (User user : userResponse.getUsers()) {
                        users.put(user.getId(), user);
                    }
                    // A placeholder with team id 0 is swapped for the fetched record of
                    // currentUserId. If that id is not cached, users.get returns null.
                    if (placeholderUser.getTeamId() == 0L) {
                        placeholderUser = users.get(currentUserId);
                    }
                    updateAuctionView();
                    break;
                case 120:
                    TeamsResponse teamsResponse = (TeamsResponse) evt.getData();
                    // Only the first team is checked. When it is present, the detail closes and
                    // the team is dispatched through EventManager with code 111312024.
                    Team myTradingTeam = teamsResponse.getTeams().get(0);
                    if (myTradingTeam != null) {
                        closeDetail();
                        EventManager.dispatch(myTradingTeam, 111312024);
                    }
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(GenericEvent evt) {
        int taskId = evt.getTaskId();
        // Only errors of task 122218124 show a message. Any other id, error or not, goes to the
        // switch.
        if (evt.getStatus().equals("on_error") && taskId == 122218124) {
            if (getBaseActivity().isInForeground()) {
                NotificationsCenter.showMessage(getActivity(), evt.getMessage());
            }
        } else {
            switch (taskId) {
                case 161417124:
                    Auction updatedAuction = ((Auction) evt.getData());
                    // A pushed auction is applied only if it is this auction and its winning bid
                    // has not dropped, so a late, older push cannot roll the display back. For
                    // example, with a local winning bid of 12, a push with 11 is dropped and one
                    // with 12 or 13 is applied.
                    if (updatedAuction.getId() == auction.getId()
                            && updatedAuction.getWinning_bid() >= auction.getWinning_bid()) {
                        auction = updatedAuction;
                        updateAuctionView();
                    }
                    break;
                case 101418124:
                    Bid response = ((Bid) evt.getData());
                    // Pushed bids that belong to other auctions are ignored.
                    if (response.getAuction_id() == auction.getId()) {
                        bid = response;
                        updateAuctionView();
                    }
                    break;
            }
        }
    }

    @Override
    public void reloadMissingUsers() {
        loadMissingUsers();
    }

    public void setAuctionBundle(AuctionBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Checks run in this order: the auction is still running, at least one ingot is available, and
     * available money covers the player's sale price. The first failing check shows its message
     * and nothing is sent. joinAuction runs only when all three pass.
     */
    public void startCountdown() {
        MusicManager.playSound(R.raw.gasto_ingots);
        Wallet playerWallet = BaseApplication.getInstance().getUserData().getWallet();
        long availableIngots = playerWallet.getAvailableIngots();
        long availableMoney = playerWallet.getAvailableMoney();

        if (auctionFinished) {
            NotificationsCenter.showMessage(getActivity(), getString(R.string.popups_error_bid_ended));
        } else if (availableIngots < 1) {
            NotificationsCenter.showNotification(getActivity(), (new Notification.Builder(NotificationHelper
                    .NotificationEventBundle.INGOTS_NEEDED)).build());
        } else if (availableMoney < getAuctionBundle().getPlayer().getSalePrice()) {
            NotificationsCenter.showNotification(getActivity(), (new Notification.Builder(NotificationHelper
                    .NotificationEventBundle.MONEY_NEEDED)).build());
        } else {
            joinAuction();
        }
    }

    /**
     * Bids exactly one ingot above the winning bid, and needs available ingots strictly greater
     * than the winning bid. For example, a winning bid of 9 with 10 ingots sends a bid of 10,
     * while 9 ingots shows INGOTS_NEEDED.
     */
    public void updateStatusStyle() {
        MusicManager.playSound(R.raw.gasto_ingots);
        if (auctionFinished) {
            NotificationsCenter.showMessage(getActivity(), getString(R.string.popups_error_bid_ended));
        } else {
            long availableIngots = BaseApplication.getInstance().getUserData().getWallet().getAvailableIngots();
            if (auction.getWinning_bid() >= availableIngots) {
                NotificationsCenter.showNotification(getActivity(), (new Notification.Builder(NotificationHelper
                        .NotificationEventBundle.INGOTS_NEEDED)).build());
            } else {
                fetchUser((auction.getWinning_bid() + 1));
            }
        }
    }

    /**
     * This check counts blocked ingots together with available ones. For example, 5 available plus
     * 4 blocked gives 9, so a winning bid of 8 opens the dialog and a winning bid of 9 does not.
     */
    public void autoBid() {
        MusicManager.playSound(R.raw.selection_2);
        if (auctionFinished) {
            NotificationsCenter.showMessage(getActivity(), getString(R.string.popups_error_bid_ended));
        } else {
            Wallet playerWallet = BaseApplication.getInstance().getUserData().getWallet();
            long bloquedIngots = playerWallet.getBloquedIngots();
            long availableIngots = playerWallet.getAvailableIngots();
            long realAvailableIngots = availableIngots + bloquedIngots;

            if (auction.getWinning_bid() >= realAvailableIngots) {
                NotificationsCenter.showNotification(getActivity(), (new Notification.Builder(NotificationHelper
                        .NotificationEventBundle.INGOTS_NEEDED)).build());
            } else {
                showAutoBidDialog();
            }
        }
    }

    private void showAutoBidDialog() {
        RelativeLayout rl = new RelativeLayout(getActivity());

        final NumberPicker picker = new NumberPicker(getActivity());

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                MusicManager.playSound(R.raw.entradas_y_autopujas);
            }
        });

        // The picker's upper bound is the available ingots only, cast to int.
        picker.setMaxValue((int) BaseApplication.getInstance().getUserData().getWallet().getAvailableIngots());

        int min;
        // The lower bound starts from the higher of the user's own auto-bid ceiling and the
        // winning bid, then adds one. For example, a winning bid of 10 with an own ceiling of 15
        // gives a minimum of 16, and with no bid the minimum is 11.
        if (bid != null && auction.getWinning_bid() <= bid.getMaximum_ingots()) {
            min = (int) bid.getMaximum_ingots();
        } else {
            min = (int) auction.getWinning_bid();
        }
        min++; //Autobid should be highest than the last one
        picker.setMinValue(min);

        // The container gets a fixed 100 by 150 size, and the picker fills its width, centred.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(100, 150);
        RelativeLayout.LayoutParams relativeParamsPicker = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeParamsPicker.addRule(RelativeLayout.CENTER_HORIZONTAL);

        rl.setLayoutParams(relativeParams);
        rl.addView(picker, relativeParamsPicker);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.common_action_enter_autobid));
        alertDialog.setView(rl);

        alertDialog.setCancelable(true).setPositiveButton(getString(R.string.buttons_accept), new DialogInterface
                .OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                MusicManager.playSound(R.raw.aceptar);
                picker.clearFocus();

                // The chosen value is checked again against the current fields, because pushed
                // events can replace auction and bid while the dialog is open.
                boolean isHighestAutoBid = (bid == null || picker.getValue() > bid.getMaximum_ingots());
                boolean isHighestThanCurrentAuction = (picker.getValue() > auction.getWinning_bid());

                if (isHighestAutoBid && isHighestThanCurrentAuction) {
                    placeAutoBid(picker.getValue());
                    dialog.cancel();
                } else {
                    // On failure only a generic error message is shown and no request is sent.
                    NotificationsCenter.showMessage(getActivity(), getString(R.string.common_error));
                }
            }
        }).setNegativeButton(getString(R.string.buttons_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MusicManager.playSound(R.raw.cancelar_y_cerrar);
            }
        });

        AlertDialog alertNumberPicker = alertDialog.create();
        alertNumberPicker.show();
    }

    @Override
    public void onCountdownFinished() {
        // Applause plays 200 ms later when the current user won the finished auction, and always
        // when the host is SignupActivity.
        super.onCountdownFinished();
        long myId = BaseApplication.getInstance().getUserData().getUser().getId();
        boolean wonAuction = auction != null && auction.getWinner_id() == myId && auction.isFinished();
        if (wonAuction || getActivity() instanceof SignupActivity) {
            MusicManager.playSoundDelayed(200, R.raw.aplauso);
        }
    }

    /**
     * Collects the participant ids missing from the users cache as strings under the "ids[]" key
     * and starts task 109. Nothing is sent when every participant is already cached. The results
     * arrive in onEvent's 109 case.
     */
    private void loadMissingUsers() {
        HashMap<String, List<String>> data = new HashMap<>();
        List<String> missingUserIds = new ArrayList<>();
        for (long id : auction.getParticipant_ids()) {
            if (!users.containsKey(id)) {
                missingUserIds.add(String.valueOf(id));
            }
        }

        if (missingUserIds.size() > 0) {
            data.put("ids[]", missingUserIds);
            (new GenericTask(getActivity(), data, null, 109)).start();
        }
    }


}

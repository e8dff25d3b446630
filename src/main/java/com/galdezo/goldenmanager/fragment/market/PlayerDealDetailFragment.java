/*
 * Shows one player deal from the market, counts down to its end and carries out a direct purchase
 * with ingots. The deal bundle must be set through setDealBundle before onActivityCreated, which
 * binds the player data, and before onResume, which starts the countdown from the server clock. A
 * tap on the buy button checks that the deal has not ended and that the wallet holds enough
 * ingots, then opens a confirmation notification. When that notification comes back as an event,
 * the purchase request starts with code 112. Its result reaches onEvent, which updates the wallets
 * and posts event 113701024 with the bought player.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.bundle.market.PlayerDealBundle;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerDirectPurchase;
import com.galdezo.goldenmanager.model.request.market.PlayerPurchaseRequest;
import com.galdezo.goldenmanager.model.response.market.PlayerDirectPurchaseResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.GoldenButton;
import com.galdezo.goldenmanager.view.lineup.PlayerDetailView;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class PlayerDealDetailFragment extends BaseFragment {

    TextView txtHeader;

    PlayerDetailView playerDetailView;

    TextView txtCountdown;

    TextView txtIngotsPrice;

    GoldenButton btnBid;

    CountDownTimer countDownTimer;
    /**
     * Set when the countdown reaches zero, or at once when the deal has already ended at start.
     * Once true, onBuyClicked only shows the ended alert. Nothing in this class sets it back to
     * false.
     */
    boolean bidEnded;
    /**
     * Supplied by setDealBundle. bindPlayerData, startCountdown, onBuyClicked and requestPurchase
     * all read it without a null check, so it must be set before the fragment is shown.
     */
    private PlayerDealBundle dealBundle;

    @Override
    public String getScreenName() {
        return PlayerDealDetailFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_player_deal_detail, container, false);
        ButterKnife.inject(this, layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindPlayerData();
    }

    /**
     * Sets up the action bar for a back-navigable market screen, then fills the header, the ingots
     * price and the player detail view from the bundle's player. TeamPlayerBundle is built with
     * null as its first argument.
     */
    private void bindPlayerData() {
        setBackEnabled(true);
        getBaseActivity().setBackVisible(true);
        getBaseActivity().setTitleIcon(getString(R.string.gmfont_market));
        getBaseActivity().refreshActionBar();
        Player player = dealBundle.getPlayer();
        txtHeader.setText(getString(R.string.player_profile_title));
        txtIngotsPrice.setText(String.valueOf(player.getIngotsMarketPrice()));
        btnBid.setTitle(getString(R.string.common_action_buy_now));
        playerDetailView.setData(new TeamPlayerBundle(null, player));
    }

    /**
     * Cancelling on stop keeps the timer from writing to the text view while the fragment is not
     * visible; onResume starts a fresh countdown.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("-----", "ondetail resume");
        // A Handler created here posts to the calling thread's looper, so startCountdown runs
        // after onResume returns rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // setThreadPriority applies to the calling thread, which here is the main thread,
                // so the previous priority is put back once the countdown has started.
                int previousPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
                android.os.Process.setThreadPriority(1);
                startCountdown();
                android.os.Process.setThreadPriority(previousPriority);
            }
        });
    }

    @Override
    public void onEvent(GenericEvent genericEvent) {
        // 112 is the code requestPurchase gives its GenericTask, so this branch is the purchase
        // failure. The loading state is always cleared; the alert is only shown while the
        // activity is in the foreground.
        if (genericEvent.getType().equals("on_error") && genericEvent.getCode() == 112) {
            btnBid.stopLoading();
            if (getBaseActivity().isInForeground()){
                NotificationsCenter.showAlert(getActivity(), genericEvent.getMessage());
            }
        } else if (genericEvent.getCode() == 112) {
            // On success the wallets from the response replace the stored ones. The purchase is
            // then announced as event 113701024 carrying the player, which PlayerDealsFragment
            // handles by dropping that player's bundle and loading deals again.
            PlayerDirectPurchaseResponse response = (PlayerDirectPurchaseResponse) genericEvent.getData();
            BaseApplication.getInstance().setWallets(response.getWallets());
            btnBid.stopLoading();

            GenericEvent e = new GenericEvent("on_success");
            e.setData(dealBundle.getPlayer());
            e.setCode(113701024);
            EventBus.getDefault().post(e);
        } else if (genericEvent.getCode() == 113708024) {
            Notification notification = (Notification) genericEvent.getData();
            NotificationHelper.NotificationEventBundle bundle = NotificationHelper.NotificationEventBundle.findByNotification(notification);
            boolean isForThis = bundle != null && bundle == NotificationHelper.NotificationEventBundle.DIRECT_PURCHASE;
            if (isForThis) {
                requestPurchase();
            }
        }
    }


    /**
     * The time left is the deal's ending time, parsed with the server date format, minus the
     * current server time. Any earlier timer is cancelled first, so resuming twice never leaves
     * two timers running.
     */
    private void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        SimpleDateFormat dateFormat = Utils.getServerDateFormat();
        Date endDate = null;

        try {
            endDate = dateFormat.parse(dealBundle.getDeal().getEndingTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date now = new Date(BaseApplication.getInstance().getServerTime());
        long milliseconds = endDate.getTime() - now.getTime();

        if (milliseconds > 0) {
            // Formatting the remaining milliseconds as a date in UTC turns the duration into a
            // clock face; for example, 90,500 ms left formats as 00:01:30. A tick comes every 1000
            // ms.
            final DateFormat format = new SimpleDateFormat("HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            countDownTimer = new CountDownTimer(milliseconds, 1000) {
                public void onTick(long millisUntilFinished) {
                    Date date = new Date(millisUntilFinished);
                    String string = format.format(date);
                    txtCountdown.setText(string);
                    // Below five minutes (300,000 ms) the text turns gold, and below ten seconds
                    // (10,000 ms) it turns red.
                    if (millisUntilFinished < 5 * 60 * 1000) {
                        txtCountdown.setTextColor(getResources().getColor(R.color.gold));
                        if (millisUntilFinished < 10 * 1000) {
                            txtCountdown.setVisibility(View.INVISIBLE);
                            txtCountdown.setVisibility(View.VISIBLE);
                            txtCountdown.setTextColor(getResources().getColor(R.color.red));
                        }
                    }
                }

                // Marks the bid as ended, so later taps on buy show the ended alert instead of
                // buying.
                public void onFinish() {
                    txtCountdown.setText("00:00:00");
                    bidEnded = true;
                }
            }.start();
        } else {
            // When the ending time is not after the current server time, the deal shows as ended
            // straight away in red and no timer is created.
            txtCountdown.setTextColor(getResources().getColor(R.color.red));
            txtCountdown.setText("00:00:00");
            bidEnded = true;
        }

    }

    public void setDealBundle(PlayerDealBundle dealBundle) {
        this.dealBundle = dealBundle;
    }

    /*******************************************************************************************************************
     * CALLBACKS
     *******************************************************************************************************************/

    public void onBuyClicked() {
        // The sound plays on every tap, including taps that end in an alert.
        MusicManager.playSound(R.raw.gasto_ingots);
        if (bidEnded) {
            NotificationsCenter.showAlert(getActivity(), getString(R.string.popups_error_bid_ended));
        } else {
            // A wallet holding exactly the price passes: 50 available ingots against a price of 50
            // goes on to the confirmation, while 49 opens the INGOTS_NEEDED notification.
            long currentIngots = BaseApplication.getInstance().getUser().getWallet().getAvailableIngots();
            if (currentIngots < dealBundle.getPlayer().getIngotsMarketPrice()) {
                NotificationsCenter.startNotificationActivity(getActivity(), new Notification.Builder(NotificationHelper.NotificationEventBundle.INGOTS_NEEDED).build());
            } else {
                // The confirmation carries the player's public name and price as extras.
                // Confirming it comes back through onEvent as code 113708024.
                Notification notification = new Notification.Builder(NotificationHelper.NotificationEventBundle.DIRECT_PURCHASE).build();
                String name = dealBundle.getPlayer().getPublicName();
                long ingotsNeeded = dealBundle.getPlayer().getIngotsMarketPrice();
                notification.addExtraToMap("args.notification.direct_purchase.name", name);
                notification.addExtraToMap("args.notification.direct_purchase.ingots", String.valueOf(ingotsNeeded));
                NotificationsCenter.startNotificationActivity(getActivity(), notification);
            }
        }
    }

    /**
     * Puts the buy button into its loading state, which onEvent clears on either outcome. The deal
     * id is sent as the purchase, and code 112 is what onEvent uses to match the answer.
     */
    private void requestPurchase() {
        btnBid.startLoading();
        PlayerPurchaseRequest request = new PlayerPurchaseRequest();
        request.setPlayer_purchase(new PlayerDirectPurchase(dealBundle.getDeal().getId()));
        new GenericTask(getActivity(), null, request, 112).start();
    }

}

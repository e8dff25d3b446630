/*
 * Shows one player offered for direct purchase with ingots, counts down to the deal's end, and
 * carries out the buy. The deal bundle arrives as a parcelable argument set by newInstance and is
 * read once the activity is created; the countdown restarts on each resume and is cancelled on
 * stop and destroy. A buy click checks time, ingots and squad size, then shows a confirmation
 * popup. That popup's event comes back through onEvent, which sends the purchase request. The
 * request's result also returns through onEvent, where success updates the wallet and posts an
 * event carrying the player.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.base.exception.EmptyArgumentsException;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.view.PlayerDetailView;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.bundle.market.PlayerDealBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerDirectPurchase;
import com.galdezo.goldenmanager.model.request.market.PlayerPurchaseRequest;
import com.galdezo.goldenmanager.model.response.market.PlayerDirectPurchaseResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.GoldenButton;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class PlayerDealDetailFragment extends BaseFragment {

    @Bind(R.id.txt_header)
    TextView txtHeader;
    @Bind(R.id.player_detail_view)
    PlayerDetailView playerDetailView;

    @Bind(R.id.txt_countdown)
    TextView txtCountdown;
    @Bind(R.id.txt_ingots_price)
    TextView txtIngotsPrice;
    @Bind(R.id.btn_bid)
    GoldenButton btnBid;

    /**
     * The deal on screen, set in setInitData and read by the timer, the buy checks and the
     * purchase request; null until setInitData runs.
     */
    private PlayerDealBundle playerDealBundle;

    /**
     * The running countdown, or null before the first updateTimer; kept so it can be cancelled
     * before a new one starts or when the fragment stops.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set once the deal is over, either when the timer finishes or when updateTimer finds the end
     * already passed; onBuyClicked tests it before any other check.
     */
    private boolean isTimeUp = false;

    /**
     * Stores the bundle under the key setInitData reads back; a fragment built without this path
     * has no arguments, and setInitData throws.
     */
    public static PlayerDealDetailFragment newInstance(PlayerDealBundle playerDealBundle) {

        PlayerDealDetailFragment fragment = new PlayerDealDetailFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("args.player_deal_bundle", playerDealBundle);

        fragment.setArguments(arguments);

        return fragment;
    }

    public PlayerDealDetailFragment() {
    }

    @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_player_deal_detail, container, false);

        // Fills the five view fields and hooks the buy button's click; every later method that
        // touches these fields relies on this.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);

        // setInitData throws EmptyArgumentsException if the argument bundle or the deal bundle is
        // missing.
        setInitData();
        initActionBar();
    }

    private void setInitData() {

        Bundle args = getArguments();

        if (args == null)
            throw new EmptyArgumentsException("This fragment needs arguments");

        playerDealBundle = args.getParcelable("args.player_deal_bundle");

        if (playerDealBundle == null)
            throw new EmptyArgumentsException("This fragment needs a player deal bundle");

        Player player = playerDealBundle.getPlayer();

        txtHeader.setText(getString(R.string.player_profile_title));

        // The price shown is the player's ingot market price, the same figure onBuyClicked
        // compares with the wallet.
        txtIngotsPrice.setText(String.valueOf(player.getIngotsMarketPrice()));
        btnBid.setTitle(getString(R.string.common_action_buy_now));
        // Only the market player goes into the bundle, with null in the first slot; hiding the
        // money value leaves the ingot price as the only price on screen.
        playerDetailView.setData(new TeamPlayerBundle(null, player));
        playerDetailView.hideMoneyValue();
        playerDetailView.setCustomPlayerComparisonBackground(R.drawable.stadium_night);
    }

    private void initActionBar() {

        ActionBarActivity actionBarActivity = getActionBarActivity();
        // The action bar is configured only when the host provides one; otherwise this step is
        // skipped.
        if (actionBarActivity != null) {
            actionBarActivity.setHomeAsUpVisibility(true);
            actionBarActivity.showActionBarCentral(1);
            actionBarActivity.setActionBarTitle(getString(R.string.gmfont_market));
        }
    }

    @Override public void onFragmentStop() {
        super.onFragmentStop();
        // Cancelling on stop stops ticks against a hidden view; onFragmentResume starts a fresh
        // timer from the current server time.
        cancelCountDownTimer();
    }

    @Override public void onFragmentDestroy() {
        super.onFragmentDestroy();
        cancelCountDownTimer();
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override public void onFragmentResume() {
        super.onFragmentResume();

        // A Handler created here uses the current thread's looper, so updateTimer runs later on
        // this thread rather than inside the resume call.
        Handler handler = new Handler();
        handler.post(() -> {
            updateTimer();
        });
    }

    @Override public void onEvent(GenericEvent event) {

        // Request type 1126060415 is the value requestPurchasePlayer hands to GenericTask, so the
        // first two branches handle that purchase's reply; any event type other than on_error for
        // that request is treated as success.
        if (event.getType().equals("on_error") && event.getRequestType() == 1126060415) {
            btnBid.hideProgress();
            String error = event.getError();
            // The full-squad error key gets the same popup that onBuyClicked shows locally. Any
            // other error text goes to an alert crouton, but only while the activity is visible.
            if (error.equals("popups.market.full_squad_html")) {
                Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.FULL_SQUAD).build());
            } else {
                BaseActivity baseActivity = getBaseActivity();
                if (baseActivity != null && baseActivity.isVisible())
                    CroutonManager.showAlertCrouton(baseActivity, error);
            }
        } else if (event.getRequestType() == 1126060415) {
            PlayerDirectPurchaseResponse playerDirectPurchaseResponse = (PlayerDirectPurchaseResponse) event.getResponseObject();
            // The wallet is updated from the response before the success event carrying the player
            // is posted under request type 113701024.
            BaseApplication.getInstance().updateWallet(playerDirectPurchaseResponse.getWallets());

            btnBid.hideProgress();
            GenericEvent genericEvent = new GenericEvent("on_success");
            genericEvent.setResponseObject(playerDealBundle.getPlayer());
            genericEvent.setRequestType(113701024);
            EventBus.getDefault().post(genericEvent);
        } else if (event.getRequestType() == 113708024) {
            // Request type 113708024 carries a popup. The purchase request goes out only when that
            // popup resolves to DIRECT_PURCHASE, the one onBuyClicked shows.
            PopUpMessage popUpMessage = (PopUpMessage) event.getResponseObject();
            MessageSettings.PopupMessageBundle popupMessageBundle = MessageSettings.PopupMessageBundle.get(popUpMessage);
            if (popupMessageBundle != null && popupMessageBundle == MessageSettings.PopupMessageBundle.DIRECT_PURCHASE) {
                requestPurchasePlayer();
            }
        }
    }

    private void updateTimer() {

        // Cancelling first keeps repeated resumes from leaving more than one timer writing to the
        // countdown.
        cancelCountDownTimer();

        SimpleDateFormat dateFormatter = Utils.getStandardDateFormatter();
        Date auctionDate = null;

        try {
            // The ending time is parsed with the app's standard formatter and measured against
            // server time, not device time.
            auctionDate = dateFormatter.parse(playerDealBundle.getDeal().getEndingTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date currentDate = new Date(BaseApplication.getInstance().getServerTime());

        // For example, an end 3,725,000 ms after server time gives a timer of 3,725 seconds; zero
        // or less takes the else branch.
        long auctionTimeInMillis = auctionDate.getTime() - currentDate.getTime();

        if (auctionTimeInMillis > 0) {

            // Formatting the remaining milliseconds as a UTC time of day turns a duration into a
            // clock reading, so 3,725,000 ms becomes 01:02:05.
            final DateFormat outFormat = new SimpleDateFormat("HH:mm:ss");
            outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            countDownTimer = new CountDownTimer(auctionTimeInMillis, 1000) {
                public void onTick(long millisUntilFinished) {

                    Date dateRemaining = new Date(millisUntilFinished);

                    String timeRemaining = outFormat.format(dateRemaining);

                    txtCountdown.setText(timeRemaining);

                    // Under five minutes left the text turns gold, and under ten seconds it turns
                    // red; for example, 240,000 ms shows gold and 8,000 ms shows red.
                    if (millisUntilFinished < 300000) { // 5 mins
                        txtCountdown.setTextColor(getResources().getColor(R.color.gold));
                        if (millisUntilFinished < 10000) { // 10 secs
                            txtCountdown.setVisibility(View.INVISIBLE);
                            txtCountdown.setVisibility(View.VISIBLE);
                            txtCountdown.setTextColor(getResources().getColor(R.color.red));
                        }
                    }
                }

                // isTimeUp blocks later purchase attempts.
                public void onFinish() {
                    txtCountdown.setText("00:00:00");
                    isTimeUp = true;
                }
            }.start();
        } else {
            // A deal already past its end shows zero in red, starts no timer and can no longer be
            // bought.
            txtCountdown.setTextColor(getResources().getColor(R.color.red));
            txtCountdown.setText("00:00:00");
            isTimeUp = true;
        }
    }

    @OnClick(R.id.btn_bid) public void onBuyClicked() {
        MusicManager.playFX(R.raw.gasto_ingots);

        // Checks run in order: ended deal, then ingots, then squad size. Only when all three pass
        // is the confirmation popup shown; no request is sent from here.
        if (isTimeUp) {
            CroutonManager.showAlertCrouton(getActivity(), getString(R.string.popups_error_bid_ended));
        } else {

            long userAvailableIngots = BaseApplication.getInstance().getGoldenSession().getWallet().getAvailableIngots();
            long playerIngotCost = playerDealBundle.getPlayer().getIngotsMarketPrice();

            // For example, 450 ingots against a price of 500 shows the ingots-needed popup, while
            // 500 against 500 passes, because only a strictly smaller balance fails.
            if (userAvailableIngots < playerIngotCost) {
                Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.INGOTS_NEEDED).build());
            } else if (isFullSquad()) {
                Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.FULL_SQUAD).build());
            } else {
                PopUpMessage popUpMessage = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.DIRECT_PURCHASE).build();
                String playerName = playerDealBundle.getPlayer().getPublicName();
                long playerPrice = playerDealBundle.getPlayer().getIngotsMarketPrice();
                // Name and price travel with the popup under these keys.
                popUpMessage.addExtraToMap("args.notification.direct_purchase.name", playerName);
                popUpMessage.addExtraToMap("args.notification.direct_purchase.ingots", String.valueOf(playerPrice));
                Navigator.showPopUpMessage(getActivity(), popUpMessage);
            }
        }
    }

    private void requestPurchasePlayer() {
        // Progress stays on the button until onEvent handles the reply for request type
        // 1126060415, whether error or success.
        btnBid.showProgress();
        PlayerPurchaseRequest request = new PlayerPurchaseRequest();
        // Only the deal id is sent; the price is not part of the request.
        request.setPlayer_purchase(new PlayerDirectPurchase(playerDealBundle.getDeal().getId()));
        new GenericTask(getActivity(), null, request, 1126060415).execute();
    }

    public boolean isFullSquad() {

        // Adds up the session squad's starter, substitute and non-picked ids; only an exact total
        // of 25 counts as full, for example 11 + 7 + 7.
        Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();

        int titular = squad.getStarterTeamPlayerIds().size();
        int suplentes = squad.getSubstituteTeamPlayerIds().size();
        int cadena = squad.getNonPickedTeamPlayerIds().size();

        int totalSize = titular + suplentes + cadena;

        return totalSize == 25;
    }
}

/*
 * Shows one player's auction and keeps its bid status, participant avatars and time left up to
 * date on screen. onActivityCreated reads the current user's id and calls loadAuctionData, which
 * fills the static views and starts the countdown. For a participating user it then calls
 * updateAuctionView. A subclass supplies the AuctionBundle and reloadMissingUsers. It can push a
 * fresh auction or bid through the setters and call updateAuctionView again. The countdown
 * measures against server time, ticks every 50 ms but redraws only when the rounded second
 * changes, and on finishing sets auctionFinished and refreshes the view. participatingViewsShown
 * decides which of the two countdown texts is live, and users caches participants by id.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.GoldenButton;
import com.galdezo.goldenmanager.view.lineup.PlayerDetailView;
import com.galdezo.goldenmanager.view.market.ManagerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public abstract class AuctionDetailBaseFragment extends BaseFragment {

    /**
     * Assigned by the view injector in onCreateView and set back to null in onDestroyView, so
     * these fields are only usable between those two calls.
     */
    TextView txtHeader;
    TextView txtCountdown;
    TextView txtCountdownNotParticipating;
    TextView txtActualBid;
    TextView txtCurrentAutobid;
    TextView txtStatus;
    TextView txtAutobid;
    ManagerView manager1;
    ManagerView manager2;
    ManagerView manager3;
    ManagerView manager4;
    ManagerView manager5;
    ManagerView manager6;
    GoldenButton btnBid;
    GoldenButton btnAuctionDetailNotParticipating;
    LinearLayout lytAuctionDetailNotParticipating;
    LinearLayout lytAuctionDetailParticipating;
    LinearLayout lytAuctionAutobid;
    PlayerDetailView playerDetailView;

    /**
     * Compared with the auction's winner id to work out winning, so it must be set before
     * updateAuctionView runs.
     */
    public long currentUserId;

    Auction auction;

    /**
     * winning is recomputed on every updateAuctionView. auctionFinished is set only by the
     * countdown's onFinish, and it stops updateAuctionView from starting a new countdown.
     */
    boolean participating;
    boolean winning;
    boolean auctionFinished;

    /**
     * Stays null until startCountdown first runs from loadAuctionData.
     */
    CountDownTimer countdownTimer;


    /**
     * Passed to every ManagerView.bind along with the participant, which is null when that
     * participant's id is not yet in users.
     */
    User placeholderUser = new User();

    HashMap<Long, User> users = new HashMap<>();

    /**
     * Becomes true on the first updateAuctionView while participating, and nothing here resets it.
     * It picks txtCountdown over txtCountdownNotParticipating.
     */
    boolean participatingViewsShown;

    Bid bid;
    /**
     * Starts at -1 because rounded seconds are never negative, so the first tick always redraws.
     */
    int lastTickSeconds = -1;

    //<editor-fold desc="Override methods">

    @Override
    public String getTrackingName() {
        // Reports AuctionDetailFragment's simple name, whichever subclass is running.
        return AuctionDetailFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_auction_detail, container, false);
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        countdownTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        currentUserId = BaseApplication.getInstance().getUserSession().getUser().getId();
        loadAuctionData();

        // Non-participants keep the not-participating layout until setParticipating(true) and a
        // later updateAuctionView are called from outside.
        if (getAuctionBundle().isParticipating()) {
            winning = getAuctionBundle().getAuction().getWinner_id() == currentUserId;
            participating = true;
            updateAuctionView();
        } else
            participating = false;
    }

    //</editor-fold>

    public void loadAuctionData() {

        // Needs the injected views, and it reads the auction's ending time from the bundle before
        // starting the countdown at the end.
        super.setHeaderVisible(true);

        Player player = getAuctionBundle().getPlayer();

        auction = getAuctionBundle().getAuction();
        bid = getAuctionBundle().getBid();

        txtHeader.setText(getString(R.string.player_profile_title));

        playerDetailView.setData(new TeamPlayerBundle(null, player));

        btnAuctionDetailNotParticipating.setTitle(getResources().getString(R.string.header_enter));
        btnAuctionDetailNotParticipating.setIngots(1);

        btnBid.setTitle(getResources().getString(R.string.market_to_bid));
        btnBid.setIngots("+1");

        startCountdown();
    }

    /**
     * Called repeatedly in onActivityCreated and loadAuctionData, so it should return the same
     * bundle each time.
     */
    protected abstract AuctionBundle getAuctionBundle();

    /**
     * Update auction view based on data
     */
    public void updateAuctionView() {

        winning = auction.getWinner_id() == currentUserId ? true : false;

        // If the auction ends, disable buttons and timer
        if (auction.isFinished()) {
            // participatingViewsShown is still false on the first participating call, so
            // setCountdownText writes the zeros to the not-participating text. The explicit
            // txtCountdown line covers the participating one as well.
            countdownTimer.cancel();
            setCountdownText("00:00:00");
            if (participating)
                txtCountdown.setText("00:00:00");
            btnBid.disable();
            txtAutobid.setEnabled(false);
        }
        else{
            // If we reloaded the auction and its not expired, start the countdown timer
            if (!auctionFinished)
                startCountdown();
			// The current winner cannot raise their own bid, so the bid button is enabled only
			// while the user is not the winner.
			if (winning) {
				// Disable button
				btnBid.disable();
			} else {
				// Enable button
				btnBid.enable();
			}
        }

        // The first call while participating swaps to the participating layout and sets the flag.
        // Status styling is applied on that call and on every later call.
        if (participatingViewsShown)
            updateStatusStyle();
        else {
            if (participating) {
                lytAuctionDetailNotParticipating.setVisibility(View.GONE);
                lytAuctionDetailParticipating.setVisibility(View.VISIBLE);
                lytAuctionAutobid.setVisibility(View.VISIBLE);

                playerDetailView.hidePositionLayout();

                participatingViewsShown = true;
                updateStatusStyle();
            }
        }

		// When bid is null, the autobid text keeps whatever it showed before.
		if(bid != null)
			txtCurrentAutobid.setText(String.valueOf(bid.getMaximum_ingots()));
        txtActualBid.setText(String.valueOf(auction.getWinning_bid()));

        // Fills at most six slots. With eight participant ids only the first six are shown. With
        // three ids, slots four to six keep their earlier binding and tag.
        boolean participantsMissing = false;
        for (int i = 0; i < auction.getParticipant_ids().size() && i < 6; i++) {
            User participant = users.get(auction.getParticipant_ids().get(i));
            // A tag of -1 makes onManagerClicked ignore clicks on a slot whose user is not loaded
            // yet.
            long teamId = -1;
            if (participant != null)
                teamId = participant.getTeamId();
            else
                participantsMissing = true;
            switch (i) {
                case 0:
                    manager1.bind(participant, placeholderUser);
                    manager1.setTag(teamId);
                    // Only the first slot is ever highlighted, and only when the auction has a
                    // non-zero winner id.
                    if (auction.getWinner_id() != 0)
                        manager1.setHighlighted(true);
                    break;
                case 1:
                    manager2.bind(participant, placeholderUser);
                    manager2.setTag(teamId);
                    break;
                case 2:
                    manager3.bind(participant, placeholderUser);
                    manager3.setTag(teamId);
                    break;
                case 3:
                    manager4.bind(participant, placeholderUser);
                    manager4.setTag(teamId);
                    break;
                case 4:
                    manager5.bind(participant, placeholderUser);
                    manager5.setTag(teamId);
                    break;
                case 5:
                    manager6.bind(participant, placeholderUser);
                    manager6.setTag(teamId);
                    break;
            }
        }
        // Runs after the loop, so every slot is bound (with the placeholder where needed) before
        // missing users are requested.
        if (participantsMissing)
            reloadMissingUsers();
    }

    private void startCountdown() {

        // Cancelling first keeps a single timer writing to the countdown views.
        if (countdownTimer != null) countdownTimer.cancel();

        Date endDate = null;
        SimpleDateFormat dateFormat = Utils.getDateFormat();
        try {
            endDate = dateFormat.parse(auction.getEnding_time());
        } catch (ParseException e) {
            Crashlytics.logException(e);
        }
        // Remaining time uses the application's server time rather than the device clock.
        Date now = new Date(BaseApplication.getInstance().getServerTime());

        // Clamped at zero, so an auction already past its ending time gets a zero-length timer.
        long millisLeft = Math.max(0, endDate.getTime() - now.getTime());
        // A duration is formatted as a UTC date, so milliseconds read as time of day. For example,
        // 3 725 000 ms shows as 01:02:05. This holds for durations under 24 hours.
        final DateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        countdownTimer = new CountDownTimer(millisLeft, 50) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Retrieve current time on every iteration

				int currentTime = Math.round((float) millisUntilFinished / 1000);

				if (currentTime != lastTickSeconds) {
					TextView timerText = null;
					if (participatingViewsShown)
						timerText = txtCountdown;
					else
						timerText = txtCountdownNotParticipating;

					Date currentTimeDate = new Date(millisUntilFinished);
					timerText.setText(simpleDateFormat.format(currentTimeDate));

					// Nested thresholds: at 300 s or less the text turns gold. At 10 s or less it
					// turns red and onLastTenSeconds fires. At 5 s or less the final-count sound
					// plays and onLastFiveSeconds fires. Each fires once per displayed second,
					// because of the check above.
					if (currentTime <= 300) {
						timerText.setTextColor(getResources().getColor(R.color.gold));
                        if (currentTime <= 10) {
                            timerText.setVisibility(View.INVISIBLE);
                            timerText.setTextColor(getResources().getColor(R.color.red));
                            timerText.setVisibility(View.VISIBLE);
                            onLastTenSeconds();
                            if (currentTime <= 5) {
                                MusicManager.playSound(R.raw.final_count_loop);
                                onLastFiveSeconds();
                            }
                        }
					}
				}

				lastTickSeconds = currentTime;
			}

			@Override
			public void onFinish() {
				TextView timerText = null;
				if (participatingViewsShown)
					timerText = txtCountdown;
				else
					timerText = txtCountdownNotParticipating;

				timerText.setText("00:00:00");
                // Set before updateAuctionView, so it starts no new countdown once this one ends.
                auctionFinished = true;
                // Reruns the full refresh, so a participant sees the finished styling and the bid
                // button disabled.
                updateAuctionView();
                onCountdownFinished();
			}

        }.start();
    }

    /**
     * Called by updateAuctionView whenever a shown participant id has no entry in users.
     */
    public abstract void reloadMissingUsers();

    /**
     * Empty hooks that subclasses may override. They are called from the countdown's onFinish and
     * its last-ten and last-five second ticks.
     */
    public void onCountdownFinished() {

    }

    public void onLastTenSeconds() {

    }

    public void onLastFiveSeconds() {

    }

    //Change layout styles depending on winning
    private void updateStatusStyle() {
        // The text depends on isFinished (win/lose versus winning/losing). For a finished auction
        // the user is not winning, the lost-bid alert is shown each time this runs.
        if (winning) {
            lytAuctionDetailParticipating.setBackgroundResource(R.drawable.gradient_darkest_green_to_green_rounded_border);
            lytAuctionAutobid.setBackgroundResource(R.drawable.gradient_darkest_green_to_green_rounded_border);
            txtStatus.setText(auction.isFinished() ? getString(R.string.market_win_short) : getString(R.string.market_winning_short));
            txtStatus.setTextColor(getResources().getColor(R.color.light_green));
        } else {
            lytAuctionDetailParticipating.setBackgroundResource(R.drawable.gradient_darkest_red_to_red_rounded_border);
            lytAuctionAutobid.setBackgroundResource(R.drawable.gradient_darkest_red_to_red_rounded_border);
            txtStatus.setText(auction.isFinished() ? getString(R.string.market_lose_short) : getString(R.string.market_losing_short));
            txtStatus.setTextColor(getResources().getColor(R.color.light_red));
            if(auction.isFinished())
                NotificationsCenter.showAlert(getActivity(), getString(R.string.popups_error_lost_bid));
        }

    }

    public GoldenButton getNotParticipatingButton() {
        return btnAuctionDetailNotParticipating;
    }

    public GoldenButton getBidButton(){
        return btnBid;
    }

    /**
     * The setters only store values. The screen changes when updateAuctionView is called
     * afterwards.
     */
    public void setAuction(Auction auction) {
        this.auction = auction;
    }

    public void setBid(Bid bid) {
        this.bid = bid;
    }

    public boolean isDetailsShown(){
        return participatingViewsShown;
    }

    public void setParticipating(boolean participating){
        this.participating = participating;
    }

    public HashMap<Long, User> getUsers2() {
        return users;
    }

    public User getPlaceholderUser() {
        return placeholderUser;
    }

    public void setPlaceholderUser(User placeholderUser) {
        this.placeholderUser = placeholderUser;
    }

    public CountDownTimer getCountdownTimer() {
        return countdownTimer;
    }

    /**
     * Writes to whichever countdown text is live, according to participatingViewsShown.
     */
    public void setCountdownText(String text){
        if(participatingViewsShown)
            txtCountdown.setText(text);
        else
            txtCountdownNotParticipating.setText(text);
    }

    public boolean isWinning() {
        return winning;
    }
    public PlayerDetailView getPlayerDetailView() {
        return playerDetailView;
    }

    public void onManagerClicked(ManagerView v){
        // The tag is the Long teamId that updateAuctionView set, with -1 for a participant who is
        // not loaded.
        long teamId = (long) v.getTag();
        if (teamId != -1) {
            fetchUser(teamId);
        }
    }

    /**
     * Shows the loading state, then starts a GenericTask with a single "ids[]" parameter holding
     * the given id.
     */
    private void fetchUser(long userId) {
        showLoading();

        HashMap<String, List<String>> params = new HashMap<>();

        List<String> stringTrainings = new ArrayList<>();
        stringTrainings.add(String.valueOf(userId));
        params.put("ids[]", stringTrainings);

        GenericTask task = new GenericTask(getActivity(), params, null, 120);
        task.start();
    }

}

/*
 * Displays one market auction for a player and switches it from the not-participating layout,
 * inflated from a stub, to the participating layout with the bid button, autobid box and up to six
 * manager slots. Once the view is created, setInitData reads the auction and bid from the
 * subclass's bundle, inflates the stub and starts the countdown. refreshLayout is then the single
 * redraw path for the win or lose state, the bid button, the layout switch and the manager slots.
 * The countdown timer calls hooks at 15, 10 and 5 seconds and at zero, and emits on
 * timeLimitBidWithVideos. Subclasses supply the bundle, user loading, the enter button's behaviour
 * and navigation to rival reports.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.feedback.FeedbackBundle;
import com.galdezo.goldenmanager.feedback.FeedbackFragmentType;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.ingametutorial.TutorialPrefs;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.view.PlayerDetailView;
import com.galdezo.goldenmanager.market.AuctionViewModel;
import com.galdezo.goldenmanager.market.view.LimitHiringNotification;
import com.galdezo.goldenmanager.market.view.ManagerView;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorial;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorialMessage;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.WizardOverlayHelper;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.galdezo.goldenmanager.view.generic.GoldenButton;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public abstract class AuctionDetailBaseFragment extends BaseFragment {

    @Bind(R.id.txt_countdown) TextView txtCountdown;
    @Bind(R.id.txt_actual_bid) TextView txtActualBid;
    @Bind(R.id.txt_current_autobid) TextView txtCurrentAutobid;
    @Bind(R.id.txt_status) TextView txtStatus;
    @Bind(R.id.txt_autobid) TextView txtAutobid;
    @Bind(R.id.img_bidding_manager_1) ManagerView manager1;
    @Bind(R.id.img_bidding_manager_2) ManagerView manager2;
    @Bind(R.id.img_bidding_manager_3) ManagerView manager3;
    @Bind(R.id.img_bidding_manager_4) ManagerView manager4;
    @Bind(R.id.img_bidding_manager_5) ManagerView manager5;
    @Bind(R.id.img_bidding_manager_6) ManagerView manager6;
    @Bind(R.id.btn_bid) GoldenButton btnBid;
    @Bind(R.id.lyt_auction_detail_participating) LinearLayout lytAuctionDetailParticipating;
    @Bind(R.id.lyt_auction_autobid) LinearLayout lytAuctionAutobid;
    @Bind(R.id.player_detail_view) PlayerDetailView playerDetailView;
    @Bind(R.id.lyt_managers_bidding) LinearLayout lytManagersBidding;
    @Bind(R.id.notification_limit) LimitHiringNotification limitNotification;

    @Bind(R.id.stub_not_participating) ViewStub stubNotParticipating;

    /**
     * These fields live inside the stub's layout and are not bound by annotation. They stay null
     * until inflateNotParticipatingLayout has inflated the stub.
     */
    GoldenButton btnAuctionDetailNotParticipating;
    LinearLayout lytAuctionDetailNotParticipating;
    BetterViewAnimator switcherNotParticipating;
    TextView txtCountdownNotParticipating;
    ViewStub stubEnterBid;

    @Bind(R.id.fragment_auction_detail_loading_fl) View auctionDetailLoading;

    /**
     * Read from the session's user on view creation and compared with the auction's winner id to
     * decide winning.
     */
    public long myUserId;
    protected User myUser = new User();
    /**
     * Keyed by participant id. refreshLayout looks each participant up here, and any missing entry
     * makes it call refreshUsers.
     */
    protected HashMap<Long, User> users = new HashMap<>();
    protected Auction currentAuction;
    protected Bid currentBid;
    protected boolean participating;
    private CountDownTimer countDownTimer;
    /**
     * A one-shot flag. When true, the next refreshLayout hides the not-participating block, shows
     * the participating one, sets participating and clears this flag again.
     */
    protected boolean mustChangeToParticipating;
    protected AuctionViewModel auctionViewModel;
    /**
     * Reset to false each time a countdown starts, and set to true once that countdown reaches
     * zero.
     */
    protected boolean onTimeUp;
    /**
     * Set after onTimerFinish has run. It is cleared again on any tick whose rounded second is
     * above 1, which lets a restarted timer be processed afresh.
     */
    protected boolean zeroProcessed;
    private boolean winning;


    /**
     * Backed by a PublishSubject, so a subscriber only gets the emissions made after it
     * subscribed. Each emission carries null.
     */
    public Observable<Void> timeLimitBidWithVideos() {
        return timeLimitBidWithVideosSubject.asObservable();
    }

    private PublishSubject<Void> timeLimitBidWithVideosSubject = PublishSubject.create();

    protected abstract AuctionBundle getAuctionBundle();

    public abstract void refreshUsers();

    /**
     * Binds the annotated fields through the companion view binder before returning the root, so
     * every field is usable from onFragmentViewCreated on.
     */
    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_auction_detail, viewGroup, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFragmentDestroyView() {
        // Stops the countdown first, so its callbacks cannot write to views that are being
        // released.
        cancelCountDownTimer();
        limitNotification.cancelAnimations();
        super.onFragmentDestroyView();
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        myUserId = BaseApplication.getInstance().getGoldenSession().getUser().getId();
        // setInitData has to run before the participating check, because refreshLayout relies on
        // currentAuction, auctionViewModel and the inflated not-participating views that it sets
        // up.
        setInitData();
        setupBindings();
        if (getAuctionBundle().isParticipating()) {
            // refreshLayout recomputes winning too. Setting it here keeps the field correct for
            // anything reading it before that call.
            winning = getAuctionBundle().getAuction().getWinnerId() == myUserId;
            mustChangeToParticipating = true;
            refreshLayout();
            showBidInGameTutorial();
        } else {
            mustChangeToParticipating = false;
        }
    }


    private void setupBindings() {
        // Clicks on the notification's action button are throttled and stop when the fragment is
        // destroyed. They are handled on the main thread.
        throttledClick(limitNotification.getBtnAction())
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> onNotificationActionClicked());
    }

    private void onNotificationActionClicked() {
        Navigator.navigateToFeedbackActivity(getActivity(),
                new FeedbackBundle(FeedbackFragmentType.GM_PLAYERS, FeedbackFragmentType.NEW_SIGNINGS));
    }

    /**
     * getAuctionBundle is called several times here and in onFragmentViewCreated, and each result
     * is read for a different part of the state.
     */
    public void setInitData() {
        final Player player = getAuctionBundle().getPlayer();
        currentAuction = getAuctionBundle().getAuction();
        currentBid = getAuctionBundle().getBid();

        auctionViewModel = new AuctionViewModel(getAuctionBundle());

        // The player's team is passed as null, so the view shows the player without a team.
        playerDetailView.setData(new TeamPlayerBundle(null, player));

        // Has to come before updateTimer. While not participating, the first ticks write to
        // txtCountdownNotParticipating, which only exists after the stub is inflated.
        inflateNotParticipatingLayout();

        btnBid.setTitle(getResources().getString(R.string.market_to_bid));
        // The bid button always shows a step of +1 ingot, and the enter button in the stub shows 1
        // ingot.
        btnBid.setIngots("+1");

        updateTimer();

        playerDetailView.setCustomPlayerComparisonBackground(R.drawable.stadium_night);
    }

    protected void inflateNotParticipatingLayout() {
        // A ViewStub removes itself from its parent when it is inflated, so a null parent means
        // inflation already happened. In that case setVisibility on the stub is applied to the
        // view it was replaced by.
        if (stubNotParticipating.getParent() != null) {
            switcherNotParticipating = (BetterViewAnimator) stubNotParticipating.inflate();
            lytAuctionDetailNotParticipating = (LinearLayout) switcherNotParticipating.findViewById(R.id.lyt_auction_detail_not_participating);
            txtCountdownNotParticipating = (TextView) switcherNotParticipating.findViewById(R.id.txt_countdown_not_participating);
            btnAuctionDetailNotParticipating = (GoldenButton) switcherNotParticipating.findViewById(R.id.btn_bid_not_participating);
            stubEnterBid = (ViewStub) switcherNotParticipating.findViewById(R.id.stub_enter_bid);
            btnAuctionDetailNotParticipating.setTitle(getResources().getString(R.string.header_enter));
            btnAuctionDetailNotParticipating.setIngots(1);
            bindNotParticipatingButton();

            // Makes sure the freshly inflated switcher shows the enter layout, not the loading
            // child.
            hideEnterBidProgress();
            // Subclass hook. It runs only on the first inflation, after every stub field and the
            // button binding have been set up.
            onNotParticipatingLayoutInflated();
        } else {
            stubNotParticipating.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void bindNotParticipatingButton();

    protected void onNotParticipatingLayoutInflated() {
    }

    public void showEnterBidProgress() {
        // Switches to the loading child only from the enter layout, so repeated calls, or a call
        // made before the stub is inflated, change nothing.
        if (switcherNotParticipating != null && switcherNotParticipating.getDisplayedChildId() == R.id.lyt_auction_detail_not_participating) {
            switcherNotParticipating.setDisplayedChildId(R.id.view_loading);
        }
    }

    public void hideEnterBidProgress() {
        if (switcherNotParticipating != null && switcherNotParticipating.getDisplayedChildId() == R.id.view_loading) {
            switcherNotParticipating.setDisplayedChildId(R.id.lyt_auction_detail_not_participating);
        }
    }


    protected void showAuctionLoading() {
        auctionDetailLoading.setVisibility(View.VISIBLE);
        txtCountdown.setVisibility(View.GONE);
        txtStatus.setVisibility(View.GONE);
    }

    private void hideAuctionLoading() {
        auctionDetailLoading.setVisibility(View.GONE);
        txtCountdown.setVisibility(View.VISIBLE);
        txtStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Central redraw. It can be called again after every auction or user update, and each call
     * recomputes winning from the current auction.
     */
    public void refreshLayout() {
        hideAuctionLoading();

        winning = currentAuction.getWinnerId() == myUserId;

        if (currentAuction.isFinished()) {
            cancelCountDownTimer();
            // setCountDownText picks its view from participating, which is still false during the
            // switch. That is why the participating countdown is also cleared by hand when a
            // switch is pending.
            setCountDownText("00:00:00");
            if (mustChangeToParticipating) {
                txtCountdown.setText("00:00:00");
            }
            btnBid.disableView();
            txtAutobid.setEnabled(false);
        } else {
            // Restarts the countdown from the auction's ending time, so a changed ending time is
            // picked up.
            updateTimer();

            if (winning) {
                // The current winner cannot bid again until someone outbids them.
                btnBid.disableView();
            } else {
                btnBid.enableView();
            }
        }

        if (mustChangeToParticipating) {
            switcherNotParticipating.setVisibility(View.GONE);
            lytAuctionDetailParticipating.setVisibility(View.VISIBLE);
            lytAuctionAutobid.setVisibility(View.VISIBLE);
            playerDetailView.hidePlayerPosition();

            participating = true;
            mustChangeToParticipating = false;
        }

        if (participating) {
            refreshParticipatingLayout();
        }

        if (currentBid != null) {
            txtCurrentAutobid.setText(String.valueOf(currentBid.getMaximumIngots()));
        }

        txtActualBid.setText(String.valueOf(currentAuction.getWinningBid()));

        boolean needsUsersRefresh = false;
        // At most six participants are drawn, one per slot. With eight participants, ids 7 and 8
        // are skipped. A participant not yet in users is drawn with a null user, tagged with team
        // id -1, and marks the users as needing a refresh.
        for (int x = 0; x < currentAuction.getParticipantIds().size() && x < 6; x++) {
            User user = users.get(currentAuction.getParticipantIds().get(x));
            long teamId = -1;
            if (user == null) {
                needsUsersRefresh = true;
            } else {
                teamId = user.getTeamId();
            }
            switch (x) {
                case 0:
                    manager1.showManager(user, myUser);
                    manager1.setTag(teamId);
                    // Only the first slot is ever highlighted, and only once the auction has a
                    // winner, meaning a winner id other than 0.
                    if (currentAuction.getWinnerId() != 0) manager1.setHighlighted(true);
                    break;
                case 1:
                    manager2.showManager(user, myUser);
                    manager2.setTag(teamId);
                    break;
                case 2:
                    manager3.showManager(user, myUser);
                    manager3.setTag(teamId);
                    break;
                case 3:
                    manager4.showManager(user, myUser);
                    manager4.setTag(teamId);
                    break;
                case 4:
                    manager5.showManager(user, myUser);
                    manager5.setTag(teamId);
                    break;
                case 5:
                    manager6.showManager(user, myUser);
                    manager6.setTag(teamId);
                    break;
            }
        }

        // refreshUsers is called once after the loop, even if several users were missing.
        if (needsUsersRefresh) {
            refreshUsers();
        }
    }

    /**
     * Stops the countdown and replaces the enter block with the limit notification. It needs the
     * stub to have been inflated already.
     */
    protected void showEmbeddedNotification(LimitHiringNotification.Type type, List<Player> starredPlayersBought) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        switcherNotParticipating.setVisibility(View.GONE);
        playerDetailView.hidePlayerPosition();
        limitNotification.initData(type, starredPlayersBought);
        limitNotification.setVisibility(View.VISIBLE);
    }

    public Observable<Void> getManagerImageLoadObservable() {
        // Picks the slot of the last participant, taking size minus 1 as its index. For example,
        // three participants give index 2 and so manager3. No participants, or more than six, give
        // an observable that never emits.
        int totalManagers = currentAuction.getParticipantIds().size() - 1;
        final Observable<Void> onManagerLoadedObservable;
        switch (totalManagers) {
            case 0:
                onManagerLoadedObservable = manager1.getOnManagerLoadedObservable();
                break;
            case 1:
                onManagerLoadedObservable = manager2.getOnManagerLoadedObservable();
                break;
            case 2:
                onManagerLoadedObservable = manager3.getOnManagerLoadedObservable();
                break;
            case 3:
                onManagerLoadedObservable = manager4.getOnManagerLoadedObservable();
                break;
            case 4:
                onManagerLoadedObservable = manager5.getOnManagerLoadedObservable();
                break;
            case 5:
                onManagerLoadedObservable = manager6.getOnManagerLoadedObservable();
                break;
            default:
                onManagerLoadedObservable = Observable.never();
        }
        return onManagerLoadedObservable;
    }

    protected void updateTimer() {
        cancelCountDownTimer();
        // The view model turns the ending time into remaining milliseconds, which is the length of
        // the new timer.
        long timeDiff = auctionViewModel.getAuctionTimeDifference(currentAuction.getEndingTime());
        final DateFormat outFormat = new SimpleDateFormat("HH:mm:ss");
        // The remaining milliseconds are formatted as if they were a UTC instant, which turns them
        // into a clock reading. For example, 3,725,000 ms shows as 01:02:05.
        outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        this.onTimeUp = false;
        // Ticks every 50 ms, but the work below only runs when the rounded second changes.
        countDownTimer = new CountDownTimer(timeDiff, 50) {
            private int lastSecondValue = -1;

            public void onTick(long millisUntilFinished) {
                float div = (millisUntilFinished / 1000f);
                // Rounds to the nearest second. For example, 14,600 ms gives 15 and 14,400 ms
                // gives 14.
                int round = Math.round(div);
                if (round != lastSecondValue) {
                    if (round > 1) {
                        zeroProcessed = false;
                    }
                    // The target view is chosen on every tick, so switching to participating moves
                    // the countdown to txtCountdown without restarting the timer.
                    TextView countDownTextView = participating ? txtCountdown : txtCountdownNotParticipating;
                    if (countDownTextView == null) {
                        // Returns before lastSecondValue is updated, so the same second is tried
                        // again on the next tick once the view exists.
                        return;
                    }
                    Date date = new Date(millisUntilFinished);
                    String result = outFormat.format(date);
                    countDownTextView.setText(result);

                    if (round <= 300) {
                        countDownTextView.setTextColor(getResources().getColor(R.color.gold));
                        boolean featureFlipActive = FeatureManager.isFeatureFlipActive("refresh_auction_from_backend_android");
                        // With the feature flag on, the rounded 15 second calls
                        // onFifteenSecondsToGo instead of emitting. Otherwise the subject emits
                        // once for each new second while at most 90,000 ms remain.
                        if (featureFlipActive && (round == 15)) {
                            onFifteenSecondsToGo();
                        } else if (millisUntilFinished <= 90 * 1000) {
                            timeLimitBidWithVideosSubject.onNext(null);
                        }
                        // From 10 down, the text turns red and onTenSecondsToFinish runs once per
                        // second. From 5 down, the final count sound and onFiveSecondsToFinish
                        // also run each second.
                        if (round <= 10) {
                            countDownTextView.setVisibility(View.INVISIBLE);
                            countDownTextView.setTextColor(getResources().getColor(R.color.red));
                            countDownTextView.setVisibility(View.VISIBLE);

                            onTenSecondsToFinish();

                            if (round <= 5) {
                                MusicManager.playFX(R.raw.final_count_loop);
                                onFiveSecondsToFinish();
                            }
                        }
                    }
                }
                lastSecondValue = round;
            }

            // onTimerFinish runs before zeroProcessed is set, so a subclass hook still sees the
            // value that the ticks left behind.
            public void onFinish() {
                TextView textView = participating ? txtCountdown : txtCountdownNotParticipating;
                textView.setText("00:00:00");
                onTimeUp = true;
                onTimerFinish();
                zeroProcessed = true;
            }
        }.start();
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void onTimerFinish() {
    }

    public void onTenSecondsToFinish() {
    }

    public void onFiveSecondsToFinish() {
    }

    protected void onFifteenSecondsToGo() {

    }

    /**
     * Green styling for a leading or won auction, red for a losing or lost one. A finished, lost
     * auction shows an alert on every refreshLayout call that reaches this point.
     */
    private void refreshParticipatingLayout() {
        if (winning) {
            lytAuctionDetailParticipating.setBackgroundResource(R.drawable.gradient_darkest_green_to_green_rounded_border);
            lytAuctionAutobid.setBackgroundResource(R.drawable.gradient_darkest_green_to_green_rounded_border);

            txtStatus.setText(currentAuction.isFinished() ? getString(R.string.market_win_short) : getString(R.string.market_winning_short));
            txtStatus.setTextColor(getResources().getColor(R.color.light_green));

        } else {
            lytAuctionDetailParticipating.setBackgroundResource(R.drawable.gradient_darkest_red_to_red_rounded_border);
            lytAuctionAutobid.setBackgroundResource(R.drawable.gradient_darkest_red_to_red_rounded_border);

            txtStatus.setText(currentAuction.isFinished() ? getString(R.string.market_lose_short) : getString(R.string.market_losing_short));
            txtStatus.setTextColor(getResources().getColor(R.color.light_red));

            if (currentAuction.isFinished()) {
                CroutonManager.showAlertCrouton(getActivity(), getString(R.string.popups_error_lost_bid));
            }
        }
    }

    public GoldenButton getBtnAuctionDetailNotParticipating() {
        return btnAuctionDetailNotParticipating;
    }

    public ViewStub getStubEnterBid() {
        return stubEnterBid;
    }

    public boolean isParticipating() {
        return participating;
    }

    /**
     * Writes to whichever countdown matches the current participating state. The not-participating
     * view must already be inflated when participating is false.
     */
    public void setCountDownText(String text) {
        TextView textView = participating ? txtCountdown : txtCountdownNotParticipating;
        textView.setText(text);
    }

    /**
     * Bound by the view binder to all six manager slots. The clicked view is passed on, and its
     * tag holds the team id set in refreshLayout.
     */
    @OnClick({R.id.img_bidding_manager_1, R.id.img_bidding_manager_2, R.id.img_bidding_manager_3,
            R.id.img_bidding_manager_4, R.id.img_bidding_manager_5, R.id.img_bidding_manager_6})
    public void managerClicked(ManagerView managerView) {
        goToRivalReport(managerView);
    }

    protected abstract void goToRivalReport(ManagerView managerView);

    /**
     * Sends the single team id, as a string, under the "ids[]" key of a GenericTask, which is
     * started at once.
     */
    protected void requestTeam(long teamId) {
        HashMap<String, List<String>> parameters = new HashMap<>();
        List<String> teamIdsList = new ArrayList<>();
        teamIdsList.add(String.valueOf(teamId));
        parameters.put("ids[]", teamIdsList);
        new GenericTask(getActivity(), parameters, null, 1134060415).execute();
    }

    protected void showBidInGameTutorial() {
        TutorialPrefs tutorialPrefs = new TutorialPrefs(getActivity());
        boolean bidInGameTutorialShown = tutorialPrefs.isBidTutorialShown();
        // The tutorial is only shown if it has not been shown before. Any error from the wait is
        // ignored by the empty error action.
        if(!bidInGameTutorialShown){
            waitForManagerLoad(ignored -> {
                createInGameTutorial();
            }, throwable -> {

            });
        }
    }

    private void createInGameTutorial() {
        OverlayImage participantsOverlay = getParticipantsOverlay();
        InGameTutorialMessage inGameTutorialMessage = new InGameTutorialMessage(InGameTutorial.MARKET, participantsOverlay);
        String description = getString(R.string.notifications_ingametutorials_market_3);
        inGameTutorialMessage.setTutorialDescription(description);
        Navigator.navigateToBidInGameTutorial(getActivity(), inGameTutorialMessage);
    }

    private OverlayImage getParticipantsOverlay() {
        // The bidding row's position relative to its parent is used to place the overlay cut from
        // the participating layout.
        int relativeLeft = lytManagersBidding.getLeft();
        int relativeTop = lytManagersBidding.getTop();
        return WizardOverlayHelper.convertViewToOverlayView(lytAuctionDetailParticipating, lytManagersBidding, relativeLeft, relativeTop);
    }

    // Runs doAfter once the last manager image has loaded, or after 4 seconds at the latest.
    protected void waitForManagerLoad(Action1<? super Object> doAfter, Action1<Throwable> doIfError) {
        // The interval's first tick after 4 seconds works as a one-shot timeout, and it is dropped
        // if the fragment is destroyed first.
        Observable<Long> timeToOverlayObservable = Observable.interval(4, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).takeUntil(destroyed()).first();
        // Whichever fires first, the timeout or the last manager's load, wins. The result is
        // delayed 500 ms and delivered on the main thread. Errors show an alert before reaching
        // doIfError, and nothing is delivered after destruction.
        Observable.merge(timeToOverlayObservable, getManagerImageLoadObservable()).subscribeOn(Schedulers.computation()).first().delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> CroutonManager.showAlertCrouton(getActivity(), throwable.getMessage())).takeUntil(destroyed()).subscribe(doAfter, doIfError);
    }
}

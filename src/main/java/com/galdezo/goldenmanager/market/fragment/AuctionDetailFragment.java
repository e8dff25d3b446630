/*
 * Shows one market auction and lets the user join it, place single bids and set automatic bids.
 * The auction comes from the AuctionBundle put in the arguments by newInstance, and it seeds
 * currentAuction. setupBindings subscribes to the view model's state and enter-bid-mode streams,
 * and those decide which layout and which limit notification appear. Joining runs either straight
 * away with ingots or after a rewarded video that the host activity plays, so the host must
 * implement OnVideoRequestListener. Bid and autobid requests go out as GenericTasks tagged with
 * request-type codes, and their replies come back through onEvent. Push updates in
 * onEventMainThread and timer callbacks replace currentAuction and currentBid and then refresh the
 * layout.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.achievements.AchievementsViewModel;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.kits.KitsViewModel;
import com.galdezo.goldenmanager.market.AuctionViewModel;
import com.galdezo.goldenmanager.market.view.LimitHiringNotification;
import com.galdezo.goldenmanager.market.view.ManagerView;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.viewmodel.MessageResultViewModel;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GMError;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.request.market.BidForPlaceAutoBidRequest;
import com.galdezo.goldenmanager.model.request.market.BidForPlaceBidRequest;
import com.galdezo.goldenmanager.model.request.market.PlaceAutoBidRequestWithAuctionId;
import com.galdezo.goldenmanager.model.request.market.PlaceAutobidRequest;
import com.galdezo.goldenmanager.model.request.market.PlaceBidRequest;
import com.galdezo.goldenmanager.model.request.market.PlaceBidRequestWithAuctionId;
import com.galdezo.goldenmanager.model.response.competitions.TeamsResponse;
import com.galdezo.goldenmanager.model.response.market.AuctionResponse;
import com.galdezo.goldenmanager.model.response.market.BidResponse;
import com.galdezo.goldenmanager.monetization.MonetizationResultBundle;
import com.galdezo.goldenmanager.monetization.MonetizationViewModel;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;
import com.galdezo.goldenmanager.signup.activity.SignupActivity;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.RequestManager;
import com.galdezo.goldenmanager.util.WeakHandler;
import com.galdezo.goldenmanager.video.activity.VideoResultActivity;
import com.galdezo.goldenmanager.video.interfaces.OnVideoRequestListener;
import com.galdezo.goldenmanager.view.generic.GoldenButton;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class AuctionDetailFragment extends AuctionDetailBaseFragment {

    /**
     * Emits when enterBid passes validation, before the join request or video starts. The
     * video-availability and time-limit streams use it as a stop signal.
     */
    private final PublishSubject<Void> auctionJoined = PublishSubject.create();

    @Bind(R.id.btn_bid) GoldenButton enterBidButton;

    /**
     * These two buttons are set only after setupBidWithVideosLayout inflates the enter-bid stub,
     * so resetButtons and setupBidWithOnlyIngots check for null.
     */
    private GoldenButton btnEnterBidIngots;
    private LoadingButton btnEnterBidVideos;

    private AuctionBundle auctionBundle;
    /**
     * Schedules requestAuction on a delay from onFifteenSecondsToGo and onTimerFinish.
     */
    private WeakHandler weakHandler = new WeakHandler();
    /**
     * Set from the host activity in onFragmentAttach and used by startOrLoadVideo to ask for the
     * rewarded video.
     */
    private OnVideoRequestListener onVideoRequestListener;

    /**
     * Exposed as a plain Observable, so outside callers can listen but cannot emit.
     */
    public Observable<Void> auctionJoined() {
        return auctionJoined.asObservable();
    }

    public AuctionDetailFragment() {
    }

    /**
     * onFragmentCreate reads the bundle back under the same key, so the fragment must be created
     * through this method to have its auction.
     */
    public static AuctionDetailFragment newInstance(AuctionBundle auctionBundle) {
        AuctionDetailFragment f = new AuctionDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.auction.bundle", auctionBundle);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        //noinspection ConstantConditions
        auctionBundle = getArguments().getParcelable("arg.auction.bundle");
        // This is only the starting value; bid responses, push events and backend refreshes
        // replace it later.
        currentAuction = auctionBundle.getAuction();
    }

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);

        try {
            // A host activity without the listener fails here at attach time, with a message
            // naming the activity, instead of failing later when a video is requested.
            onVideoRequestListener = (OnVideoRequestListener) activity;
        } catch (ClassCastException castException) {
            // The hosting activity does not implement the listener interface
            throw new ClassCastException(activity.toString() + " " + getString(R.string
                    .fragment_video_listener_error));
        }
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
        }

        initActionBar();

        // Runs after the action bar setup so the state and bid-mode streams can show their layouts
        // on an initialised screen.
        setupBindings();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Hides any screen progress left from an earlier request when the fragment comes back.
        hideProgress();
    }

    private void initActionBar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.showActionBarCentral(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_market));
    }

    protected void setupBindings() {
        // State changes are handled on the main thread, and takeUntil(destroyed()) ends the stream
        // once destroyed() emits.
        auctionViewModel.getStateObservable()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::manageState);

        // Video events subscription.
        MonetizationViewModel monetizationViewModel = new MonetizationViewModel();
        // first() takes only the first completion for the free_enter_bid video, so later videos go
        // unobserved. If the stream ends with no match, first() raises an error and the error path
        // only hides the enter-bid progress.
        monetizationViewModel.videoCompletedEvents()
                .takeUntil(destroyed())
                .filter(bundle -> bundle.getVideoType().equalsIgnoreCase("free_enter_bid"))
                .first()
                .subscribe(
                        this::manageVideoResponseStatus,
                        error -> hideEnterBidProgress()
                );

        // Every message-result event re-enables both enter-bid buttons, whatever pop-up or action
        // it carries.
        MessageResultViewModel messageResultViewModel = new MessageResultViewModel();
        messageResultViewModel.events()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::manageMessageEvents);

        // The bid mode picks between the ingots-only entry and the layout with the video option.
        auctionViewModel.getEnterBidMode()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::manageBidMode);
    }

    /**
     * COMPLETED joins in free mode, ABORTED and ERROR show a generic alert, and any other status
     * does nothing.
     */
    final void manageVideoResponseStatus(MonetizationResultBundle monetizationResultBundle) {
        switch (monetizationResultBundle.getStatus()) {
            case COMPLETED:
                requestJoinAuction(true);
                break;
            case ABORTED:
            case ERROR:
                CroutonManager.showAlertCrouton(getActivity(), getString(R.string.common_error));
                break;
        }
    }

    final void manageMessageEvents(Pair<PopUpMessage, Integer> dialogAction) {
        // The pop-up and action are ignored; any answer to a message puts the entry buttons back
        // in their idle state.
        resetButtons();
    }

    private void resetButtons() {
        // Both buttons exist only once the video layout has been inflated, so before that this
        // does nothing.
        if (btnEnterBidIngots != null && btnEnterBidVideos != null) {
            btnEnterBidIngots.hideProgress();
            btnEnterBidIngots.setEnabled(true);
            btnEnterBidVideos.hideProgress();
            btnEnterBidVideos.setEnabled(true);
        }
    }

    /**
     * PARTICIPATING starts the users stream. NOT_PARTICIPATING hides the limit notice and shows
     * the entry layout. The bronze state loads data through getSilverLimitInfo and the silver
     * state through getGoldenLimitInfo, and each result goes to its own handler.
     */
    final void manageState(AuctionViewModel.State state) {
        switch (state) {
            case PARTICIPATING:
                setupParticipatingBindings();
                break;
            case NOT_PARTICIPATING:
                limitNotification.setVisibility(View.GONE);
                playerDetailView.showPlayerPosition();
                hideEnterBidProgress();
                inflateNotParticipatingLayout();
                break;
            case LIMIT_BID_BRONZE:
                auctionViewModel.getSilverLimitInfo()
                        .takeUntil(destroyed())
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::manageBronzeLimitedBidState, error -> manageError(error.getMessage()));
                break;
            case LIMIT_BID_SILVER:
                auctionViewModel.getGoldenLimitInfo()
                        .takeUntil(destroyed())
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::manageSilverLimitedBidState, error -> manageError(error.getMessage()));
                break;
        }
        // Whatever the state, the activity's progress is hidden; the activity can be null once the
        // fragment is detached.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.hideProgress();
        }
    }

    final void manageBidMode(AuctionViewModel.EnterBidMode mode) {
        switch (mode) {
            case INGOTS_ONLY:
                setupBidWithOnlyIngots();
                break;
            case VIDEOS_INGOTS:
                setupBidWithVideosLayout();
                break;
        }
    }

    /**
     * The enter-bid stub is hidden only when the video layout was inflated, as shown by
     * btnEnterBidVideos being set. The plain not-participating button is shown in every case. It
     * is also the fallback from the time-limit alert and from one of the availability codes.
     */
    protected void setupBidWithOnlyIngots() {
        if (btnEnterBidVideos != null) {
            getStubEnterBid().setVisibility(View.GONE);
        }
        getBtnAuctionDetailNotParticipating().setVisibility(View.VISIBLE);
    }

    private void setupBidWithVideosLayout() {
        // A ViewStub can be inflated only once, so this method must run at most once per view.
        LinearLayout layout = (LinearLayout) getStubEnterBid().inflate();

        btnEnterBidIngots = (GoldenButton) layout.findViewById(R.id.btn_bid_not_participating);
        btnEnterBidIngots.setIngots(1);
        // doOnEach also fires on the stream's completion or error, not just on taps. The ingots
        // sound plays only on this path, before enterBid(false).
        throttledClick(btnEnterBidIngots)
                .takeUntil(destroyed())
                .doOnEach(notification -> showEnterBidProgress())
                .doOnNext(click -> MusicManager.playFX(R.raw.gasto_ingots))
                .subscribe(click -> enterBid(false));

        btnEnterBidVideos = (LoadingButton) layout.findViewById(R.id.btn_bid_video);
        // The video button enters in free mode, so enterBid(true) starts a video before joining.
        throttledClick(btnEnterBidVideos)
                .takeUntil(destroyed())
                .doOnEach(notification -> showEnterBidProgress())
                .subscribe(click -> enterBid(true));

        // Availability updates stop when the fragment is destroyed, when the video time window
        // ends or when the user joins.
        VideoResultActivity.getAvailabilityObservable()
                .takeUntil(Observable.merge(destroyed(), timeLimitBidWithVideos(), auctionJoined()))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::manageEnterBidWithVideosButton);

        // Only the first time-limit signal shows the alert and switches to ingots-only entry. If
        // destroy or join ends the stream first, first() errors and the empty handler swallows it.
        timeLimitBidWithVideos()
                .takeUntil(Observable.merge(destroyed(), auctionJoined()))
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> showTimeLimitBidWithVideosAlert(), error -> {
                });
    }

    /**
     * Progress is shown before the activity loads the video. Failures go to manageGenericError,
     * and a completed video comes back through the videoCompletedEvents subscription in
     * setupBindings.
     */
    private void startOrLoadVideo() {
        showEnterBidProgress();

        onVideoRequestListener.startOrLoadVideo("free_enter_bid", this::manageGenericError, null);
    }


    /**
     * The first code only hides progress, the second also falls back to ingots-only entry, and the
     * third shows progress while loading; any other code changes nothing.
     */
    final void manageEnterBidWithVideosButton(Integer availability) {
        // Video availability codes emitted by VideoResultActivity
        switch (availability) {
            case 13261355:
                hideEnterBidProgress();
                break;

            case 13271355:
                hideEnterBidProgress();
                setupBidWithOnlyIngots();
                break;

            case 13281355:
                showEnterBidProgress();
                break;

            default:
        }
    }

    /**
     * The pair's first value is the player list shown in the bronze notification, and the second
     * decides whether achievements are re-requested. Those results are passed to
     * updateBronzeLimitBidStatus, which can emit a new state through manageState.
     */
    final void manageBronzeLimitedBidState(Pair<List<Player>, Boolean> limitedBronzeBidInfo) {
        List<Player> players = limitedBronzeBidInfo.first;
        boolean shouldCheck = limitedBronzeBidInfo.second;

        showEmbeddedNotification(LimitHiringNotification.Type.LIMIT_HIRING_BRONZE, players);

        if (shouldCheck) {
            new AchievementsViewModel().requestAchievements()
                    .takeUntil(destroyed())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(auctionViewModel::updateBronzeLimitBidStatus);
        }
    }

    /**
     * Same flow as the bronze handler, but with the silver notification and
     * updateSilverLimitBidStatus.
     */
    final void manageSilverLimitedBidState(Pair<List<Player>, Boolean> limitedSilverBidInfo) {
        List<Player> players = limitedSilverBidInfo.first;
        boolean shouldCheck = limitedSilverBidInfo.second;

        showEmbeddedNotification(LimitHiringNotification.Type.LIMIT_HIRING_SILVER, players);

        if (shouldCheck) {
            new AchievementsViewModel().requestAchievements()
                    .takeUntil(destroyed())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(auctionViewModel::updateSilverLimitBidStatus);
        }
    }

    /**
     * Called from the PARTICIPATING state and from manageJoinAuction. Each users map goes to
     * refreshUserLayout, and errors show their message.
     */
    private void setupParticipatingBindings() {
        auctionViewModel.getUsersObservable()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(usersMap -> refreshUserLayout(usersMap),
                        error -> manageError(error.getMessage()));
    }

    /**
     * When the free-entry window closes, the user is told and only the ingots entry stays
     * available.
     */
    private void showTimeLimitBidWithVideosAlert() {
        CroutonManager.showInformationCrouton(getActivity(), getString(R.string.market_out_time_access_bid_free));
        setupBidWithOnlyIngots();
    }

    @Override
    protected AuctionBundle getAuctionBundle() {
        return auctionBundle;
    }

    /**
     * freeMode is true after a completed video and false for the ingots path. Success goes to
     * manageJoinAuction, and errors go to the Throwable overload of manageError, which turns a
     * full-squad error into a pop-up.
     */
    private void requestJoinAuction(boolean freeMode) {
        auctionViewModel.joinAuction(freeMode)
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::manageJoinAuction, error -> manageError(error));
    }

    /**
     * The bid button stays locked with progress until onEvent receives the reply or error tagged
     * 1121060415. Nothing is returned here; the result only arrives through the event.
     */
    private void requestPlaceBid(long amount) {
        btnBid.showProgress();
        btnBid.disableView();
        GenericTask postPlaceBidRequest = new GenericTask(
                getActivity(),
                null,
                new PlaceBidRequestWithAuctionId(new PlaceBidRequest(new BidForPlaceBidRequest(amount)),
                        currentAuction.getId()),
                1121060415);
        postPlaceBidRequest.execute();
    }

    /**
     * Unlike a single bid, this does not lock the bid button; the reply tagged 1122060415 is
     * handled in the same onEvent branch.
     */
    private void requestPlaceAutoBid(long amount) {
        GenericTask postPlaceAutobidRequest = new GenericTask(
                getActivity(),
                null,
                new PlaceAutoBidRequestWithAuctionId(new PlaceAutobidRequest(new BidForPlaceAutoBidRequest(amount)),
                        currentAuction.getId()),
                1122060415);
        postPlaceAutobidRequest.execute();
    }

    @Override
    public void onEvent(GenericEvent item) {
        // Errors for the bid, autobid and team request codes go to manageError, which also unlocks
        // the bid button. Success replies fall through to the switch below.
        int type = item.getRequestType();
        if (item.getType().equals("on_error")
                && (type == 1121060415 || type == 1134060415 || type == 1122060415)) {
            manageError(item.getError());
        } else {
            switch (type) {
                case 1121060415:
                case 1122060415:
                    BidResponse bidResponse = (BidResponse) item.getResponseObject();
                    // Only the first auction in the response is used, and it replaces the local
                    // copy.
                    currentAuction = bidResponse.getAuctions().get(0);
                    // Both single bids and autobids replace currentBid, which later sets the
                    // autobid picker's lower bound.
                    currentBid = bidResponse.getBid();

                    // Update user wallet from response.
                    BaseApplication.getInstance().updateWallet(bidResponse.getWallets());

                    btnBid.hideProgress();
                    btnBid.enableView();

                    refreshLayout();
                    break;
                case 1134060415:
                    TeamsResponse teamsResponse = (TeamsResponse) item.getResponseObject();
                    // Only the first team in the response is used, and a null entry ends the flow
                    // here.
                    Team team = teamsResponse.getTeams().get(0);
                    if (team != null) {
                        requestRivalKits(team);
                    }
                    break;
            }
        }
    }

    /**
     * Kit ids are turned into strings for the kits request. Each emitted batch is stored in the
     * session, and the rival report opens only when the stream completes, so an error logs and
     * skips navigation.
     */
    private void requestRivalKits(Team rivalTeam) {
        List<Long> kitIds = rivalTeam.getTeamKitIds();
        List<String> kitIdsSet = new ArrayList<>();
        for (Long kitId : kitIds) {
            kitIdsSet.add(String.valueOf(kitId));
        }

        KitsViewModel kitsViewModel = new KitsViewModel(destroyed());
        kitsViewModel.getTeamKits(getActivity(), kitIdsSet, true)
                .subscribe(teamKits -> BaseApplication.getInstance().getGoldenSession().addTeamKits(teamKits),
                        this::logError,
                        () -> {
                            new RivalReportNavigation(rivalTeam, "auction_detail")
                                    .navigate(getActivity());
                        });

    }

    /**
     * mustChangeToParticipating is set and the users stream started only on the first join.
     * currentAuction is replaced before refreshLayout so the refresh shows the joined auction, and
     * the wallet is updated from the same response.
     */
    final void manageJoinAuction(BidResponse bidResponse) {
        if (!isParticipating()) {
            mustChangeToParticipating = true;
            setupParticipatingBindings();
        }

        currentAuction = bidResponse.getAuctions().get(0);

        hideEnterBidProgress();
        refreshLayout();

        // Update user wallet from response.
        BaseApplication.getInstance().updateWallet(bidResponse.getWallets());

        showBidInGameTutorial();
    }

    /**
     * btnBid can be null before view binding, so it is checked; screen and enter-bid progress are
     * hidden unconditionally.
     */
    private void hideAllProgress() {
        hideProgress();
        hideEnterBidProgress();
        if (btnBid != null) {
            btnBid.hideProgress();
            btnBid.enableView();
        }
    }

    public void manageError(String error) {
        hideAllProgress();
        CroutonManager.showAlertCrouton(getActivity(), error);
    }

    /**
     * A GMError whose metadata key marks a full squad shows the full-squad pop-up instead of an
     * alert. Every other error falls back to showing its message.
     */
    private void manageError(Throwable throwable) {
        if (throwable instanceof GMError) {
            GMError gmError = (GMError) throwable;
            if (gmError.getMetadata().getKey().equals("popups.market.full_squad_html")) {
                hideAllProgress();
                Navigator.showPopUpMessage(getActivity(),
                        new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.FULL_SQUAD).build());
                return;
            }
        }
        // For any other case, just raise the error
        manageError(throwable.getMessage());
    }

    @Override
    public void onEventMainThread(GenericEvent item) {
        // Only errors tagged 122218124 are shown here. A pushed Bid is applied only when it
        // belongs to this auction. A pushed Auction is applied only when its winning bid is not
        // lower, so with a current winning bid of 50 a push with 48 is ignored and one with 50 is
        // applied.
        int type = item.getRequestType();
        if (item.getType().equals("on_error") && type == 122218124) {
            CroutonManager.showAlertCrouton(getActivity(), item.getError());
        } else {
            switch (type) {
                case 101418124:
                    Bid bid = (Bid) item.getResponseObject();

                    if (bid.getAuctionId() == currentAuction.getId()) {
                        currentBid = bid;
                        refreshLayout();
                    }
                    break;
                case 161417124:
                    Auction auction = (Auction) item.getResponseObject();

                    if (auction.getId() == currentAuction.getId()
                            && auction.getWinningBid() >= currentAuction.getWinningBid()) {
                        currentAuction = auction;
                        refreshLayout();
                    }
                    break;

            }
        }
    }

    @Override
    public void refreshUsers() {
        // The current users and the auction's participant ids go to the view model, and the
        // updated map returns through the users stream to refreshUserLayout.
        auctionViewModel.updateAuctionUsers(users, currentAuction.getParticipantIds());
    }

    @Override
    protected void onFifteenSecondsToGo() {
        // Asks the backend for the auction one second (1000 ms) later.
        refreshAuctionFromBackend(1000L);
    }

    private void refreshAuctionFromBackend(long delay) {
        weakHandler.postDelayed(this::requestAuction, delay);
    }

    @SuppressWarnings("UnusedReturnValue")
    final Subscription requestAuction() {
        return RequestManager.performRequest(null, String.valueOf(currentAuction.getId()), 1276523412)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> (AuctionResponse) response)
                .doOnNext(auctionResponse -> currentAuction = auctionResponse.getAuction())
                .takeUntil(destroyed())
                .subscribe(
                        auctionResponse -> checkAuctionWinner(),
                        error -> {
                            error.printStackTrace();
                            checkAuctionWinner();
                        }
                );
    }

    protected void refreshUserLayout(HashMap<Long, User> usersMap) {
        // An empty map is ignored so the previous users stay on screen.
        if (!usersMap.isEmpty()) {
            // Updates the UI with all the users that are participating and bidding in this auction.
            this.users = usersMap;

            // A team id of 0 means the local user was not resolved yet, so it is looked up again
            // in the new map by myUserId.
            if (myUser.getTeamId() == 0) {
                // Try again searching for my user
                myUser = this.users.get(myUserId);
            }

            refreshLayout();
        }
    }

    @Override
    protected void bindNotParticipatingButton() {
        // Each tap shows progress and plays the ingots sound, then tries a paid entry.
        throttledClick(getBtnAuctionDetailNotParticipating())
                .doOnNext(click -> {
                    showEnterBidProgress();
                    MusicManager.playFX(R.raw.gasto_ingots);
                })
                .subscribe(click -> enterBid(false));
    }

    /**
     * joinAuctionMessage returns -1 when the user may join, or the string id of the reason they
     * cannot. Each known reason shows its pop-up or alert and clears progress. On -1,
     * auctionJoined fires first, then a free entry starts a video and a paid entry joins at once.
     */
    private void enterBid(boolean shouldEnterFree) {
        int errorMessageId = auctionViewModel.joinAuctionMessage(
                BaseApplication.getInstance().getGoldenSession(), auctionBundle, shouldEnterFree);

        switch (errorMessageId) {
            case -1:
                auctionJoined.onNext(null);

                if (shouldEnterFree) {
                    startOrLoadVideo();
                } else {
                    requestJoinAuction(shouldEnterFree);
                }
                break;
            case R.string.popups_ingots_not_enough_ingots_html:
                Navigator.showPopUpMessage(getActivity(),
                        new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.INGOTS_NEEDED).build());
                hideEnterBidProgress();
                break;
            case R.string.popups_market_bid_not_found:
                CroutonManager.showAlertCrouton(getActivity(), getString(R.string.popups_error_bid_ended));
                hideEnterBidProgress();
                break;
            case R.string.popups_market_full_squad_html:
                Navigator.showPopUpMessage(getActivity(),
                        new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.FULL_SQUAD).build());
                hideEnterBidProgress();
                break;
            case R.string.popups_money_not_enough_money_html:
                Navigator.showPopUpMessage(getActivity(),
                        new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.MONEY_NEEDED).build());
                hideEnterBidProgress();
                break;
        }
    }

    @OnClick(R.id.btn_bid)
    public void onBidClicked() {
        MusicManager.playFX(R.raw.gasto_ingots);

        if (onTimeUp) {
            CroutonManager.showAlertCrouton(getActivity(), getString(R.string.popups_error_bid_ended));
        } else {
            Wallet myWallet = BaseApplication.getInstance().getGoldenSession().getWallet();
            long myMaximumIngots = myWallet.getAvailableIngots();

            if (currentAuction.getWinningBid() >= myMaximumIngots) {
                Navigator.showPopUpMessage(getActivity(),
                        new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.INGOTS_NEEDED).build());
            } else {
                requestPlaceBid(currentAuction.getWinningBid() + 1);
            }
        }
    }

    @OnClick(R.id.txt_autobid)
    public void onAutoBidClicked() {
        MusicManager.playFX(R.raw.selection_2);

        if (onTimeUp) {
            CroutonManager.showAlertCrouton(getActivity(), getString(R.string.popups_error_bid_ended));
        } else {
            Wallet myWallet = BaseApplication.getInstance().getGoldenSession().getWallet();
            long myMaximumIngots = myWallet.getAvailableIngots() + myWallet.getBloquedIngots();

            if (currentAuction.getWinningBid() >= myMaximumIngots) {
                Navigator.showPopUpMessage(getActivity(),
                        new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.INGOTS_NEEDED).build());
            } else {
                showAutoBidAlert();
            }
        }
    }

    /**
     * The picker starts one above the user's own autobid maximum when that is at least the winning
     * bid, and otherwise one above the winning bid. For example, winning 30 with own maximum 40
     * gives 41, and no bid gives 31. The upper limit is available ingots, plus minValue when the
     * user is already winning, so 100 available plus 40 gives 140.
     */
    private void showAutoBidAlert() {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());

        final NumberPicker numPiker = new NumberPicker(getActivity());
        numPiker.setOnValueChangedListener((picker, oldVal, newVal) -> MusicManager.playFX(R.raw.entradas_y_autopujas));

        int minValue;
        if (currentBid != null && currentAuction.getWinningBid() <= currentBid.getMaximumIngots()) {
            minValue = (int) currentBid.getMaximumIngots();
        } else {
            minValue = (int) currentAuction.getWinningBid();
        }
        numPiker.setMinValue(minValue + 1);

        Wallet myWallet = BaseApplication.getInstance().getGoldenSession().getWallet();
        long myAvailableIngots = myWallet.getAvailableIngots();
        int maximumPrice = (int) myAvailableIngots;
        if (isUserWinning()) {
            maximumPrice += minValue;
        }
        numPiker.setMaxValue(maximumPrice);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                100, 150);
        RelativeLayout.LayoutParams numPicerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        numPicerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        relativeLayout.setLayoutParams(relativeParams);
        relativeLayout.addView(numPiker, numPicerParams);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getString(R.string.common_action_enter_autobid));
        alertDialogBuilder.setView(relativeLayout);

        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton(getString(R.string.buttons_accept), (dialog, id) -> {
                    MusicManager.playFX(R.raw.aceptar);

                    numPiker.clearFocus();

                    // Push events can replace currentBid and currentAuction while the dialog is
                    // open, so the chosen value is checked again against both. If either check
                    // fails, an error is shown and nothing is sent.
                    boolean validBid = (currentBid == null || numPiker.getValue() > currentBid.getMaximumIngots());
                    boolean validAmount = numPiker.getValue() > currentAuction.getWinningBid();
                    if (validBid && validAmount) {
                        Logger.d("--- AUCTIONS", "requestPlaceAutoBid " + numPiker.getValue());
                        requestPlaceAutoBid(numPiker.getValue());
                        dialog.cancel();
                    } else {
                        CroutonManager.showAlertCrouton(getActivity(), getString(R.string.common_error));
                    }
                })
                .setNegativeButton(getString(R.string.buttons_cancel),
                        (dialog, id) -> MusicManager.playFX(R.raw.cancelar_y_cerrar));

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onTimerFinish() {
        super.onTimerFinish();
        if (FeatureManager.isFeatureFlipActive("refresh_auction_from_backend_android") && !zeroProcessed) {
            showAuctionLoading();
            weakHandler.postDelayed(this::requestAuction, 0);
        } else {
            checkAuctionWinner();
        }
    }

    /**
     * Only participants get a refresh. Applause plays when the user won a finished auction, or
     * whenever the host is SignupActivity.
     */
    private void checkAuctionWinner() {
        if (isParticipating()) {
            if ((currentAuction != null && isUserWinning() && currentAuction.isFinished())
                    || getActivity() instanceof SignupActivity) {
                MusicManager.playDelayedFX(getResources().getInteger(R.integer.animation_time_short), R.raw.aplauso);
            }
            refreshLayout();
        }
    }


    /**
     * Compares the auction's winner with the session user, so currentAuction must be set.
     */
    private boolean isUserWinning() {
        long myUserId = BaseApplication.getInstance().getGoldenSession().getUser().getId();
        return currentAuction.getWinnerId() == myUserId;
    }

    @Override
    protected void goToRivalReport(ManagerView view) {
        long rivalTeamId = (long) view.getTag();
        long myTeamId = BaseApplication.getInstance().getGoldenSession().getMyTeam().getId();
        if (rivalTeamId != -1L && rivalTeamId != myTeamId) {
            showProgress();
            requestTeam(rivalTeamId);
        }
    }

}

/*
 * Runs an auction-detail screen inside the signup wizard, reusing AuctionDetailBaseFragment but
 * driving it from scripted wizard data instead of live bids. The initial auction and wallet come
 * from fragment arguments. Later state arrives in bus events carrying a WizardResponse, which is
 * mapped to an AuctionBundle and pushed into the base views. Tutorial overlays point first at the
 * raise-bid button and then at the bid button. Bid clicks and the end of the auction are reported
 * to the hosting activity through SignupAuctionListener, and timer callbacks cut the countdown
 * short and post a bus event.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.market.fragment.AuctionDetailBaseFragment;
import com.galdezo.goldenmanager.market.view.ManagerView;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.signup.model.response.WizardResponse;
import com.galdezo.goldenmanager.view.actionbar.MoneyView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.signup.Overlay;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import java.util.ArrayList;

import unnamed.BidPresenter;
import unnamed.BusEvent;
import unnamed.BusProvider;
import unnamed.ClickEvent;
import unnamed.DelayedAction;
import unnamed.FeedbackUtils;
import unnamed.OverlayNavigator;
import unnamed.OverlayUtils;
import unnamed.ParticipationState;
import unnamed.SignupAuctionListener;
import unnamed.SignupStep;
import unnamed.UiThreadScheduler;
import unnamed.WizardMapper;

public class SignupAuctionDetailFragment extends AuctionDetailBaseFragment {

    @Bind(R.id.actionbar_money)
    MoneyView
            actionbarMoney;

    @Bind(R.id.txtLoading)
    CustomFontTextView
            txtLoading;

    private AuctionBundle
            auctionBundle;

    private Wallet
            wallet;

    private BidPresenter
            bidPresenter;

    private ArrayList<User>
            users;

    private SignupAuctionListener
            host;

    public static SignupAuctionDetailFragment newInstance(AuctionBundle auctionBundle, Wallet wallet) {
        SignupAuctionDetailFragment fragment = new SignupAuctionDetailFragment();

        Bundle args = new Bundle();
        // These keys must match the ones read back in onActivityCreated, or both values come back
        // null.
        args.putParcelable("arg.auction.bundle", auctionBundle);
        args.putParcelable("arg.signup.wallet", wallet);

        fragment.setArguments(args);
        return fragment;
    }

    /** LIFECYCLE **/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_auction_detail, container, false);
        // Fields are bound before the view is returned, so actionbarMoney and txtLoading exist by
        // the time onActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEvent(BusEvent event) {
        // Three numeric event ids are handled and any other id is ignored. The first shows loading
        // and applies the response, the second applies it without loading, and the third only
        // shows loading while the user is not yet participating.
        switch (event.getId()) {
            case 16521124:
                showLoading();
                applyWizardResponse((WizardResponse) event.getData());
                break;
            case 18321124:
                applyWizardResponse((WizardResponse) event.getData());
                break;
            case 122119124:
                if (!isUserParticipating()) {
                    showLoading();
                }
                break;
        }
    }

    private void applyWizardResponse(WizardResponse wizardResponse) {
        // users is set before updateUsers runs, because updateUsers iterates over that field.
        auctionBundle = WizardMapper.toAuctionBundle(wizardResponse);
        users = wizardResponse.getUsers();
        updateUsers();

        Auction auction = auctionBundle.getAuction();
        if (auction.isFinished()) {
            // A finished auction is given an ending time five seconds from now, so the screen
            // shows a running auction again.
            auction.setEndingTimeInSecondsFromNow(5);
        }

        setAuction(auction);
        setBid(auctionBundle.getBid());
        // Participation is forced on for the scripted flow, and the bid button is disabled after
        // its loading stops.
        if (!isUserParticipating()) {
            setParticipating(true);
        }
        getRaiseBidButton().stopLoading();
        getBidButton().stopLoading();
        updateBalance();
        getBidButton().setEnabled(false);

        // The first wallet in the response replaces the one from the arguments and is shown in the
        // action bar.
        wallet = (Wallet) wizardResponse.getWallets().get(0);
        actionbarMoney.setWallet(wallet);

        setupWizardStep(wizardResponse);
    }

    private void setupWizardStep(WizardResponse wizardResponse) {
        SignupStep step = SignupStep.fromValue(wizardResponse.getWizard().getCurrentStep());
        // Only the RAISE_BID_SIGNUP step triggers an automatic raise. Success and error both lead
        // to resetOverlays, so the wallet overlay appears either way.
        switch (step) {
            case RAISE_BID_SIGNUP:
                raiseBid(this::onBidSuccess, this::onBidError);
                break;
        }
    }

    private void onBidSuccess(Object bid) {
        resetOverlays();
    }

    private void onBidError(Throwable t) {
        resetOverlays();
    }

    private void resetOverlays() {
        showWalletOverlay();
        hideLoading();
    }

    @Override
    protected AuctionBundle getAuctionBundle() {
        return auctionBundle;
    }

    /** LIFECYCLE **/

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement SignupAuctionListener. Otherwise the cast fails and
            // is rethrown with the activity's text and a string resource appended.
            host = (SignupAuctionListener) activity;
        } catch (ClassCastException exception) {
            throw new ClassCastException(activity.toString() + " " + getString(2131235376));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Arguments are mandatory; an instance not created through newInstance fails here with
        // IllegalStateException.
        if (getArguments() == null) {
            throw new IllegalStateException(getString(2131235375));
        }
        // Both values are read before super.onActivityCreated, so the overridden getAuctionBundle
        // already returns the bundle during that call.
        auctionBundle = getArguments().getParcelable("arg.auction.bundle");
        wallet = getArguments().getParcelable("arg.signup.wallet");

        actionbarMoney.setWallet(wallet);

        super.onActivityCreated(savedInstanceState);

        getRaiseBidButton().setEnabled(false);

        showLoading();
    }

    private void showLoading() {
        // Only INVISIBLE is switched to VISIBLE, so a GONE label stays hidden. The animation is
        // started in every case.
        if (txtLoading.getVisibility() == View.INVISIBLE) {
            txtLoading.setVisibility(View.VISIBLE);
        }
        txtLoading.startLoadingAnimation();
    }

    private void hideLoading() {
        txtLoading.stopLoadingAnimation();
        // INVISIBLE is the state showLoading checks for, which lets a later showLoading make the
        // label visible again.
        txtLoading.setVisibility(View.INVISIBLE);

    }

    /** LIFECYCLE **/

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Once the show-animation duration has passed, onRetry puts up the raise-bid overlay.
        new DelayedAction().run(this::onRetry, getResources().getInteger(R.integer.signup_fragment_show_animation_duration));
    }

    final void onRetry() {
        // The delayed action can fire after the fragment is detached. In that case getActivity is
        // null and nothing is shown.
        if (getActivity() != null) {
            showBidOverlay();
            hideLoading();
        }
    }

    /** PRESENTER **/

    @Override
    public void initBidding() {
        super.initBidding();

        // The presenter is built from the bundle currently held, and the base auction timer is
        // stopped so it does not run on its own.
        bidPresenter = new BidPresenter(auctionBundle);
        getAuctionTimer().setRunning(false);

        subscribeBids();
    }


    private void subscribeBids() {
        // The subscription is tied to the fragment's destroy and delivered on the UI thread, so
        // handleParticipation can touch views.
        bidPresenter.observeParticipation()
                .compose(bindToDestroy())
                .observeOn(UiThreadScheduler.get())
                .subscribe(this::handleParticipation);
    }

    private void handleParticipation(ParticipationState participation) {
        // NOT_PARTICIPATING is the only state acted on; the others leave the view unchanged.
        switch (participation) {
            case NOT_PARTICIPATING:
                getNotParticipatingView().setVisibility(View.VISIBLE);
                showNotParticipating();
                break;
        }
    }

    @Override
    protected void bindRaiseBidButton() {
        observeClicks(getRaiseBidButton())
                .subscribe(this::refreshBidButton);
    }

    private void refreshBidButton(ClickEvent event) {
        getRaiseBidButton().startLoading();
    }

    @OnClick(R.id.layoutBid)
    public void onBidClicked() {
        // The button shows loading, and the host is told a bid was placed. host is set in
        // onAttach, so this needs an attached fragment.
        getBidButton().startLoading();
        host.onBidPlaced();
    }

    /** DATA BUSINESS **/

    @Override
    public void updateBalance() {
        // The fragment's wallet is pushed to the action bar before the base class updates its own
        // balance display.
        actionbarMoney.setWallet(wallet);
        super.updateBalance();
    }

    private void showBidOverlay() {
        showOverlay(getRaiseBidButton(), getString(R.string.signup_wizard_tut_command_5),
                135211124);
    }

    private void showWalletOverlay() {
        showOverlay(getBidButton(), getString(R.string.signup_wizard_tut_command_6),
                101512124);
    }

    /**
     * One overlay image is cut from the source view, and the event id passed on is what
     * OverlayNavigator receives with it. The raise-bid and wallet overlays use different ids.
     */
    private void showOverlay(View source, String message, int event) {
        OverlayImage overlayImage = OverlayUtils.createOverlayImage(source);
        ArrayList<OverlayImage> overlayImages = new ArrayList<>();
        overlayImages.add(overlayImage);
        Overlay overlay = new Overlay(overlayImages, message, true, 180);
        OverlayNavigator.show(getActivity(), overlay, event);
    }

    /** BIDS **/

    @Override
    public void updateUsers() {
        // Users are put into the base map by id, so a repeated id replaces the earlier entry.
        for (User user : users) {
            getUsersById().put(user.getId(), user);
        }

        // When the current owner has team id 0, the owner is replaced by the map entry for
        // ownerId.
        if (getOwner().getTeamId() == 0) {
            setOwner((User) getUsersById().get(ownerId));
        }
    }

    @Override
    public void onTimerStart() {
        // A user who is not participating when the timer starts gets the countdown ended at the
        // ten-second text.
        if (!isUserParticipating()) {
            finishBid("00:00:10");
        }
    }

    @Override
    public void onTimerUpdate() {
        // A participating user who is not leading gets the countdown ended at the five-second
        // text.
        if (isUserParticipating() && !isUserLeading()) {
            finishBid("00:00:05");
        }
    }

    private void finishBid(String time) {
        // The countdown is cancelled before the text is set, so the timer cannot overwrite the
        // frozen value. Then an "on_success" bus event with a fixed id is posted.
        getCountDownTimer().cancel();
        setTimerText(time);
        BusEvent event = new BusEvent("on_success");
        event.setId(113612124);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void finishAuction() {
        // Feedback is triggered for the finish-animation duration. A timer then gets the period,
        // isBidding and onBidTimeout, and onBidTimeout tells the host the signup auction has
        // finished.
        FeedbackUtils.trigger(
                getResources().getInteger(R.integer.signup_fragment_finish_bid_animation_duration),
                2131099649);
        startTimer(getResources().getInteger(R.integer.signup_fragment_finish_bo_timer_period),
                this::isBidding, this::onBidTimeout);
    }

    private Boolean isBidding(Long l) {
        // True only while the fragment is attached and the user is leading.
        return getActivity() != null && isUserLeading();
    }

    private void onBidTimeout(Long l) {
        host.onSignupAuctionFinished();
    }

    @Override
    protected void bindManagerView(ManagerView managerView) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (txtLoading != null) {
            hideLoading();
        }
    }

}

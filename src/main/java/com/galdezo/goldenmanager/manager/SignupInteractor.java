/*
 * Drives a signup wizard from server responses. handleWizardStep reads the current step from a
 * WizardResponse and either asks the listener to show that step's fragment, posts a success event
 * on the default EventBus, or tells the listener signup has finished. requestStep and
 * sendWizardRequest send a WizardRequest for a named step through a GenericTask. The market steps
 * also build their fragment arguments from the auctions, players, bids and wallets carried in the
 * same response.
 */
package com.galdezo.goldenmanager.manager;

import android.content.Context;

import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.signup.ClubFinancesSignupFragment;
import com.galdezo.goldenmanager.fragment.signup.ClubFoundationFragment;
import com.galdezo.goldenmanager.fragment.signup.ClubSignupFragment;
import com.galdezo.goldenmanager.fragment.signup.SignupAuctionDetailFragment;
import com.galdezo.goldenmanager.fragment.signup.SignupAuctionListFragment;
import com.galdezo.goldenmanager.fragment.signup.SignupReadyFragment;
import com.galdezo.goldenmanager.fragment.signup.SignupSignPlayerFragment;
import com.galdezo.goldenmanager.fragment.signup.SignupTeamSkillsFragment;
import com.galdezo.goldenmanager.fragment.signup.TransferMarketFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.request.signup.WizardRequest;
import com.galdezo.goldenmanager.model.response.market.AuctionsResponse;
import com.galdezo.goldenmanager.model.response.signup.WizardResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.MarketUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SignupInteractor {

    private OnSignupInteractionListener listener;
    private Context context;

    public SignupInteractor(Context context, OnSignupInteractionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void handleWizardStep(WizardResponse response) {
        // Steps with no case here fall to the default branch and do nothing.
        GlobalHelper.SignupWizardStep step = GlobalHelper.SignupWizardStep.fromValue(response.getWizard().getCurrentStep());
        switch (step) {
            case WELCOME_JULIA:
                // The second argument is true only for the first two steps and false for all later
                // ones.
                listener.showStepFragment(ClubFoundationFragment.newInstance(), true);
                break;
            case CREATE_CLUB:
                listener.showStepFragment(ClubSignupFragment.newInstance(), true);
                break;
            case GET_MONEY:
                listener.showStepFragment(ClubFinancesSignupFragment.newInstance(), false);
                break;
            case ADVICE_MONEY:
                listener.showStepFragment(TransferMarketFragment.newInstance(), false);
                break;
            case OPEN_PLAYER_DETAIL:
                // Repackages the wizard response's auctions, players and bids as an
                // AuctionsResponse for the auction list screen.
                AuctionsResponse auctionsResponse = new AuctionsResponse(response.getAuctions(),
                        response.getPlayers(), response.getBids());
                // Takes the first wallet, so this step needs a non-empty wallet list in the
                // response.
                Wallet wallet = response.getWallets().get(0);
                listener.showStepFragment(SignupAuctionListFragment.newInstance(auctionsResponse, wallet), false);
                break;
            case ENTER_BID_SIGNUP:
                AuctionBundle bundle = buildAuctionBundle(response);
                wallet = response.getWallets().get(0);
                listener.showStepFragment(SignupAuctionDetailFragment.newInstance(bundle, wallet), false);
                break;
            case RAISE_BID_SIGNUP:
                // This step and the next show no fragment. They re-post the wizard response as a
                // success event tagged with a request type number, leaving the handling to
                // EventBus subscribers.
                postSuccessEvent(response, 16521124);
                break;
            case WIN_BID_SIGNUP:
                postSuccessEvent(response, 18321124);
                break;
            case SIGNED_PLAYER:
                listener.showStepFragment(SignupSignPlayerFragment.newInstance(), false);
                break;
            case ADVICE_TRAINING:
                listener.showStepFragment(SignupTeamSkillsFragment.newInstance(), false);
                break;
            case GOOD_JOB:
                listener.showStepFragment(SignupReadyFragment.newInstance(), false);
                break;
            case END_SIGNUP:
                listener.onSignupFinished();
                break;
            default:
                break;
        }
    }

    /**
     * The event carries the whole wizard response and the given request type, posted under the
     * "on_success" name.
     */
    private void postSuccessEvent(WizardResponse response, int api) {
        GenericEvent event = new GenericEvent("on_success");
        event.setResponse(response);
        event.setRequestType(api);
        EventBus.getDefault().post(event);
    }

    public void requestStep(String step) {
        sendWizardRequest(context, step);
    }

    /**
     * Static, so callers can send a step without an interactor. The task gets a null second
     * argument and a fixed request type number, and it is started right away.
     */
    public static void sendWizardRequest(Context context, String step) {
        WizardRequest request = new WizardRequest(step);
        new GenericTask(context, null, request, 165823114).start();
    }

    public static AuctionBundle buildAuctionBundle(WizardResponse response) {
        Auction auction = null;
        Player player = null;
        Bid bid = null;
        ArrayList<Auction> auctions = response.getAuctions();
        // Picks the first auction with id 0 whose player can be found
        for (int i = 0; player == null && i < auctions.size(); i++) {
            Auction currentAuction = auctions.get(i);
            if (currentAuction.getId() == 0) {
                auction = currentAuction;
                player = MarketUtils.findPlayer(response.getPlayers(), auction.getPlayer_id());
                bid = MarketUtils.findBid(response.getBids(), auction.getBid_id());
            }
        }
        // If no auction has id 0, all three values are null. If id-0 auctions exist but no player
        // is found for any of them, the auction and bid from the last id-0 auction checked are
        // returned with a null player.
        return new AuctionBundle(auction, player, bid);
    }
}

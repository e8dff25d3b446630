/*
 * Routes the signup wizard: a server response naming the current step is mapped to the next
 * screen, a listener call, or an event on the default EventBus. Checkpoints pass through a
 * PublishSubject that is subscribed in the constructor and throttled, so only the first checkpoint
 * in each 200 ms window becomes a request. The static sendCheckpoint sends directly, without
 * throttling. Checkpoint requests carry the same request type that TransferMarketFragment watches
 * for errors.
 */
package com.galdezo.goldenmanager.signup.manager;

import android.content.Context;

import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.signup.fragment.ClubFinancesSignupFragment;
import com.galdezo.goldenmanager.signup.fragment.ClubFoundationFragment;
import com.galdezo.goldenmanager.signup.fragment.ClubSignupFragment;
import com.galdezo.goldenmanager.signup.fragment.SignupSignPlayerFragment;
import com.galdezo.goldenmanager.signup.fragment.SignupTeamSkillsFragment;
import com.galdezo.goldenmanager.signup.fragment.TransferMarketFragment;
import com.galdezo.goldenmanager.signup.model.Wizard;
import com.galdezo.goldenmanager.signup.model.request.WizardRequest;
import com.galdezo.goldenmanager.signup.model.response.WizardResponse;
import com.galdezo.goldenmanager.task.GenericTask;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class SignupInteractor {

    private final PublishSubject<String> checkPointSubject = PublishSubject.create();
    private final OnSignupInteractionListener onSignupInteractionListener;
    private final Context context;
    private Player player;

    public SignupInteractor(Context context, OnSignupInteractionListener onSignupInteractionListener) {
        this.onSignupInteractionListener = onSignupInteractionListener;
        this.context = context;
        setupBindings();
    }

    private void setupBindings() {
        // drop checkpoints sent in quick succession
        checkPointSubject.asObservable()
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String step) {
                        // Calls the static overload with the constructor's context, so an accepted
                        // checkpoint is sent the same way as an unthrottled one.
                        sendCheckpoint(context, step);
                    }
                });
    }

    /**
     * Steps with no case here are dropped silently. ADVICE_TRAINING and GOOD_JOB both open the
     * team skills screen, and only the first two screens pass true to showNextStep.
     */
    public void showNextSignupScreen(final WizardResponse wizardResponse) {
        final Wizard signup = wizardResponse.getWizard();
        GlobalHelper.SignupWizardStep signupWizardStep = GlobalHelper.SignupWizardStep.getStep(signup.getCurrentStep());
        switch (signupWizardStep) {
            case WELCOME_JULIA:
                onSignupInteractionListener.showNextStep(ClubFoundationFragment.newInstance(), true);
                break;
            case CREATE_CLUB:
                onSignupInteractionListener.showNextStep(ClubSignupFragment.newInstance(), true);
                break;
            case GET_MONEY:
                onSignupInteractionListener.showNextStep(ClubFinancesSignupFragment.newInstance(), false);
                break;
            case ADVICE_MONEY:
                onSignupInteractionListener.showNextStep(TransferMarketFragment.newInstance(), false);
                break;
            case RAISE_BID_SIGNUP:
                // The bid steps open no screen; they rebroadcast the response as an event so that
                // a subscriber listening for that request type can react.
                sendAuctionEvent(wizardResponse, 16521124);
                break;
            case WIN_BID_SIGNUP:
                sendAuctionEvent(wizardResponse, 18321124);
                break;
            case SIGNED_PLAYER:
                onSignupInteractionListener.showNextStep(SignupSignPlayerFragment.newInstance(player), false);
                break;
            case ADVICE_TRAINING:
                onSignupInteractionListener.showNextStep(SignupTeamSkillsFragment.newInstance(), false);
                break;
            case GOOD_JOB:
                onSignupInteractionListener.showNextStep(SignupTeamSkillsFragment.newInstance(), false);
                break;
            case END_SIGNUP:
                onSignupInteractionListener.wizardComplete();
                break;
        }
    }

    private void sendAuctionEvent(WizardResponse wizardResponse, int event) {
        // Always marked as success, with the wizard response attached as the event's payload.
        GenericEvent genericEvent = new GenericEvent("on_success");
        genericEvent.setResponseObject(wizardResponse);
        genericEvent.setRequestType(event);
        EventBus.getDefault().post(genericEvent);
    }

    /**
     * Throttled entry point: calls within 200 ms of an accepted one are discarded and are never
     * sent.
     */
    public void sendCheckpoint(String step) {
        checkPointSubject.onNext(step);
    }

    public static void sendCheckpoint(Context context, String step) {
        WizardRequest reqObject = new WizardRequest(step);
        // This request type is the one TransferMarketFragment.onEvent matches, so a failed
        // checkpoint resets that screen while it is receiving events.
        GenericTask task = new GenericTask(context, null, reqObject, 165823114);
        task.execute();
    }
}

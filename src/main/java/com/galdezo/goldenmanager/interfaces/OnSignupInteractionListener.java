/*
 * Carries signup wizard progress to its host. showNextStep passes the next step's fragment and
 * whether it belongs on the back stack. The other methods each signal one wizard stage, such as
 * club registration, budget approval or avatar selection.
 */
package com.galdezo.goldenmanager.interfaces;

import android.app.Fragment;

import com.galdezo.goldenmanager.model.pojos.user.Avatar;

import java.util.ArrayList;

/**
 * Interface to communicate events to the activity
 */
public interface OnSignupInteractionListener {
    void showNextStep(Fragment fragment, boolean putInBackStack);

    void onTeamSkillsStepCompleted();

    void onTransferMarketStepCompleted();

    void onWelcomeShown();

    void onReadyToPlay();

    void onClubRegistered();

    void onBudgetApproved();

    void onAvatarClicked(ArrayList<Avatar> avatarList);

    void wizardComplete();

    void onSignedPlayer();

}

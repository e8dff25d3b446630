/*
 * Adapts a signup response that carries a wizards array. getWizard returns the first entry of that
 * list and falls back to the parent's single wizard field only when the list is empty, so a
 * response holding either shape yields one wizard.
 */
package com.galdezo.goldenmanager.model.response.signup;

import com.galdezo.goldenmanager.model.pojos.signup.Wizard;

import java.util.ArrayList;

public class WizardListResponse extends WizardResponse {

    private ArrayList<Wizard> wizards = new ArrayList<Wizard>();

    @Override public Wizard getWizard() {
        Wizard responseWizard;

        if (!wizards.isEmpty()) {
            responseWizard = wizards.get(0);
        } else {
            responseWizard = super.getWizard();
        }

        return responseWizard;
    }
}

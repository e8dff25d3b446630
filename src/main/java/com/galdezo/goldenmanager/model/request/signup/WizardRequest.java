/*
 * Request that wraps a Wizard under the Gson key wizard, built from a team name with the first
 * Wizard argument fixed at 1.
 */
package com.galdezo.goldenmanager.model.request.signup;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.signup.Wizard;

public class WizardRequest {
    @SerializedName("wizard")
    private Wizard wizard;

    public WizardRequest(String teamName) {
        this.wizard = new Wizard(1, teamName);
    }
}

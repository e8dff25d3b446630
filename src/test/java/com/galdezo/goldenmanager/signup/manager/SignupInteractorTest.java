/*
 * Drives SignupInteractor.showNextSignupScreen with wizard responses and records every listener
 * call through a dynamic proxy. Each step name maps to the fragment handed to showNextStep. The
 * landing step calls wizardComplete, and a step with no screen calls nothing.
 */
package com.galdezo.goldenmanager.signup.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.signup.fragment.ClubFinancesSignupFragment;
import com.galdezo.goldenmanager.signup.fragment.ClubFoundationFragment;
import com.galdezo.goldenmanager.signup.fragment.ClubSignupFragment;
import com.galdezo.goldenmanager.signup.fragment.SignupSignPlayerFragment;
import com.galdezo.goldenmanager.signup.fragment.SignupTeamSkillsFragment;
import com.galdezo.goldenmanager.signup.fragment.TransferMarketFragment;
import com.galdezo.goldenmanager.signup.model.response.WizardResponse;
import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-up screen each wizard step that the server names leads to. */
@RunWith(RobolectricTestRunner.class)
public class SignupInteractorTest {
    private final List<Object> calls = new ArrayList<>();
    /**
     * The proxy stands in for the listener: showNextStep is recorded as the class of its first
     * argument, and any other call as its method name.
     */
    private final SignupInteractor interactor = new SignupInteractor(RuntimeEnvironment.getApplication(),
            (OnSignupInteractionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{OnSignupInteractionListener.class}, (proxy, method, args) -> {
                        calls.add(method.getName().equals("showNextStep") ? args[0].getClass() : method.getName());
                        // Null suits listener methods that return nothing.
                        return null;
                    }));

    private List<Object> after(String step) {
        // Clears the record so that only this step's calls are returned.
        calls.clear();
        // Only the wizard's current step varies, and the id is the same for every step.
        interactor.showNextSignupScreen(new Gson().fromJson("{\"wizard\":{\"id\":1,\"current_step\":\"" + step + "\"}}", WizardResponse.class));
        // Returns a copy, so the next clear cannot empty a list that was already returned.
        return new ArrayList<>(calls);
    }

    @Test
    public void eachStepShowsItsScreenInOrderAndTheLandingEndsTheWizard() {
        assertEquals(List.of(ClubFoundationFragment.class), after("welcome_julia"));
        assertEquals(List.of(ClubSignupFragment.class), after("create_club"));
        assertEquals(List.of(ClubFinancesSignupFragment.class), after("get_money"));
        assertEquals(List.of(TransferMarketFragment.class), after("advice_money"));
        assertEquals(List.of(SignupSignPlayerFragment.class), after("signed_player"));
        assertEquals(List.of(SignupTeamSkillsFragment.class), after("good_job"));
        // The landing step ends the wizard instead of showing a screen.
        assertEquals(List.of("wizardComplete"), after("landing_interaction"));
        // This step leads to no call on the listener.
        assertTrue(after("open_player_detail").isEmpty());
    }
}

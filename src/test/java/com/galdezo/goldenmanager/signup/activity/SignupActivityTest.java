/*
 * Starts SignupActivity with Robolectric, hands it a GenericEvent named on_error with a request
 * type and an optional HTTP response, and reads the pop-up screen it starts for result. Each test
 * gets a fresh activity, and close tears it down along with any Facebook access token that was
 * set. The pop-up's kind is read from its parcelled PopUpMessage, and the status from a string
 * extra.
 */
package com.galdezo.goldenmanager.signup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.AccessToken;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.message.MessageSettings.PopupMessageBundle;
import com.galdezo.goldenmanager.message.model.PopUpMessage;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import retrofit.client.Response;

/** What the launcher shows when a step of the log-in fails. */
@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own started activity.
     */
    private final ActivityController<SignupActivity> launcher = Robolectric.buildActivity(SignupActivity.class).setup();
    private final SignupActivity signup = launcher.get();

    @After
    public void close() {
        launcher.pause().stop().destroy();
        // Clears the token so that a later test does not run logged in to Facebook.
        AccessToken.setCurrentAccessToken(null);
    }

    /** The pop-up the launcher opens after the request failed with the given HTTP status (0: no answer). */
    private Intent popupAfterError(int requestType, int status) {
        GenericEvent event = new GenericEvent("on_error");
        event.setRequestType(requestType);
        if (status > 0) {
            // A Retrofit Response carrying the given status and no body.
            event.setResponse(new Response("https://login.example", status, "", Collections.emptyList(), null));
        }
        // Drains every start the launcher queued earlier, so that the next read is this event's
        // answer.
        while (shadowOf(signup).getNextStartedActivityForResult() != null) {
            // screens the launcher opened before this answer came are not the answer's
        }
        signup.onEvent(event);
        // Null when the event started nothing.
        ShadowActivity.IntentForResult started = shadowOf(signup).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    private static PopupMessageBundle shown(Intent popup) {
        // The message is read back from the extra and matched to its bundle constant.
        return PopupMessageBundle.get((PopUpMessage) popup.getParcelableExtra("arg.message"));
    }

    @Test
    public void aFailedSessionShowsTheLoginErrorWithItsStatus() {
        Intent popup = popupAfterError(123022104, 503);
        assertEquals(PopupMessageBundle.ERROR_LOGIN, shown(popup));
        // The status reaches the pop-up as text.
        assertEquals("503", popup.getStringExtra("args_popup_login_error_code"));
        // With no response, the code shown is 0x0.
        assertEquals("0x0", popupAfterError(123022104, 0).getStringExtra("args_popup_login_error_code"));
    }

    @Test
    public void aFailedSocialLogInShowsItsProvidersError() {
        assertEquals(PopupMessageBundle.FACEBOOK_LOGIN, shown(popupAfterError(101822104, 401)));
        // The same 401 gives the Google error for the other request type.
        assertEquals(PopupMessageBundle.GOOGLE_PLUS_LOGIN, shown(popupAfterError(175517114, 401)));
    }

    @Test
    public void onlyA304FromTheGoogleIdentityCheckIsAConflict() {
        assertEquals(PopupMessageBundle.ACCOUNT_CONFLICT, shown(popupAfterError(13101635, 304)));
        // With a Facebook token set, a 404 from the same request opens no pop-up at all.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "app", "user", null, null, null, null, null));
        assertNull(popupAfterError(13101635, 404));
    }
}

/*
 * Runs the app's entry and signup flow: it shows the login screen, logs the user in through
 * Facebook or Google Plus, checks the chosen world server for maintenance, opens a session, and
 * then either continues the signup wizard or loads the bootstrap data and guides before opening
 * home. Most steps run as request-coded background tasks or requests whose results come back
 * through onEvent, where the request type and whether the event is an error choose the next step.
 * Shared state lives in userPrefs (provider flags, tokens, ids), the Google client manager, the
 * Facebook callback manager and the foreground flag, which late responses check before navigating.
 * A deep link or push target captured at start is handed to the home screen when the flow ends,
 * and wizard fragments report progress through listener callbacks that send checkpoints.
 */
package com.galdezo.goldenmanager.signup.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.plus.Plus;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.gcm.task.GcmTask;
import com.galdezo.goldenmanager.guide.GuideActivityDelegate;
import com.galdezo.goldenmanager.guide.GuideMapper;
import com.galdezo.goldenmanager.guide.GuideRequest;
import com.galdezo.goldenmanager.guide.GuideResponse;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.logger.BootstrapLogItem;
import com.galdezo.goldenmanager.login.LoginFragment;
import com.galdezo.goldenmanager.login.model.Bootstrap;
import com.galdezo.goldenmanager.login.model.Login;
import com.galdezo.goldenmanager.login.model.LoginBundle;
import com.galdezo.goldenmanager.manager.GoogleApiClientManager;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.notification.WorldStatus;
import com.galdezo.goldenmanager.model.pojos.notification.WorldStatusEntity;
import com.galdezo.goldenmanager.model.pojos.user.Avatar;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.response.application.ClientConfigurationResponse;
import com.galdezo.goldenmanager.model.response.user.LoginResponse;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.service.InGameMusicService;
import com.galdezo.goldenmanager.signup.fragment.ClubFinancesSignupFragment;
import com.galdezo.goldenmanager.signup.fragment.ClubFoundationFragment;
import com.galdezo.goldenmanager.signup.fragment.ClubSignupFragment;
import com.galdezo.goldenmanager.signup.fragment.ImageChooserFragment;
import com.galdezo.goldenmanager.signup.fragment.SignupReadyFragment;
import com.galdezo.goldenmanager.signup.fragment.SignupSignPlayerFragment;
import com.galdezo.goldenmanager.signup.fragment.SignupTeamSkillsFragment;
import com.galdezo.goldenmanager.signup.fragment.TransferMarketFragment;
import com.galdezo.goldenmanager.signup.manager.SignupInteractor;
import com.galdezo.goldenmanager.signup.model.Wizard;
import com.galdezo.goldenmanager.signup.model.request.AuthToken;
import com.galdezo.goldenmanager.signup.model.response.WizardListResponse;
import com.galdezo.goldenmanager.signup.model.response.WizardResponse;
import com.galdezo.goldenmanager.support.CustomFeedbackConfiguration;
import com.galdezo.goldenmanager.task.BootstrapUtils;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.LoginErrorTrackingUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.PhoneUtils;
import com.galdezo.goldenmanager.util.RequestManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.playgames.BaseGameUtils;
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import net.mbc.wizzosdk.Wizzo;

import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.wappier.com.Wappier;

/**
 * Implements three listener interfaces, so the login fragment, the signup wizard fragments and the
 * Google client manager all call back into this one activity. The googleApiClientManager field
 * used throughout is inherited, and initData assigns it.
 */
public class SignupActivity extends RootActivity implements OnSignupInteractionListener, LoginFragment.OnLoginListener, GoogleApiClientManager.OnGoogleServicesInteractionListener {
    private static final String TAG = SignupActivity.class.getSimpleName();
    /**
     * Intent for the in-game music service. onStart rebuilds it each time, and onStop uses it to
     * stop the service unless the app is navigating to another screen.
     */
    private Intent musicIntentService;
    /**
     * Receives Facebook login results. onActivityResult forwards every result to it, so initData
     * must create it before any activity result can arrive.
     */
    private CallbackManager callbackManager;
    private LoginManager loginManager;
    /**
     * Loaded in initData. The session-success branch of onEvent assigns it the object returned by
     * setUserPrefsLoginStatus, which is this same instance.
     */
    private UserPrefs userPrefs;
    /**
     * Created on first use by getSignupInteractor; read it through that method so it is never
     * null.
     */
    private SignupInteractor signupInteractor;
    /**
     * True between onStart and onStop. Async results such as the wizard list, the bootstrap and
     * startGame check it, so a stopped activity neither shows the next step nor opens home.
     */
    private boolean foreground = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launcher theme is set before super.onCreate so the window is created with it.
        setTheme(R.style.AppTheme_NoTitleBar_Fullscreen_Launcher);
        super.onCreate(savedInstanceState);
        //Make sure the first activity is correctly restarting the app
        BaseApplication.getInstance().onRestartSuccess();
        // On recreation the framework restores the old back stack. Popping it inclusively leaves
        // only the LoginFragment that initData adds below.
        if (savedInstanceState != null) {
            //Clear any fragment left in the back stack
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Attribution tracking starts here with Android ID and IMEI collection turned off.
        AppsFlyerLib mAppFlyerTracker = AppsFlyerLib.getInstance();
        mAppFlyerTracker.startTracking(BaseApplication.getInstance(), getString(R.string.app_flyer_dev_key));
        mAppFlyerTracker.setCollectAndroidID(false);
        mAppFlyerTracker.setCollectIMEI(false);
        Wappier.getInstance().startSession(getApplicationContext());
        Wizzo.getInstance().setCampaign("wizzo");
        // The deep link is read before the rest of setup. If the home screen is already visible,
        // checkForDeepLink navigates there and finishes this activity.
        checkForDeepLink(getIntent());
        //Dismiss any notification that may be present when entering the app
        NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        // initData must run before any callback that uses userPrefs, callbackManager or
        // googleApiClientManager.
        initData();

        boolean online = Utils.isOnline(getApplicationContext());
        // Being offline only opens the no-internet screen. Setup has already run and is not
        // undone.
        if (!online) {
            Navigator.navigateToNoInternetMessage(this);
        }

        UserPrefs userPrefs = Utils.getUserPrefs(this);
        // When the stored major version differs, the rating-done flag is cleared. The current
        // version name is then stored for the next comparison.
        if (Utils.isMajorVersionNameUpdated(userPrefs)) {
            userPrefs.cleanRatingDone();
        }
        userPrefs.setAppNameVersion("1.13.3");
    }

    /**
     * Navigation target from a deep link or push extra, or null when there is none.
     * checkForDeepLink sets it, and startGame passes it to the home screen.
     */
    private Navigation deepLinkNavigation;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to a running instance may carry a new link, which replaces the
        // stored target.
        checkForDeepLink(intent);
    }

    private void checkForDeepLink(Intent intent) {
        // Intents relaunched from recents carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY. They are
        // ignored so an old link is not replayed, and deepLinkNavigation keeps its previous value.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            Uri deepLinkUri = intent.getData();
            // Clear deepLinkUri data so it's not reused when app is resumed
            intent.setData(null);
            Navigation navigationExtra = null;
            // A push notification carries its target as a URI string under extra_navigation. The
            // extra is removed once read, for the same reason the data is cleared.
            Bundle extraData = intent.getExtras();
            if (extraData != null) {
                String navUri = extraData.getString("extra_navigation");
                navigationExtra = navUri == null ? null : Navigation.valueOf(Uri.parse(navUri), "push_notification");
                intent.removeExtra("extra_navigation");
            }
            // A data URI takes priority over the push extra. With neither present, any earlier
            // target is cleared to null.
            if (deepLinkUri != null) {
                deepLinkNavigation = Navigation.valueOf(deepLinkUri, "deeplink");
            } else if (navigationExtra != null) {
                deepLinkNavigation = navigationExtra;
            } else {
                deepLinkNavigation = null;
            }
            if (deepLinkNavigation != null) {
                BaseApplication application = BaseApplication.getInstance();
                // If the main activity is already visible, the flow goes straight to home and this
                // activity finishes. setNavigating(true) keeps onStop from stopping the music
                // service. Otherwise the target waits until startGame.
                if (application.isBaseActivityVisible()) {
                    Navigator.navigateToHome(this, deepLinkNavigation);
                    application.setNavigating(true);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        foreground = true;
        // A fresh service intent is built on each start. Starting a service that is already
        // running does not create a second instance.
        musicIntentService = new Intent(this, InGameMusicService.class);
        startService(musicIntentService);
    }

    @Override
    public void onResume() {
        super.onResume();
        Wappier.getInstance().onResume();
        // The main theme starts only when no track is already playing.
        if(!MusicManager.isPlayingMusic()) MusicManager.playBackground(R.raw.main_theme);
    }

    @Override
    public void onPause() {
        super.onPause();
        Wappier.getInstance().onPause();
        // Music stops whenever the activity leaves the foreground, and onResume starts it again.
        MusicManager.stopMusic();
    }

    @Override
    protected void onStop() {
        super.onStop();
        foreground = false;

        if (musicIntentService != null && !BaseApplication.getInstance().isNavigating()) { //If navigating not stop music
            stopService(musicIntentService);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, so Facebook login completions
        // reach the callback registered in initData before the request codes below are checked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        boolean hasData = data != null;
        // These three codes only send wizard checkpoints. They ignore resultCode and data.
        if (requestCode == 113210124) onPlayerDetailEnter();
        else if (requestCode == 135211124) onAuctionEnter();
        else if (requestCode == 101512124) onAuctionBidToWin();
        else if (requestCode == 155217114) {
            //Activity result from showing google play games oauth dialog
            googleApiClientManager.setResolvingConnectionFailure(false);
            // After the resolution dialog returns OK, the connection is retried. The resolving
            // flag was cleared above so that a later failure can be resolved again.
            if (resultCode == Activity.RESULT_OK) {
                googleApiClientManager.connect();
            } else if (resultCode != Activity.RESULT_CANCELED) {
                //Cancel means that the user closed the login dialog, so nothing is done for it.
                BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.login_error, R.string.common_error);
                googleApiClientManager.logGooglePlusConnectionFail("onActivityResult: " + resultCode);
            }
        } else if (requestCode == 1213170315 && resultCode == Activity.RESULT_OK && data != null) {
            //Pass the selected avatar id on
            EventManager.sendEvent(data.getStringExtra("arg.avatar.id"), 1210170315);
        } else if (requestCode == 124225114 && hasData) {
            //Answer to the warning shown when the user tries to leave the wizard
            int messageAction = data.getIntExtra("arg.message.action", -1);
            PopUpMessage message = (PopUpMessage) data.getParcelableExtra("arg.message");
            MessageSettings.PopupMessageBundle popupMessageBundle = MessageSettings.PopupMessageBundle.get(message);
            // Popups that do not map to a bundle end handling here. Only LEAVE_WIZARD with action
            // 113708024 finishes the activity; any other action keeps the user in the wizard.
            if (popupMessageBundle == null) return;
            switch (popupMessageBundle) {
                case LEAVE_WIZARD:
                    if (messageAction == 113708024) {
                        finishActivityAfterMessage();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling depends on which fragment is currently in android.R.id.content.
        Fragment fragmentByContentId = getFragmentByContentId();
        boolean isOnClubFoundationPhase = fragmentByContentId instanceof ClubFoundationFragment;
        boolean onPhotoChooserPhase = fragmentByContentId instanceof ImageChooserFragment;
        if (isOnClubFoundationPhase || onPhotoChooserPhase) {
            //Club foundation and avatar selection allow going back
            super.onBackPressed();
            return;
        }
        boolean onWizzoNoExitPhase = fragmentByContentId instanceof ClubSignupFragment
                || fragmentByContentId instanceof ClubFinancesSignupFragment
                || fragmentByContentId instanceof SignupTeamSkillsFragment
                || fragmentByContentId instanceof TransferMarketFragment
                || fragmentByContentId instanceof SignupSignPlayerFragment
                || fragmentByContentId instanceof SignupReadyFragment;

        // Wizard steps do not go back directly. The leave warning is shown for a result, and
        // onActivityResult turns the confirming action into finishing the activity.
        if (onWizzoNoExitPhase) {
            //User is on a Wizzo hand-holding phase, so warn it that he is leaving
            PopUpMessage message = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.LEAVE_WIZARD).build();
            Navigator.showScreenMessageWithResult(SignupActivity.this, message, 124225114);
        } else {
            // Any other screen, including LoginFragment, uses the default back handling.
            super.onBackPressed();
        }

    }

    @Override
    public void onGPlusConnect() {
        // Connects only when not already connected, so repeated calls do not restart a live
        // connection.
        if (!googleApiClientManager.isConnected()) {
            googleApiClientManager.connect();
        }
    }

    @Override
    public void onFacebookLoginClick() {
        // A Facebook click also marks the first auto login as done. As a result, a later Google
        // connection in onConnected logs in instead of only setting the flag.
        boolean firstTimeAutoLoginDone = userPrefs.isAutoLoginDone();
        if (!firstTimeAutoLoginDone) {
            userPrefs.setAutoLoginDone(true);
        }
        requestFacebookAccessToken();
    }

    @Override
    public void onGPlusLoginClick() {
        // When already connected, login starts at once. Otherwise connect() is called and
        // onConnected performs the login, but only if the auto-login flag is already set; if it is
        // not, that first connection only sets the flag.
        if (googleApiClientManager.isConnected()) {
            showLoginProgress();
            performSocialLogin(LoginSource.GOOGLE_PLUS);
        } else {
            googleApiClientManager.connect();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is simply reconnected.
        googleApiClientManager.connect();
    }

    /**
     * {@inheritDoc}
     * The first automatic connection only marks the auto login as done; later connections log into the app
     * with Google Plus.
     */
    @Override
    public void onConnected() {
        boolean firstTimeAutoLoginDone = userPrefs.isAutoLoginDone();
        if (!firstTimeAutoLoginDone) {
            userPrefs.setAutoLoginDone(true);
        } else {
            showLoginProgress();
            performSocialLogin(LoginSource.GOOGLE_PLUS);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The manager decides whether to retry or resolve the failure. Only a failure it does not
        // take on is logged.
        boolean connectionFailRetry = googleApiClientManager.connectionFailRetry(connectionResult);
        if (!connectionFailRetry) {
            googleApiClientManager.logGooglePlusConnectionFail("onConnectionFailed: " + connectionResult.toString());
        }
    }

    @Override
    @SuppressWarnings("unused")
    public void onEvent(GenericEvent event) {
        // Events arrive for each task or request started here. The request type names the
        // operation, and the on_error type separates failures from successes that carry a response
        // object.
        String type = event.getType();
        if (type.equalsIgnoreCase("on_error")) {
            switch (event.getRequestType()) {
                // The Google identity lookup started by checkGoogleAccountTeam failed. A 304
                // status shows the account change popup; any other failure, or no response at all,
                // falls back to Facebook login.
                case 13101635:
                    Response response = event.getResponse();
                    if (response != null && response.getStatus() == 304) {
                        showChangeAccountPopup();
                    } else {
                        performSocialLogin(LoginSource.FACEBOOK);
                    }
                    break;
                // An authentication failure shows the provider's popup and logs the response. A
                // later 113708024 event for that popup turns the login screen into its retry view.
                case 101822104:
                    showFacebookErrorNotification();
                    LoginErrorTrackingUtils.logCrashlyticsFacebookError("AUTH_FACEBOOK_LOGIN", event.getResponse());
                    break;
                case 175517114:
                    showGooglePlusErrorNotification();
                    LoginErrorTrackingUtils.logCrashlyticsGoogleError("AUTH_GOOGLE_PLUS_LOGIN", event.getResponse());
                    break;
                case 123022104:
                    // The session request failed. The error popup shows the HTTP status, or 0x0
                    // when no response came back, and the retry view is updated with showView
                    // false.
                    Response sessionResponse = event.getResponse();
                    LoginErrorTrackingUtils.logCrashlyticsAuthSessionError("AUTH_SESSION", sessionResponse);
                    Navigator.showLoginErrorPopup(this, sessionResponse != null ? String.valueOf(sessionResponse.getStatus()) : "0x0");
                    manageLoginError(event.getError(), false);
                    break;
                case 165823114:
                    // Wizard request failures send the error message to the retry view. 165823114
                    // also shows an alert crouton first.
                    CroutonManager.showAlertCrouton(this, event.getError());
                    manageLoginError(event.getError());
                    break;
                case 165723114:
                    manageLoginError(event.getError());
                    break;
                case 101124114:
                    CroutonManager.showAlertCrouton(this, event.getError());
                    break;
                case 170628015: {
                    //Server status could not be checked, go on with the session
                    LoginBundle loginBundle = (LoginBundle) event.getSideLoadedObject();
                    performSession(loginBundle.getLogin(), loginBundle.getSocialId());
                    break;
                }
            }
        } else {
            switch (event.getRequestType()) {
                // The success branch follows; each case reads the response object the task
                // produced for its request type.
                case 1822615:
                    MusicManager.playBackground(R.raw.main_theme);
                    break;
                // A successful identity lookup shows the same account change popup as its 304
                // failure.
                case 13101635:
                    showChangeAccountPopup();
                    break;
                case 101822104: {
                    // getLogin stores the login's endpoint on the application. The provider name
                    // travels in the bundle as its social id and comes back in 123022104, where it
                    // sets the login flags.
                    Login login = getLogin(event);
                    checkServerStatus(new LoginBundle(login, "facebook"));
                    break;
                }
                case 175517114: {
                    Login login = getLogin(event);
                    checkServerStatus(new LoginBundle(login, "google.plus"));
                    break;
                }
                case 113708024:
                    // A popup was acknowledged, and its bundle picks the follow-up.
                    // ACCOUNT_CONFLICT continues with Facebook here, while the 113709024 case
                    // below sends the same popup to Google Plus login.
                    PopUpMessage message = (PopUpMessage) event.getResponseObject();
                    MessageSettings.PopupMessageBundle popupMessageBundle = MessageSettings.PopupMessageBundle.get(message);
                    if (popupMessageBundle == null) return;
                    switch (popupMessageBundle) {
                        case FACEBOOK_LOGIN:
                        case GOOGLE_PLUS_LOGIN:
                            showRetryLogin();
                            break;
                        case ACCOUNT_CONFLICT:
                            performSocialLogin(LoginSource.FACEBOOK);
                            break;
                        case TEAM_CREATION:
                            // Waits one medium animation time so the popup closes before
                            // LoginFragment replaces the content without a back stack entry.
                            int animDelay = getResources().getInteger(android.R.integer.config_mediumAnimTime);
                            doAfterDelay(animDelay, aLong -> replaceFragment(LoginFragment.newInstance(), android.R.id.content, false));
                            break;
                    }
                    break;
                case 113709024:
                    PopUpMessage popUpMessage = (PopUpMessage) event.getResponseObject();
                    MessageSettings.PopupMessageBundle popupMessageBund = MessageSettings.PopupMessageBundle.get(popUpMessage);
                    // For 113709024, a CONTACT_SUPPORT extra action opens the support screen with
                    // the stored global user id.
                    MessageSettings.MessageExtraAction extraAction = popUpMessage.getMessageExtraAction();
                    if (popupMessageBund == MessageSettings.PopupMessageBundle.ACCOUNT_CONFLICT) {
                        onGPlusLoginClick();
                    } else if (extraAction != null && extraAction == MessageSettings.MessageExtraAction.CONTACT_SUPPORT) {
                        long globalUserId = Utils.getUserPrefs(this).getGlobalUserId();
                        ContactZendeskActivity.startActivity(this, new CustomFeedbackConfiguration(globalUserId));
                    }
                    break;
                case 123022104: {
                    // Session created. Only a provider name equal to facebook, ignoring case,
                    // marks Facebook as logged in; anything else marks Google Plus. The token, ids
                    // and user are stored before the configuration request, which chains on to the
                    // wizard request.
                    LoginResponse loginResponse = (LoginResponse) event.getResponseObject();
                    String loginProvider = (String) event.getSideLoadedObject();
                    boolean logFB = loginProvider.equalsIgnoreCase("facebook");
                    userPrefs = setUserPrefsLoginStatus(logFB);
                    userPrefs.setAuthToken(loginResponse.getSession().getToken());
                    userPrefs.setUserId(loginResponse.getUser().getId());
                    userPrefs.setGlobalUserId(loginResponse.getUser().getGlobalUserId());
                    User user = loginResponse.getUser();
                    BaseApplication.getInstance().getGoldenSession().setUser(user);
                    userPrefs.setIsRegistered(true);
                    getSocketConfiguration();
                    break;
                }
                case 170628015: {
                    LoginBundle loginBundle = (LoginBundle) event.getSideLoadedObject();
                    // The endpoint is compared with each world status. A matching world that is
                    // down hides the progress, opens the maintenance screen with the bundle and
                    // stops the music; otherwise the session starts.
                    WorldStatusEntity entity = (WorldStatusEntity) event.getResponseObject();
                    Login login = loginBundle.getLogin();
                    boolean maintenanceNeeded = isMaintenanceNeeded(entity, login.getEndpoint());
                    if (maintenanceNeeded) {
                        showContainerView();
                        Navigator.navigateToMaintenance(this, loginBundle);
                        MusicManager.stopMusic();
                    } else {
                        performSession(login, loginBundle.getSocialId());
                    }
                    break;
                }
                case 165723114:
                    // The wizard list decides between continuing signup and entering the game.
                    WizardListResponse wizardListResponse = (WizardListResponse) event.getResponseObject();
                    checkWhetherRegisterOrLogin(wizardListResponse);
                    break;
                case 165823114:
                    WizardResponse wizardResponse = (WizardResponse) event.getResponseObject();
                    // A completed wizard needs no further screen, so nothing happens here.
                    if (!wizardResponse.getWizard().isCompleted()) {
                        //Login came through wizard steps, so must continue them
                        getSignupInteractor().showNextSignupScreen(wizardResponse);
                    }
                    break;
                case 135427015:
                    Navigator.navigateToNoInternetMessage(this);
                    break;
            }
        }
    }

    private void getSocketConfiguration() {
        // Fetches the client configuration off the main thread and stores its push configuration
        // on the application. Only when the stream completes does the wizard list request
        // 165723114 start, so a failure ends the chain at the retry view.
        RequestManager.performRequest(null, null, 1753050716)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> ((ClientConfigurationResponse) response).getConfiguration().getPushConfiguration())
                .subscribe(BaseApplication.getInstance()::setPushConfiguration,
                        throwable -> manageLoginError(throwable.getMessage()),
                        () -> new GenericTask(this, null, null, 165723114).execute());
    }

    private void initData() {
        // Builds the login parts in order: preferences, the Google client manager with this
        // activity as its listener, the Facebook callback manager and its callback, and finally
        // LoginFragment under its tag, so later lookups by that tag can find it.
        userPrefs = Utils.getUserPrefs(getApplicationContext());
        //initial operations for Google api client connection
        googleApiClientManager = new GoogleApiClientManager(this, this);
        //Create the Facebook SDK CallbackManager to manage the login responses
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Get the info from the "loginResult"
                        AccessToken accessToken = loginResult.getAccessToken();
                        // The Facebook UID is stored, and facebookAlreadyLogged is read before
                        // setUserPrefsLoginStatus overwrites that flag, because
                        // checkGoogleAccountTeam needs the earlier value.
                        BaseApplication.getInstance().setFacebookUID(accessToken.getUserId());
                        boolean facebookAlreadyLogged = userPrefs.isUserFacebookLoggedIn();
                        setUserPrefsLoginStatus(true);
                        showLoginProgress();
                        checkGoogleAccountTeam(facebookAlreadyLogged);
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error both just bring the login buttons back.
                        showLoginViews();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        //If there was any authentication error during the FB sign in flow, retry the sign in
                        showLoginViews();
                    }
                }
        );
        // Add LoginFragment to the activity
        FragmentManager fm = getFragmentManager();
        // Begin a fragment transaction.
        FragmentTransaction ft = fm.beginTransaction();
        // Replace fragment from fragment container.
        ft.replace(android.R.id.content, LoginFragment.newInstance(), LoginFragment.TAG).commit();
    }

    /**
     * Perform Facebook login
     */
    private void performFacebookLogin(String accessToken) {
        // Sends the Facebook token to the server as request 101822104. Its result returns through
        // onEvent.
        showLoginProgress();
        AuthToken authToken = new AuthToken();
        authToken.setAuthToken(accessToken);
        new GenericTask(SignupActivity.this, null, authToken, 101822104).execute();
    }

    /**
     * Get Facebook access token
     */
    private void requestFacebookAccessToken() {
        // An existing token skips the Facebook dialog. Otherwise the dialog result comes back
        // through callbackManager into the onSuccess registered in initData.
        AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        if (currentAccessToken != null) {
            performFacebookLogin(currentAccessToken.getToken());
        } else {
            requestFacebookLogin();
        }
    }


    /**
     * Sign in with Facebook
     */
    private void requestFacebookLogin() {
        // Read permissions asked for in the Facebook dialog.
        Collection<String> permissions = Arrays.asList(new String[]{"user_friends", "email"});
        loginManager.logInWithReadPermissions(this, permissions);
    }

    /**
     * Check whether the user linked a Google account in other device.
     */
    private void checkGoogleAccountTeam(boolean facebookAlreadyLogged) {
        // Example: an empty stored Google id leads to Facebook login. A stored id where Facebook
        // was already the logged provider also leads to Facebook login. Only a stored id together
        // with a first Facebook login starts the identity lookup 13101635.
        String userGoogleId = userPrefs.getUserGoogleId();
        boolean emptyGoogleUserId = TextUtils.isEmpty(userGoogleId);
        Log.d(TAG, "checking google account team: userGoogleId: " + userGoogleId);
        if (emptyGoogleUserId || facebookAlreadyLogged) {
            Log.d(TAG, "Going with Facebook");
            Log.d(TAG, "facebookAlreadyLogged: " + facebookAlreadyLogged);
            performSocialLogin(LoginSource.FACEBOOK);
        } else {
            Log.d(TAG, "Get Google Identity");
            new GenericTask(getApplicationContext(), null, userGoogleId, 13101635).execute();
        }
    }

    /**
     * Finish the activity once the message animation is over
     */
    private void finishActivityAfterMessage() {
        // Finishing is delayed by the medium animation time so the message can animate out first.
        int animDelay = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        doAfterDelay(animDelay, aLong -> finish());
    }

    /**
     * Perform login based on retrieved data.
     */
    private void performSocialLogin(LoginSource loginSource) {
        // FACEBOOK reads the current token from the SDK rather than taking one in. GOOGLE_PLUS
        // fetches a fresh token in the background.
        switch (loginSource) {
            case FACEBOOK:
                AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
                performFacebookLogin(currentAccessToken.getToken());
                break;
            case GOOGLE_PLUS:
                performGooglePlusLogin();
                break;
        }
    }

    /**
     * Perform Google Plus login
     */
    private void performGooglePlusLogin() {
        showLoginProgress();
        requestGoogleAuthToken();
    }

    /**
     * Request the google auth token to validate the user by using Google sign in
     */
    private void requestGoogleAuthToken() {
        Bundle appActivities = new Bundle();
        appActivities.putString("request_visible_actions", "SignupActivity");
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Both stay null when any caught exception occurs. A failed fetch therefore yields
                // a null token and the Google Plus popup in onPostExecute.
                String accessToken = null;
                String id = null;
                try {
                    GoogleApiClient googleApiClient = googleApiClientManager.getGoogleApiClient();
                    String accountName = Plus.AccountApi.getAccountName(googleApiClient);
                    accessToken = GoogleAuthUtil.getToken(SignupActivity.this, accountName, "oauth2:https://www.googleapis.com/auth/plus.login");
                    id = Games.Players.getCurrentPlayerId(googleApiClient);
                } catch (IOException transientEx) {
                    Logger.e(SignupActivity.class.getSimpleName(), transientEx.toString());
                } catch (UserRecoverableAuthException e) {
                    Logger.e(TAG, e.toString());
                    // A recoverable auth error launches its resolution intent with request code
                    // 99991212.
                    Intent recover = e.getIntent();
                    startActivityForResult(recover, 99991212);
                } catch (GoogleAuthException authEx) {
                    Logger.e(TAG, authEx.toString());
                } catch (IllegalStateException e) {
                    // Thrown when the Google client is not signed in yet
                }
                // The token is saved even when it is null. The player id is stored only when no
                // Google id was saved before, so the first saved id is kept.
                userPrefs.setGoogleToken(accessToken);
                if (TextUtils.isEmpty(userPrefs.getUserGoogleId())) {
                    userPrefs.setGoogleUserId(id);
                }
                return accessToken;
            }

            @Override
            protected void onPostExecute(String token) {
                // An empty or null token shows the Google Plus popup. Otherwise the token is sent
                // to the server as request 175517114.
                if (TextUtils.isEmpty(token)) {
                    showGooglePlusErrorNotification();
                } else {
                    AuthToken authToken = new AuthToken();
                    authToken.setAuthToken(token);
                    new GenericTask(SignupActivity.this, null, authToken, 175517114).execute();
                }
            }
        };
        task.execute();
    }

    private Login getLogin(GenericEvent event) {
        // Stores the endpoint on the application as a side effect before returning the Login.
        Login login = (Login) event.getResponseObject();
        BaseApplication.getInstance().setEndpoint(login.getEndpoint());
        return login;
    }

    /**
     * Alert the user linked account was linked in other account for existing users.
     */
    private void showChangeAccountPopup() {
        // Also switches LoginFragment, if it is the current screen, to its retry view.
        showRetryLogin();
        PopUpMessage message = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.ACCOUNT_CONFLICT)
                .build();
        Navigator.showPopUpMessage(SignupActivity.this, message);
    }

    /**
     * Change the social login.
     */
    private UserPrefs setUserPrefsLoginStatus(boolean logFB) {
        // The two flags are always set opposite to each other, so exactly one provider is marked
        // as logged in. The same prefs object is returned for chaining.
        userPrefs.setUserFacebookLoggedIn(logFB);
        userPrefs.setUserGooglePlusLoggedIn(!logFB);
        return userPrefs;
    }

    /**
     * Show an error notification related to the Google Account
     */
    private void showGooglePlusErrorNotification() {
        PopUpMessage message = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.GOOGLE_PLUS_LOGIN)
                .build();
        Navigator.showPopUpMessage(SignupActivity.this, message);
    }

    /**
     * Show an error notification related to the Facebook login
     */
    private void showFacebookErrorNotification() {
        PopUpMessage message = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.FACEBOOK_LOGIN)
                .build();
        Navigator.showPopUpMessage(SignupActivity.this, message);
    }

    /**
     * Check whether the maintenance screens should appear when entering into the application.
     * We need to match the endpoint provided by the {@link com.galdezo.goldenmanager.login.model.Login#getEndpoint()}
     * with the name under world in {@link com.galdezo.goldenmanager.model.pojos.notification.WorldStatus#getWorld()}
     */
    private boolean isMaintenanceNeeded(WorldStatusEntity worldEntity, String endpoint) {
        // Example: with endpoint EU2-game and a world eu2 whose status is Down, the lowercased
        // endpoint contains the world name and maintenance is needed. The match is a substring
        // test, and the loop stops at the first down match.
        boolean maintenanceNeeded = false;
        ArrayList<WorldStatus> worldStatuses = worldEntity.getWorldStatuses();
        for (int i = 0; i < worldStatuses.size() && !maintenanceNeeded; i++) {
            WorldStatus worldStatus = worldStatuses.get(i);
            boolean isCurrentServer = endpoint.toLowerCase().contains(worldStatus.getWorld().toLowerCase());
            boolean isServerDown = worldStatus.getStatus().equalsIgnoreCase("down");
            if (isCurrentServer && isServerDown) maintenanceNeeded = true;
        }
        return maintenanceNeeded;
    }

    /**
     * Start the user session with the given login
     */
    private void performSession(Login login, String spId) {
        // spId is the provider name from the LoginBundle. It comes back as the side-loaded object
        // on the 123022104 event.
        GenericTask genericTask = new GenericTask(SignupActivity.this, null, login, 123022104);
        genericTask.setSideLoadedObject(spId);
        genericTask.execute();
    }

    private SignupInteractor getSignupInteractor() {
        // Lazily created once and then reused by every wizard callback.
        if (signupInteractor == null) {
            signupInteractor = new SignupInteractor(this, this);
        }
        return signupInteractor;
    }

    /**
     * Show the login fragment main views.
     */
    private void showLoginViews() {
        // Finds the fragment by its tag; when it is absent or of another type, nothing happens.
        Fragment fragmentByTag = getFragmentByTag(LoginFragment.TAG);
        if (fragmentByTag != null && fragmentByTag instanceof LoginFragment) {
            LoginFragment loginFragment = (LoginFragment) fragmentByTag;
            loginFragment.showLoginViews();
        }
    }

    private void showContainerView() {
        Fragment fragmentByTag = getFragmentByTag(LoginFragment.TAG);
        if (fragmentByTag != null && fragmentByTag instanceof LoginFragment) {
            LoginFragment loginFragment = (LoginFragment) fragmentByTag;
            loginFragment.showLoginContainer();
        }
    }

    /**
     * Show the loading progress while performing the user login.
     */
    private void showLoginProgress() {
        // Only LoginFragment and SignupReadyFragment show progress; any other screen ignores the
        // call.
        Fragment f = getFragmentByContentId();
        if (f != null && f instanceof LoginFragment) {
            LoginFragment loginFragment = (LoginFragment) f;
            loginFragment.showLoginProgress();
        } else if (f != null && f instanceof SignupReadyFragment) {
            SignupReadyFragment signupReadyFragment = (SignupReadyFragment) f;
            signupReadyFragment.showLoginProgress();
        }
    }

    private void checkServerStatus(LoginBundle loginBundle) {
        // The bundle travels as the side-loaded object, so both the success and error events of
        // 170628015 can read the login back.
        GenericTask genericTask = new GenericTask(SignupActivity.this, null, null, 170628015);
        genericTask.setSideLoadedObject(loginBundle);
        genericTask.execute();
    }

    private void manageLoginError(String errorMessage, boolean showView) {
        // Sends the error to whichever of the two login-capable screens is current; on any other
        // screen the error is dropped.
        Fragment f = getFragmentByContentId();
        if (f != null && f instanceof LoginFragment) {
            LoginFragment loginFragment = (LoginFragment) f;
            loginFragment.showRetryView(errorMessage, showView);
        } else if (f != null && f instanceof SignupReadyFragment) {
            SignupReadyFragment signupReadyFragment = (SignupReadyFragment) f;
            signupReadyFragment.showRetryView(errorMessage, showView);
        }
    }

    private void manageLoginError(String errorMessage) {
        // The default overload shows the retry view.
        manageLoginError(errorMessage, true);
    }

    private void showRetryLogin() {
        // Only LoginFragment has this plain retry view.
        Fragment f = getFragmentByContentId();
        if (f != null && f instanceof LoginFragment) {
            LoginFragment loginFragment = (LoginFragment) f;
            loginFragment.showRetryView();
        }
    }

    /**
     * Check whether we can proceed with login in (a bit of lag generated by the global bus) or continue with wizard steps
     */
    private void checkWhetherRegisterOrLogin(WizardListResponse response) {
        // The login-or-wizard flag is cleared first, even when the activity then finishes.
        BaseApplication.getInstance().setOnLoginOrWizardSteps(false);
        if (foreground) { //If activity still opened
            Wizard signupWizard = response.getWizard();
            // Example: a wizard neither at its last step nor completed shows the next signup
            // screen with a lighter track. A last-step or completed wizard goes to bootstrap, and
            // firstLandingInteraction is set true only for the last step.
            boolean showLoginRequestedAction = !signupWizard.isLastStep() && !signupWizard.isCompleted();
            if (showLoginRequestedAction) { //Login came through wizard steps, so must continue them
                MusicManager.playBackground(R.raw.random_light_5);
                getSignupInteractor().showNextSignupScreen(response);
            } else {
                userPrefs.setFirstLandingInteraction(signupWizard.isLastStep());
                getBootstrap();
            }
        } else finish();
    }

    private void getBootstrap() {
        BaseApplication.logUserNavigation(new BootstrapLogItem("request_started"));
        // Loads the bootstrap on a computation thread. The filter drops the result once the
        // activity has stopped, so the stream completes without calling getGuides. The stripped
        // bootstrap is read as a GoldenSession for the user id and team creation time.
        RequestManager.performRequest(null, null, 111031104)
                .subscribeOn(Schedulers.computation())
                .filter(aBoolean -> foreground)
                .map(response -> (Bootstrap) response)
                .map(entity -> BootstrapUtils.strip(this, entity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bootstrap -> {
                            BaseApplication.logUserNavigation(new BootstrapLogItem("request_ended"));
                            GoldenSession goldenSession = bootstrap;
                            getGuides(goldenSession.getUser().getGlobalUserId(), goldenSession.getMyTeam().getCreatedAt());

                        },
                        throwable -> {
                            BaseApplication.logUserNavigation(new BootstrapLogItem("request_error"));
                            manageLoginError(throwable.getMessage());
                        });
    }

    private void getGuides(long userId, long teamCreatedAt) {
        GuideActivityDelegate guideActivityDelegate = GuideActivityDelegate.getInstance(null);
        // Requests the guides, drops completed ones, maps each to a controller and drops those
        // that cannot be mapped, then hands the list to the delegate. startGame runs on
        // completion, after onNext, so the guides are set before navigation; an error shows the
        // retry view instead.
        RequestManager.performRequest(null, new GuideRequest(userId, teamCreatedAt), 952270116)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> ((GuideResponse) response).getGuides())
                .flatMap(Observable::from)
                .filter(guide -> !guide.getStatus().equals("completed"))
                .map(guide -> GuideMapper.map(guide, guideActivityDelegate))
                .filter(guideController -> guideController != null)
                .toList()
                .subscribe(guideControllers -> guideActivityDelegate.setGuides(this, guideControllers),
                        throwable -> manageLoginError(throwable.getMessage()),
                        this::startGame);
    }

    final void startGame() {
        // Disconnects the Google client, then requires a session with a team. A null session or a
        // null team shows the login error and is reported to Crashlytics.
        if (foreground) { //Go to home only if activity is resumed
            googleApiClientManager.disconnect();
            BaseApplication application = BaseApplication.getInstance();
            GoldenSession goldenSession = application.getGoldenSession();

            if (goldenSession == null) {
                manageLoginError(getString(R.string.login_error));
                Crashlytics.logException(new IllegalStateException("Illegal state: Golden session is null"));
            } else if (goldenSession.getMyTeam() == null) {
                manageLoginError(getString(R.string.login_error));
                Crashlytics.logException(new IllegalStateException("Illegal state: MyTeam is null for user witg golden \n\n " + goldenSession.toString()));
            } else {
                // Calendar state and push registration happen only for a valid session.
                MatchesCalendarManager.initState();
                registerForPushNotifications();
                Navigator.navigateToHome(SignupActivity.this, deepLinkNavigation);//Make sure the notification deep link is passed
                // Marks navigation so onStop leaves the music service running.
                application.setNavigating(true);
                finish();
            }
        }
    }

    /**
     * Load Google Cloud Messaging registration and messaging.
     */
    private void registerForPushNotifications() {
        // Registers only when Play Services is available and no registration id is stored for this
        // version code.
        if (checkPlayServices()) {
            String regId = getRegistrationId();
            if (regId == null) {
                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
                new GcmTask(this, gcm, GcmTask.GcmOperation.REGISTER).execute();
            }
        } else {
            Logger.i("--- GCM", "No valid Google Play Services APK found.");
            Crashlytics.log(Log.ERROR, "GCM Services", "No valid Google Play Services APK found.");
        }
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * If the app version changed, the stored registration ID is cleared and null is returned.
     */
    private String getRegistrationId() {
        // Example: a stored version code other than 11303 stores 11303, clears the id and returns
        // null, so registration runs again. An equal code returns the stored id, which may itself
        // be null.
        String registrationId = null;
        int registeredVersion = userPrefs.getAppVersionCode();
        if (registeredVersion != 11303) {
            userPrefs.setAppVersionCode(11303);
            userPrefs.setRegistrationId(null);
        } else {
            registrationId = userPrefs.getRegistrationId();
        }
        return registrationId;
    }

    /**
     * Check the device to make sure it is running on compatible version of Google Play Services
     *
     * @return True if the device is ready to make use of Google Cloud Messaging
     */
    private boolean checkPlayServices() {
        boolean pass = true;
        // Any result other than SUCCESS fails the check. Only errors the user cannot recover from
        // are also logged as an unsupported device.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Logger.i("--- GCM", "This device is not supported.");
                Crashlytics.log(Log.ERROR, "GCM Services", "This device is not supported: " + PhoneUtils.getDeviceName(""));
            }
            pass = false;
        }
        return pass;
    }


    @Override
    public void onWelcomeShown() {
        // The wizard callbacks below each send one checkpoint with a step's tracking name.
        // onTeamSkillsStepCompleted and onReadyToPlay both send GOOD_JOB.
        getSignupInteractor().sendCheckpoint(GlobalHelper.SignupWizardStep.WELCOME_JULIA.trackingName);
    }

    @Override
    public void onAvatarClicked(ArrayList<Avatar> avatars) {
        // The chooser result returns through onActivityResult under 1213170315, and the chosen
        // avatar id is forwarded as an event.
        Navigator.navigateToImageChooser(SignupActivity.this);
    }

    @Override
    public void onClubRegistered() {
        getSignupInteractor().sendCheckpoint(GlobalHelper.SignupWizardStep.CREATE_CLUB.trackingName);
    }

    @Override
    public void onBudgetApproved() {
        getSignupInteractor().sendCheckpoint(GlobalHelper.SignupWizardStep.GET_MONEY.trackingName);
    }

    @Override
    public void onTransferMarketStepCompleted() {
        getSignupInteractor().sendCheckpoint(GlobalHelper.SignupWizardStep.ADVICE_MONEY.trackingName);
    }

    @Override
    public void onTeamSkillsStepCompleted() {
        getSignupInteractor().sendCheckpoint(GlobalHelper.SignupWizardStep.GOOD_JOB.trackingName);
    }

    /**
     * These three are called from onActivityResult for their request codes rather than through the
     * listener interface.
     */
    public void onPlayerDetailEnter() {
        getSignupInteractor().sendCheckpoint(GlobalHelper.SignupWizardStep.OPEN_PLAYER_DETAIL.trackingName);
    }

    public void onAuctionEnter() {
        getSignupInteractor().sendCheckpoint(GlobalHelper.SignupWizardStep.ENTER_BID_SIGNUP.trackingName);
    }

    public void onAuctionBidToWin() {
        getSignupInteractor().sendCheckpoint(GlobalHelper.SignupWizardStep.RAISE_BID_SIGNUP.trackingName);
    }

    @Override
    public void onSignedPlayer() {
        getSignupInteractor().sendCheckpoint(GlobalHelper.SignupWizardStep.SIGNED_PLAYER.trackingName);
    }

    @Override
    public void onReadyToPlay() {
        getSignupInteractor().sendCheckpoint(GlobalHelper.SignupWizardStep.GOOD_JOB.trackingName);
    }

    @Override
    public void wizardComplete() {
        // Completing the wizard marks the first landing interaction and goes straight to
        // bootstrap, skipping the wizard list check.
        userPrefs.setFirstLandingInteraction(true);
        getBootstrap();
    }

    @Override
    public void showNextStep(Fragment fragment, boolean addToBackStack) {
        // Each wizard screen replaces the content container. addToBackStack decides whether a back
        // press can return to the previous screen.
        replaceFragment(fragment, android.R.id.content, addToBackStack);
    }


    /**
     * Chooses the provider branch in performSocialLogin.
     */
    enum LoginSource {
        FACEBOOK, GOOGLE_PLUS
    }
}

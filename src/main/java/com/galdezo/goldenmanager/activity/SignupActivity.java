/*
 * Drives sign-in and the first-run signup wizard. The user logs in through Facebook or a Google
 * API client with Plus and Games, and a version check runs. The social token is then exchanged for
 * a login endpoint, the world's status is checked, and the app's own login stores the session.
 * Finally the wizard list decides whether to show wizard steps or to fetch and strip the bootstrap
 * and open the game. Each network step runs as a GenericTask with a numeric request code, and
 * onEvent dispatches its result on that code and on the on_error type to start the next task; the
 * handler, the active flag and the Google connection flags are shared across these callbacks.
 */
package com.galdezo.goldenmanager.activity;

import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.plus.Plus;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.signup.ClubFinancesSignupFragment;
import com.galdezo.goldenmanager.fragment.signup.ClubFoundationFragment;
import com.galdezo.goldenmanager.fragment.signup.ClubSignupFragment;
import com.galdezo.goldenmanager.fragment.signup.ImageChooserFragment;
import com.galdezo.goldenmanager.fragment.signup.LoginFragment;
import com.galdezo.goldenmanager.fragment.signup.SignupAuctionDetailFragment;
import com.galdezo.goldenmanager.fragment.signup.SignupAuctionListFragment;
import com.galdezo.goldenmanager.fragment.signup.SignupReadyFragment;
import com.galdezo.goldenmanager.fragment.signup.SignupSignPlayerFragment;
import com.galdezo.goldenmanager.fragment.signup.SignupTeamSkillsFragment;
import com.galdezo.goldenmanager.fragment.signup.TransferMarketFragment;
import com.galdezo.goldenmanager.gcm.task.GcmTask;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.manager.SignupInteractor;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.LoginBundle;
import com.galdezo.goldenmanager.model.pojos.GoldenVersion;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.model.pojos.signup.Wizard;
import com.galdezo.goldenmanager.model.pojos.user.Avatar;
import com.galdezo.goldenmanager.model.pojos.user.PushConfiguration;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.request.signup.AuthToken;
import com.galdezo.goldenmanager.model.response.signup.Bootstrap;
import com.galdezo.goldenmanager.model.response.signup.Login;
import com.galdezo.goldenmanager.model.response.signup.WizardListResponse;
import com.galdezo.goldenmanager.model.response.signup.WizardResponse;
import com.galdezo.goldenmanager.model.response.user.LoginResponse;
import com.galdezo.goldenmanager.notification.model.WorldStatus;
import com.galdezo.goldenmanager.notification.model.WorldStatusEntity;
import com.galdezo.goldenmanager.prefs.AppPrefs;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.service.InGameMusicService;
import com.galdezo.goldenmanager.task.BootstrapStripTask;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.PhoneUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.playgames.BaseGameUtils;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit.client.Response;

/**
 * Hosts the login fragment and the signup wizard fragments, swapping them in the content view. It
 * receives Google connection callbacks, login button callbacks and wizard step callbacks from
 * those fragments.
 */
public class SignupActivity extends BusActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LoginFragment.OnLoginListener,
        OnSignupInteractionListener {
	
	static final String TAG = SignupActivity.class.getSimpleName();
	
	/**
	 * Main-thread handler for delayed fragment changes; its pending runnables are cleared in
	 * onDestroy.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Created on first use by getSignupInteractor, so wizard callbacks never see it null.
	 */
	private SignupInteractor signupInteractor;
	
	/**
	 * Facebook session callback; only the new state is passed on, while the session and exception
	 * arguments are not used here.
	 */
	private Session.StatusCallback facebookStatusCallback = new Session.StatusCallback() {
		@Override public void call(Session session, SessionState state, Exception e) {
			onSessionStateChanged(state);
		} };
	
	GoogleApiClient googleApiClient;
	
	/**
	 * True while a Google resolution activity is in flight; it blocks a second resolution until
	 * onActivityResult or a failed start resets it.
	 */
	private boolean connectionResolving = false;
	/**
	 * Allows one automatic resolution of a failed Google connection; it is cleared on the first
	 * attempt, so later failures need an explicit login request.
	 */
	private boolean shouldResolveConnection = true;
	/**
	 * Set when the user taps the Google login while disconnected, so the next connection failure
	 * is resolved even after the automatic attempt is used up.
	 */
	private boolean loginRequested = false;
	
	/**
	 * Avatar picked in the image chooser; stays null until one is selected, and a null selection
	 * keeps the previous one.
	 */
	private Avatar avatar;
	
	/**
	 * True between onStart and onStop; late wizard-list and bootstrap results check it before
	 * touching the UI.
	 */
	private boolean active;
	
	/**
	 * Intent for the music service started in onStart, kept so onStop can stop the same service.
	 */
	private Intent musicServiceIntent;
	
	/**
	 * Sets up crash reporting first, then clears shown notifications, builds the Google client and
	 * adds the login fragment. When offline it also opens the no-network screen, with the login
	 * fragment already added underneath.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Fabric.with(this, new Crashlytics());
		
		// A LOGOUT extra turns off keepMusicService, so onStop stops the music service when
		// leaving after a logout.
		if (null != getIntent().getExtras()) {
			boolean logout = getIntent().getExtras().getBoolean("LOGOUT", false);
			if (logout) {
				keepMusicService = false;
			}
		}
		
		NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		
		setupGoogleApiClient();
		
		if (!Utils.isNetworkAvailable(getApplicationContext())) {
			Navigator.openNoNetwork(this);
		}
	}
	
	/**
	 * Every result goes to the active Facebook session first, since its login dialog returns here
	 * too. The remaining request codes are then mapped: three of them resume wizard steps, and
	 * 155217114, the code given to the Google resolution, ends that resolution.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (null != Session.getActiveSession()) {
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
		
		if (requestCode == 113210124) {
			
			openPlayerDetail();
			
		} else if (requestCode == 135211124) {
			
			enterBidSignup();
			
		} else if (requestCode == 101512124) {
			
			onRaiseBid();
			
		} else if (requestCode == 155217114) {
			
			// Both flags are cleared whatever the result, so a later failure can start a new
			// resolution only through a fresh login request.
			loginRequested = false;
			connectionResolving = false;
			
			// A cancelled resolution is silent; any other result that is not OK shows the login
			// error dialog.
			if (resultCode == RESULT_OK) {
				googleApiClient.connect();
			} else if (resultCode != RESULT_CANCELED) {
				BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.login_error, R.string.common_error);
			}
		}
	}
	
	/**
	 * Waits one medium animation duration before returning to the login screen.
	 */
	private void postReturnToLoginDelayed() {
		handler.postDelayed(new Runnable() {
			@Override public void run() {
				returnToLogin();
			}
		}, getResources().getInteger(android.R.integer.config_mediumAnimTime));
	}
	
	@Override public void onDestroy() {
		// Drops pending delayed runnables so none replace fragments after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override public void onFacebookLoginRequested() {
		// Compares a build-type literal with test. As written the two literals differ, so the
		// Facebook session is opened with friend and email permissions, and its state changes
		// arrive in onSessionStateChanged.
		if ("release".equalsIgnoreCase("test")) {
			loginWithTestToken();
		} else {
			Session.openActiveSession(this, true, Arrays.asList("user_friends", "email"), facebookStatusCallback);
		}
	}
	
	@Override public void onGPlusLoginRequested() {
		if ("release".equalsIgnoreCase("test")) {
			loginWithTestToken();
		} else {
			// An already connected client skips straight to the version check. Otherwise the flag
			// marks the attempt as user-requested, and onConnected or onConnectionFailed continues
			// the flow.
			if (googleApiClient.isConnected()) {
				refreshCurrentFragment();
				requestVersionCheck(false);
			} else {
				loginRequested = true;
				googleApiClient.connect();
			}
		}
	}
	
	/**
	 * Sends the test token from resources under the Facebook auth request code, so its success
	 * follows the normal Facebook path in onEvent.
	 */
	private void loginWithTestToken() {
		refreshCurrentFragment();
		AuthToken authToken = new AuthToken(getString(R.string.test_facebook_authtoken));
		new GenericTask(this, null, authToken, 101822104).start();
	}
	
	/**
	 * Central dispatcher for GenericTask results, keyed by the request code each task was started
	 * with. Error events and success events are handled in separate switches, and codes with no
	 * case are ignored.
	 */
	@Override public void onEvent(GenericEvent event) {
		if (event.getType().equalsIgnoreCase("on_error")) {
			switch (event.getRequestCode()) {
				case 105104114: {
					Response response = event.getResponse();
					// A version-check failure with a real response other than 304 is shown to the
					// user. With no response or a 304, login continues as if the check passed,
					// using the social flag carried in the extra.
					if (null != response && response.getStatus() != 304) {
						showFragmentError(event.getMessage());
					} else {
						onSessionChecked((boolean) event.getExtra());
					}
					break;
				}
				case 101124114:
				case 165823114: {
					NotificationsCenter.showErrorMessage(this, event.getMessage());
					break;
				}
				case 123022104:
				case 111031104:
				case 165723114: {
					showFragmentError(event.getMessage());
					break;
				}
				// If the world status request fails, login still proceeds with the bundle carried
				// in the extra, as if no world were down.
				case 170628015: {
					LoginBundle loginBundle = (LoginBundle) event.getExtra();
					startLoginTask(loginBundle.getLogin(), loginBundle.getSocialId());
					break;
				}
				case 101822104: {
					showFacebookError();
					break;
				}
				case 175517114: {
					showGooglePlusError();
					break;
				}
			}
		} else {
			switch (event.getRequestCode()) {
				case 101822104: {
					// Both the Facebook and the Google token exchange store the returned endpoint
					// application-wide before the world status request. They tag the bundle with
					// the social id that later picks the login flags.
					Login login = saveEndpointFromEvent(event);
					requestSocialLogin(new LoginBundle(login, "facebook"));
					break;
				}
				case 175517114: {
					Login login = saveEndpointFromEvent(event);
					requestSocialLogin(new LoginBundle(login, "google.plus"));
					break;
				}
				case 105104114: {
					GoldenVersion goldenVersion = (GoldenVersion) event.getData();
					checkVersion((boolean) event.getExtra(), goldenVersion);
					break;
				}
				// The extra holds the social id set in startLoginTask, which decides which login
				// flag is stored with the token and user id. hasTeam is true only for a non-null
				// user whose team id is not 0, and the wizard list request follows.
				case 123022104: {
					LoginResponse loginResponse = (LoginResponse) event.getData();
					UserPrefs userPrefs = userPrefsFor(((String) event.getExtra()).equalsIgnoreCase("facebook"));
					userPrefs.setToken(loginResponse.getSession().getToken());
					userPrefs.setUserId(loginResponse.getUser().getId());
					PushConfiguration pushConfiguration = loginResponse.getConfiguration().getPushConfiguration();
					BaseApplication.getInstance().setPushConfiguration(pushConfiguration);
					User user = loginResponse.getUser();
					BaseApplication.getInstance().getGoldenSession().setUser(user);
					userPrefs.setHasTeam(user != null && user.getTeamId() != 0);
					new GenericTask(this, null, null, 165723114).start();
					break;
				}
				case 170628015: {
					LoginBundle loginBundle = (LoginBundle) event.getExtra();
					WorldStatusEntity worldStatusEntity = (WorldStatusEntity) event.getData();
					Login login = loginBundle.getLogin();
					// A down world ends signup here: the world-down screen opens, music stops and
					// this activity finishes.
					if (isWorldDown(worldStatusEntity, login.getEndpoint())) {
						Navigator.openWorldDown(this);
						MusicManager.stop();
						finish();
					} else {
						startLoginTask(login, loginBundle.getSocialId());
					}
					break;
				}
				// A notification with the UPDATE emotional event restarts login from saved prefs.
				// With neither login flag set the login fragment shows pending; otherwise login
				// continues for the stored network without a new version check.
				case 113709024: {
					Notification notification = (Notification) event.getData();
					NotificationHelper.NotificationEmotionalEvent notificationEmotionalEvent = notification.getNotificationEmotionalEvent();
					if (null != notificationEmotionalEvent && notificationEmotionalEvent == NotificationHelper.NotificationEmotionalEvent.UPDATE) {
						UserPrefs userPrefs = Utils.getUserPrefs(this);
						boolean isFacebook = userPrefs.isFacebookLogin();
						boolean isGPlus = userPrefs.isGooglePlusLogin();
						if (!isFacebook && !isGPlus) {
							showLoginPending();
						} else {
							onSessionChecked(isFacebook);
						}
					}
					break;
				}
				// Maps a notification back to its bundle. Version bundles open the update screen,
				// social errors reset the login fragment, and leaving the wizard returns to login;
				// a team signup error puts a fresh login fragment in place after one medium
				// animation delay.
				case 113708024: {
					Notification notification = (Notification) event.getData();
					NotificationHelper.NotificationEventBundle notificationEventBundle = NotificationHelper.NotificationEventBundle.findByNotification(notification);
					if (null != notificationEventBundle) {
						if (notificationEventBundle == NotificationHelper.NotificationEventBundle.VERSION_UPDATE_AVAILABLE ||
								notificationEventBundle == NotificationHelper.NotificationEventBundle.VERSION_UPDATE_REQUIRED) {
							Navigator.openUpdate(this);
						} else if (notificationEventBundle == NotificationHelper.NotificationEventBundle.ERROR_FACEBOOK ||
								notificationEventBundle == NotificationHelper.NotificationEventBundle.ERROR_GOOGLE_PLUS) {
							refreshLoginFragment();
						} else if (notificationEventBundle == NotificationHelper.NotificationEventBundle.LEAVE_WIZARD) {
							postReturnToLoginDelayed();
						} else if (notificationEventBundle == NotificationHelper.NotificationEventBundle.TEAM_SIGNUP_ERROR) {
							handler.postDelayed(new Runnable() {
								@Override public void run() {
									replaceFragment(LoginFragment.newInstance(), false);
								}
							}, getResources().getInteger(android.R.integer.config_mediumAnimTime));
						}
					}
					break;
				}
				case 1822615: {
					MusicManager.playMusic(R.raw.main_theme);
					break;
				}
				case 135427015: {
					Navigator.openNoNetwork(this);
					break;
				}
				// Single wizard step responses go straight to the interactor, while the wizard
				// list response decides between the wizard and the bootstrap.
				case 165823114: {
					WizardResponse wizardResponse = (WizardResponse) event.getData();
					getSignupInteractor().handleWizard(wizardResponse);
					break;
				}
				case 165723114: {
					WizardListResponse wizardResponse = (WizardListResponse) event.getData();
					onWizardList(wizardResponse);
					break;
				}
				// Bootstrap data is stripped in a background task before signup can finish.
				case 111031104: {
					Bootstrap bootstrap = (Bootstrap) event.getData();
					stripBootstrap(bootstrap);
					break;
				}
			}
		}
	}
	
	/**
	 * Stores the two login flags as opposites, so exactly one of Facebook and Google is marked,
	 * and returns the same prefs for further writes.
	 */
	private UserPrefs userPrefsFor(boolean isFacebook) {
		UserPrefs userPrefs = Utils.getUserPrefs(this);
		userPrefs.setFacebookLogin(isFacebook);
		userPrefs.setGooglePlusLogin(!isFacebook);
		return userPrefs;
	}
	
	final void showGooglePlusError() {
		NotificationsCenter.showNotification(this,
				new Notification.Builder(NotificationHelper.NotificationEventBundle.ERROR_GOOGLE_PLUS).build());
	}
	
	private void showFacebookError() {
		NotificationsCenter.showNotification(this,
				new Notification.Builder(NotificationHelper.NotificationEventBundle.ERROR_FACEBOOK).build());
	}
	
	/**
	 * True when any world whose name appears, ignoring case, inside the endpoint has status down;
	 * the loop stops at the first such match. For example, endpoint world3-eu with a world3 entry
	 * marked DOWN gives true, and an empty list gives false.
	 */
	private boolean isWorldDown(WorldStatusEntity worldStatusEntity, String endpointWorld) {
		boolean result = false;
		ArrayList<WorldStatus> worldStatuses = worldStatusEntity.getWorldStatuses();
		for (int i = 0; i < worldStatuses.size() && !result; i++) {
			WorldStatus worldStatus = worldStatuses.get(i);
			boolean equals = endpointWorld.toLowerCase().contains(worldStatus.getWorld().toLowerCase());
			boolean isDown = worldStatus.getStatus().equalsIgnoreCase("down");
			result = equals && isDown;
		}
		return result;
	}
	
	/**
	 * Runs the social token step for the chosen network once the version check has passed or been
	 * skipped.
	 */
	private void onSessionChecked(boolean isFacebook) {
		if (isFacebook) {
			loginWithFacebook();
		} else {
			loginWithPlayGames();
		}
	}
	
	/**
	 * Starts the app login task; the social id rides in the extra so the success handler knows
	 * which login flag to store.
	 */
	private void startLoginTask(Login login, String socialId) {
		GenericTask genericTask = new GenericTask(this, null, login, 123022104);
		genericTask.setExtra(socialId);
		genericTask.start();
	}
	
	private SignupInteractor getSignupInteractor() {
		if (null == signupInteractor) {
			signupInteractor = new SignupInteractor(this, this);
		}
		return signupInteractor;
	}
	
	private Login saveEndpointFromEvent(GenericEvent event) {
		Login login = (Login) event.getData();
		BaseApplication.getInstance().setEndpoint(login.getEndpoint());
		return login;
	}
	
	/**
	 * Reconnects at once after a suspension.
	 */
	@Override
	public void onConnectionSuspended(int i) {
		googleApiClient.connect();
	}
	
	/**
	 * Starts a resolution only when none is running and either a login was requested or the one
	 * automatic attempt is unused. All three flags change before the call, and connectionResolving
	 * is rolled back when the resolution could not start.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if (!connectionResolving && (loginRequested || shouldResolveConnection)) {
			shouldResolveConnection = false;
			loginRequested = false;
			connectionResolving = true;
			if (!BaseGameUtils.resolveConnectionFailure(this, googleApiClient, connectionResult, 155217114, getString(R.string.common_try_again))) {
				connectionResolving = false;
			}
		}
	}
	
	/**
	 * A connected client refreshes the current fragment and runs the version check as a Google
	 * login.
	 */
	@Override
	public void onConnected(Bundle bundle) {
		refreshCurrentFragment();
		requestVersionCheck(false);
	}
	
	/**
	 * Builds the client with Plus and Games APIs and scopes but does not connect it; connecting
	 * starts from a login request or a suspension. The login fragment is added under its tag so
	 * the show helpers can find it.
	 */
	private void setupGoogleApiClient() {
		googleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(this)
				.addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN)
				.addApi(Games.API)
				.addScope(Games.SCOPE_GAMES)
				.build();

		getFragmentManager().beginTransaction().add(android.R.id.content, LoginFragment.newInstance(), LoginFragment.TAG).commit();
		
		initialize();
	}
	
	/**
	 * Parses the server's version strings as integers and compares them with 36, the value this
	 * code also stores as the app version. For example, minimum 37 requires an update, minimum 30
	 * with latest 40 offers one, and 30 with 36 goes on to login. Both update cases leave the
	 * fragment loading.
	 */
	private void checkVersion(boolean isFacebook, GoldenVersion goldenVersion) {
		if (Integer.parseInt(goldenVersion.getMinimumPlayableVersion()) > 36) {
			showLoginLoading();
			NotificationsCenter.showNotificationForResult(this, new Notification.Builder(NotificationHelper.NotificationEventBundle.VERSION_UPDATE_REQUIRED).build(), 173304114);
		} else if (Integer.parseInt(goldenVersion.getLatestVersion()) > 36) {
			showLoginLoading();
			NotificationsCenter.showNotificationForResult(this, new Notification.Builder(NotificationHelper.NotificationEventBundle.VERSION_UPDATE_AVAILABLE).build(), 173304114);
		} else {
			onSessionChecked(isFacebook);
		}
	}
	/**
	 * OPENING shows loading and a failed login shows the failure. An opened or token-updated
	 * session marks Facebook as the login and starts the version check, while other states, such
	 * as closed, are ignored.
	 */
	private void onSessionStateChanged(SessionState state) {
		boolean isOpening = state == SessionState.OPENING;
		boolean isOpen = state.isOpened();
		boolean isRefreshed = state == SessionState.OPENED_TOKEN_UPDATED;
		
		if (isOpening) {
			showLoginLoading();
		} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
			showLoginFailure();
		} else if (isOpen || isRefreshed) {
			userPrefsFor(true);
			refreshCurrentFragment();
			requestVersionCheck(true);
		}
	}
	
	/**
	 * These show helpers look up the login fragment by tag and do nothing when it is absent or of
	 * another type.
	 */
	private void showLoginFailure() {
		Fragment fragment = findFragment(LoginFragment.TAG);
		if (null != fragment && fragment instanceof LoginFragment) {
			((LoginFragment) fragment).showLoginFailure();
		}
	}
	
	private void showLoginLoading() {
		Fragment fragment = findFragment(LoginFragment.TAG);
		if (null != fragment && fragment instanceof LoginFragment) {
			((LoginFragment) fragment).showLoading();
		}
	}
	
	private void showLoginPending() {
		Fragment fragment = findFragment(LoginFragment.TAG);
		if (null != fragment && fragment instanceof LoginFragment) {
			((LoginFragment) fragment).showLoginPending();
		}
	}
	
	/**
	 * Refreshes only a login or signup-ready fragment; other wizard fragments are left alone.
	 */
	private void refreshCurrentFragment() {
		Fragment fragment = getCurrentFragment();
		if (null != fragment && fragment instanceof LoginFragment) {
			((LoginFragment) fragment).refresh();
		} else if (null != fragment && fragment instanceof SignupReadyFragment) {
			((SignupReadyFragment) fragment).refresh();
		}
	}
	
	/**
	 * The social flag rides in the extra and comes back with both the success and the error event
	 * of the version check.
	 */
	private void requestVersionCheck(boolean isFacebook) {
		GenericTask versionCheckTask = new GenericTask(this, null, null, 105104114);
		versionCheckTask.setExtra(isFacebook);
		versionCheckTask.start();
	}
	
	/**
	 * World status request carrying the login bundle, which both the success and the error handler
	 * read back.
	 */
	private void requestSocialLogin(LoginBundle loginBundle) {
		GenericTask loginTask = new GenericTask(this, null, null, 170628015);
		loginTask.setExtra(loginBundle);
		loginTask.start();
	}
	
	/**
	 * Asks Facebook for the current user. On success the user is kept application-wide and the
	 * session's access token is exchanged through the Facebook auth request; a null user shows the
	 * Facebook error notification.
	 */
	private void fetchFacebookUser(final Session session) {
		Request.newMeRequest(session, new Request.GraphUserCallback() {
			
			@Override
			public void onCompleted(GraphUser graphUser, com.facebook.Response response) {
				if (null != graphUser) {
					BaseApplication.getInstance().setFacebookUser(graphUser);
					String accessToken = session.getAccessToken();
					AuthToken authToken = buildAuthToken(accessToken);
					new GenericTask(SignupActivity.this, null, authToken, 101822104).start();
				} else {
					showFacebookError();
				}
				
			}
		}).executeAsync();
	}
	
	private AuthToken buildAuthToken(String accessToken) {
		AuthToken authToken = new AuthToken();
		authToken.setAuthToken(accessToken);
		return authToken;
	}
	
	/**
	 * Errors go to the login or signup-ready fragment when it is current; on any other fragment
	 * the message is dropped.
	 */
	private void showFragmentError(String message) {
		Fragment loginFragment = getCurrentFragment();
		if (null != loginFragment && loginFragment instanceof LoginFragment) {
			((LoginFragment) loginFragment).showError(message);
		} else if (null != loginFragment && loginFragment instanceof SignupReadyFragment) {
			((SignupReadyFragment) loginFragment).showError(message);
		}
	}
	
	private void refreshLoginFragment() {
		Fragment loginFragment = getCurrentFragment();
		if (null != loginFragment && loginFragment instanceof LoginFragment) {
			((LoginFragment) loginFragment).resetLogin();
		}
	}
	
	/**
	 * A stopped activity finishes instead of acting on the list. A wizard at its last step or
	 * completed records the last-step flag and requests the bootstrap; otherwise the wizard music
	 * starts and the interactor shows the step.
	 */
	private void onWizardList(WizardListResponse response) {
		if (active) {
			Wizard wizard = response.getWizard();
			
			if (wizard.isLastStep() || wizard.isCompleted()) {
				Utils.getAppPrefs(this).setWizardLastStep(wizard.isLastStep());
				new GenericTask(this, null, null, 111031104).start();
			} else {
				MusicManager.playMusic(R.raw.random_light_5);
				
				getSignupInteractor().handleWizardList(response);
			}
		} else {
			finish();
		}
	}
	
	/**
	 * The listener finishes signup only if the activity is still started when stripping completes.
	 */
	private void stripBootstrap(Bootstrap bootstrap) {
		BootstrapStripTask task = new BootstrapStripTask(getApplicationContext());
		task.setOnBootstrapStrippedListener(new BootstrapStripTask.OnBootstrapStripped() {
			@Override
			public void onBootstrapStripped() {
				if (active) {
					finishSignup();
				}
			}
		});
		task.execute(bootstrap);
	}
	
	/**
	 * Disconnects the Google client first, then requires both a session and its team; either
	 * missing shows the login error and logs an exception instead of opening the game. On success
	 * keepMusicService is set, so onStop leaves the music service running into the game.
	 */
	private void finishSignup() {
		if (googleApiClient.isConnected()) {
			googleApiClient.disconnect();
		}
		
		GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
		if (null == goldenSession) {
			showFragmentError(getString(R.string.login_error));
			Crashlytics.logException(new IllegalStateException("Illegal state: Golden session is null"));
		} else if (goldenSession.getMyTeam() == null) {
			showFragmentError(getString(R.string.login_error));
			Crashlytics.logException(new IllegalStateException("Illegal state: MyTeam is null for user witg golden \n\n " + goldenSession.toString()));
		} else {
			MatchesCalendarManager.refreshState();
			BaseApplication.getInstance().onLoggedIn();
			registerGcm();
			Navigator.openGame(this);
			MusicManager.playEffect(12061415);
			keepMusicService = true;
			finish();
		}
	}
	
	
	/**
	 * Registers for push messages only when Play Services is usable and no registration id is
	 * stored for this version.
	 */
	private void registerGcm() {
		if (checkPlayServices()) {
			String regId = getGcmRegistrationId();
			if (null == regId) {
				GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
				new GcmTask(this, gcm, GcmTask.GcmOperation.REGISTER).execute();
			}
		} else {
			Logger.log("--- GCM", "No valid Google Play Services APK found.");
			Crashlytics.log(6, "GCM Services", "No valid Google Play Services APK found.");
		}
	}
	
	
	/**
	 * After an app version change it saves 36, clears the stored id and returns null, so
	 * registerGcm registers again. With the same version it returns the stored id, which may
	 * itself be null.
	 */
	private String getGcmRegistrationId() {
		String registrationId = null;
		AppPrefs appPrefs = Utils.getAppPrefs(this);
		UserPrefs userPrefs = Utils.getUserPrefs(this);
		int storedVersionCode = appPrefs.getAppVersion();
		if (storedVersionCode != 36) {
			appPrefs.setAppVersion(36);
			userPrefs.setGcmRegistrationId(null);
		} else {
			registrationId = userPrefs.getGcmRegistrationId();
		}
		return registrationId;
	}
	
	/**
	 * Shows the Play Services error dialog for recoverable problems and logs device info
	 * otherwise; either way false is returned.
	 */
	private boolean checkPlayServices() {
		boolean result;
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						9000).show();
			} else {
				Logger.log("--- GCM", "This device is not supported.");
				Crashlytics.log(6, "GCM Services", "This device is not supported: " + PhoneUtils.getDeviceInfo(""));
			}
			result = false;
		} else {
			result = true;
		}
		return result;
	}
	
	/**
	 * Uses the Facebook session opened earlier by the login callback.
	 */
	private void loginWithFacebook() {
		refreshCurrentFragment();
		fetchFacebookUser(Session.getActiveSession());
	}
	
	private void loginWithPlayGames() {
		refreshCurrentFragment();
		runPlayGamesTask();
	}
	
	private void runPlayGamesTask() {
		Bundle args = new Bundle();
		args.putString("request_visible_actions",
				"SignupActivity");
		// Fetches the Google token off the main thread and sends it to the Google+ login request
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Any exception from reading the account name or the token becomes a null token,
				// which onPostExecute turns into the Google error notification.
				try {
					String accountName = Plus.AccountApi.getAccountName(googleApiClient);
					return GoogleAuthUtil.getToken(SignupActivity.this, accountName, "oauth2:" + Scopes.PLUS_LOGIN);
				} catch (Exception e) {
					return null;
				}
			}
			
			@Override
			protected void onPostExecute(String token) {
				// A token is wrapped like the Facebook one and sent under the Google auth request
				// code.
				if (null != token) {
					new GenericTask(SignupActivity.this, null, buildAuthToken(token), 175517114).start();
				} else {
					showGooglePlusError();
				}
			}
		}.execute();
	}
	

	
	private void initialize() {
	}
	
	/**
	 * Marks the activity inactive and stops music. The service is stopped unless keepMusicService
	 * is set, as finishSignup does before opening the game.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		active = false;
		MusicManager.stop();
		if (null != musicServiceIntent && !keepMusicService) {
			stopService(musicServiceIntent);
		}
	}
	
	/**
	 * Starts the music service on every start and keeps its intent for onStop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		active = true;
		musicServiceIntent = new Intent(this, InGameMusicService.class);
		startService(musicServiceIntent);
	}
	
	/**
	 * Club creation and avatar screens go back directly, and later wizard screens ask for
	 * confirmation through a leave-wizard notification. Every other fragment, including the login
	 * screen, uses normal back behaviour.
	 */
	@Override
	public void onBackPressed() {
		Fragment fragment = getCurrentFragment();
		boolean shouldGoBack = fragment instanceof ClubFoundationFragment
				|| fragment instanceof ClubSignupFragment
				|| fragment instanceof ImageChooserFragment;
		boolean confirmBack = fragment instanceof ClubFinancesSignupFragment
				|| fragment instanceof SignupAuctionListFragment
				|| fragment instanceof SignupAuctionDetailFragment
				|| fragment instanceof SignupTeamSkillsFragment
				|| fragment instanceof TransferMarketFragment
				|| fragment instanceof SignupSignPlayerFragment
				|| fragment instanceof SignupReadyFragment;
		if (shouldGoBack) {
			super.onBackPressed();
		} else if (confirmBack) {
			Notification notification = new Notification.Builder(NotificationHelper.NotificationEventBundle.LEAVE_WIZARD).build();
			NotificationsCenter.showNotificationForResult(this, notification, 124225114);
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Each wizard callback below forwards one fixed step value to the interactor, which moves the
	 * wizard on.
	 */
	@Override
	public void onWelcomeJulia() {
		getSignupInteractor().goToStep(GlobalHelper.SignupWizardStep.WELCOME_JULIA.value);
	}
	
	@Override
	public void showAvatarChooser(ArrayList<Avatar> avatars) {
		replaceFragment(ImageChooserFragment.newInstance(avatars), true);
	}
	
	@Override
	public Avatar getAvatar() {
		return avatar;
	}
	
	/**
	 * Closes the chooser through onBackPressed, which goes back directly for ImageChooserFragment.
	 */
	@Override
	public void onAvatarSelected(Avatar avatar) {
		if (null != avatar) {
			this.avatar = avatar;
		}
		onBackPressed();
	}
	
	@Override
	public void onCreateClub() {
		getSignupInteractor().goToStep(GlobalHelper.SignupWizardStep.CREATE_CLUB.value);
	}
	
	@Override
	public void onGetMoney() {
		getSignupInteractor().goToStep(GlobalHelper.SignupWizardStep.GET_MONEY.value);
	}
	
	@Override
	public void onAdviceMoney() {
		getSignupInteractor().goToStep(GlobalHelper.SignupWizardStep.ADVICE_MONEY.value);
	}
	
	@Override
	public void onAdviceTraining() {
		getSignupInteractor().goToStep(GlobalHelper.SignupWizardStep.ADVICE_TRAINING.value);
	}
	
	/**
	 * Also called from onActivityResult to resume the wizard after a returned activity.
	 */
	public void openPlayerDetail() {
		getSignupInteractor().goToStep(GlobalHelper.SignupWizardStep.OPEN_PLAYER_DETAIL.value);
	}
	
	public void enterBidSignup() {
		getSignupInteractor().goToStep(GlobalHelper.SignupWizardStep.ENTER_BID_SIGNUP.value);
	}
	
	@Override
	public void onRaiseBid() {
		getSignupInteractor().goToStep(GlobalHelper.SignupWizardStep.RAISE_BID_SIGNUP.value);
	}
	
	@Override
	public void onWinBid() {
		getSignupInteractor().goToStep(GlobalHelper.SignupWizardStep.WIN_BID_SIGNUP.value);
	}
	
	@Override
	public void onSignedPlayer() {
		getSignupInteractor().goToStep(GlobalHelper.SignupWizardStep.SIGNED_PLAYER.value);
	}
	
	@Override
	public void onGoodJob() {
		getSignupInteractor().goToStep(GlobalHelper.SignupWizardStep.GOOD_JOB.value);
	}
	
	/**
	 * Reruns the version check for whichever network the prefs currently mark as the login.
	 */
	@Override public void onVersionCheckRequested() {
		refreshCurrentFragment();
		requestVersionCheck(Utils.getUserPrefs(this).isFacebookLogin());
	}
	
	@Override public void showFragment(Fragment fragment, boolean animate) {
		replaceFragment(fragment, animate);
	}
	
}

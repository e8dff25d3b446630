/*
 * Login screen fragment that checks the app version before it lets the user log in. On start it
 * shows progress and asks VersioningViewModel for a status: an ok status passes through the
 * loginProcess subject to handleLoginProcess, and the two update statuses hide the views and show
 * a popup. Results from that popup, read through MessageResultViewModel, either resume the login
 * or open the store page. handleLoginProcess asks the host to connect on a first run, or else
 * clicks the stored provider's button itself. The host activity must implement OnLoginListener.
 */
package com.galdezo.goldenmanager.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.viewmodel.MessageResultViewModel;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class LoginFragment extends BaseFragment {

  public static final String TAG = LoginFragment.class.getSimpleName();
  /**
   * Filled by ButterKnife.bind in onFragmentCreateView and cleared in onFragmentDestroyView, so
   * the view helpers below check switcherView for null.
   */
  @Bind(R.id.signup_switcher) BetterViewAnimator switcherView;
  @Bind(R.id.btn_facebook_login) LoadingButton btnFacebookLogin;
  @Bind(R.id.btn_googleplus_login) LoadingButton btnGPlusLogin;
  @Bind(R.id.signup_support) CustomFontTextView btnSignupSupport;

  private LoginFragment.OnLoginListener onLoginListener;

  /**
   * Snapshots from UserPrefs taken in initData; they decide which provider performDefaultLogin
   * picks and whether a click plays a sound.
   */
  private boolean facebookLogged = false;
  private boolean googlePlusLogged = false;
  private boolean userRegistered = false;
  /**
   * A BehaviorSubject hands its latest signal to any new subscriber, so a subscription made by a
   * later setupBindings still receives an earlier version-ok signal.
   */
  private BehaviorSubject<Void> loginProcess = BehaviorSubject.create();
  /**
   * Created in initData; onFragmentStart uses it, so the view must have been created before start.
   */
  VersioningViewModel versioningViewModel;
  /**
   * Kept so onFragmentStart can tell whether the version subscription has ended, for example after
   * an error, and subscribe again.
   */
  private Subscription versionSubscription;

  public static LoginFragment newInstance() {
    return new LoginFragment();
  }

  @Override protected boolean isGameDataValid() {
    return true; //No need to do this here
  }

  @Override public void onFragmentAttach(Activity activity) {
    super.onFragmentAttach(activity);
    // This makes sure that the container activity has implemented
    // the callback interface. If not, it throws an exception
    try {
      onLoginListener = (LoginFragment.OnLoginListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnFinishLoginListener");
    }
  }

  @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View containerView = inflater.inflate(R.layout.fragment_login, container, false);
    // Runs LoginFragment$$ViewBinder, which throws if any bound id is missing from fragment_login.
    ButterKnife.bind(this, containerView);
    return containerView;
  }

  @Override public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    super.onFragmentViewCreated(view, savedInstanceState);
    initData();
  }

  @Override public void onFragmentDestroyView() {
    super.onFragmentDestroyView();
    // The view fields go null here, so any later call to the show or hide methods does nothing.
    ButterKnife.unbind(this);
  }

  @Override public void onEvent(GenericEvent event) {
    //Method not needed
  }

  @OnClick(R.id.signup_support) public void onSupportClick() {
    MusicManager.playFX(R.raw.selection_2);
    PopUpMessage popUpMessage =
        new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.FACEBOOK_LOGIN_BENEFITS).build();
    Navigator.showPopUpMessage(getActivity(), popUpMessage);
  }

  @OnClick(R.id.btn_facebook_login) public void onFacebookLoginClick() {
    // Silent only when this provider is logged in and the user is registered; the automatic click
    // from performFacebookLogin meets exactly that case, so it plays no sound.
    if (!facebookLogged || !userRegistered) {
      MusicManager.playFX(R.raw.selection_2);
    }
    onLoginListener.onFacebookLoginClick();
  }

  @OnClick(R.id.btn_googleplus_login) public void onGPlusLoginClick() {
    if (!googlePlusLogged || !userRegistered) {
      MusicManager.playFX(R.raw.selection_2);
    }
    onLoginListener.onGPlusLoginClick();
  }

  public void hideLoginViews() {
    // Only the switcher is hidden, and the support link keeps its own visibility.
    if (switcherView != null) {
      switcherView.setVisibility(View.INVISIBLE);
    }
  }

  public void showLoginViews() {
    if (switcherView != null) {
      switcherView.setVisibility(View.VISIBLE);
      // btnSignupSupport is bound and cleared together with switcherView, so the one null check
      // covers both.
      btnSignupSupport.setVisibility(View.VISIBLE);
    }
  }

  public void showLoginProgress() {
    if (switcherView != null) {
      switcherView.setVisibility(View.VISIBLE);
      switcherView.setDisplayedChildId(R.id.signup_progress);
      btnSignupSupport.setVisibility(View.INVISIBLE);
    }
  }

  public void showRetryView(String errorMessage, boolean showToast) {
    if (switcherView != null) {
      // The alert appears only when showToast is true; the retry view is shown either way.
      if (showToast) CroutonManager.showAlertCrouton(getActivity(), errorMessage);
      showRetryView();
    }
  }

  public void showRetryView() {
    if (switcherView != null) {
      switcherView.setVisibility(View.VISIBLE);
      switcherView.setDisplayedChildId(R.id.signup_login_container);
      btnSignupSupport.setVisibility(View.VISIBLE);
    }
  }

  public void showLoginContainer() {
    showRetryView();
  }

  private void initData() {
    // A new view model and a fresh snapshot of the preference flags on every view creation.
    versioningViewModel = new VersioningViewModel();
    UserPrefs userPrefs = Utils.getUserPrefs(getActivity());
    facebookLogged = userPrefs.isUserFacebookLoggedIn();
    googlePlusLogged = userPrefs.isUserGooglePlusLoggedIn();
    userRegistered = userPrefs.isUserRegistered();
    setupBindings();
  }

  private void setupBindings() {
    subscribeVersionStatus();
    // Handled on the main thread because handleLoginProcess changes views; the subscription ends
    // once destroyed() emits.
    loginProcess.takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ignored -> handleLoginProcess());

    MessageResultViewModel resultViewModel = new MessageResultViewModel();
    // Each event pairs a popup with a result code and goes to manageMessageEvents.
    resultViewModel.events()
        .takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::manageMessageEvents);
  }

  private void subscribeVersionStatus() {
    // An error ends this subscription. VersioningViewModel then swaps in a new subject, so
    // subscribing again in onFragmentStart picks up later statuses.
    versionSubscription = versioningViewModel.versionStatus()
        .takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::manageVersioning, this::manageVersioningError);
  }

  @Override public void onFragmentStart() {
    super.onFragmentStart();
    // Progress stays up until a version status or error arrives.
    showLoginProgress();
    // Subscribes again only when the old subscription has ended; otherwise each status would be
    // handled twice.
    if (versionSubscription != null && versionSubscription.isUnsubscribed()) {
      subscribeVersionStatus();
    }
    // Sends a new version request on every start, and the result comes back through
    // versionSubscription.
    versioningViewModel.initVersionStatus();
  }

  /**
   * Codes from VersioningViewModel.getVersionStatus. Example: a minimum of 11000 and a latest of
   * 11400 against build 11303 give 3, so the views hide and the login waits for the popup to be
   * dismissed. Any other code is ignored and the progress stays.
   */
  final void manageVersioning(int versionStatus) {
    switch (versionStatus) {
      case 1: // version ok
        // Goes through loginProcess rather than a direct call; the value is null because the
        // subject carries Void.
        loginProcess.onNext(null);
        break;
      case 2: // version not supported anymore
        // No path resumes the login here; manageMessageEvents reacts to this popup only when its
        // action is accepted.
        hideLoginViews();
        PopUpMessage popUpMessage =
            new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.VERSION_UPDATE_REQUIRED).build();
        Navigator.showPopUpMessage(getActivity(), popUpMessage);
        break;
      case 3: // optional update available
        hideLoginViews();
        popUpMessage =
            new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.VERSION_UPDATE_AVAILABLE).build();
        Navigator.showPopUpMessage(getActivity(), popUpMessage);
        break;
    }
  }

  final void manageVersioningError(Throwable error) {
    if (error instanceof RetrofitError) {
      Response response = ((RetrofitError) error).getResponse();
      // With no response, or a 304, the check counts as passed and the login goes on; any other
      // failure shows the retry view with an alert.
      if (response == null || response.getStatus() == 304) {
        handleLoginProcess();
      } else {
        showRetryView(error.getMessage(), true);
      }
    } else {
      showRetryView(error.getMessage(), true);
    }
  }

  private void handleLoginProcess() {
    UserPrefs userPrefs = Utils.getUserPrefs(getActivity());
    boolean autoLogin = userPrefs.isAutoLoginDone();
    // On a first run the buttons are shown and the host is asked to connect; once auto-login is
    // done, the stored provider is used.
    if (!autoLogin) {
      switcherView.setDisplayedChildId(R.id.signup_login_container);
      onLoginListener.onGPlusConnect();
    } else {
      performDefaultLogin();
    }
  }

  final void manageMessageEvents(Pair<PopUpMessage, Integer> pair) {
    // A null bundle means the popup is none of the known ones, and the event is ignored.
    MessageSettings.PopupMessageBundle popupMessageBundle =
        MessageSettings.PopupMessageBundle.get(pair.first);

    if (popupMessageBundle != null) {
      switch (pair.second) {

        case 113709024: // popup dismissed
          if (popupMessageBundle == MessageSettings.PopupMessageBundle.VERSION_UPDATE_AVAILABLE) {
            // Dismissing the optional-update popup brings back the buttons and continues the login
            // as a version-ok status would.
            showLoginContainer();
            handleLoginProcess();
          }
          break;
        case 113708024: // popup action accepted
          if (popupMessageBundle == MessageSettings.PopupMessageBundle.VERSION_UPDATE_AVAILABLE ||
              popupMessageBundle == MessageSettings.PopupMessageBundle.VERSION_UPDATE_REQUIRED) {
            // Accepting either update popup opens the store page and does not continue the login.
            Navigator.navigateToPlayStore(getActivity());
          }
          break;
      }
    }
  }

  /**
   * Perform the default login, by default is facebook
   */
  private void performDefaultLogin() {
    // The btnFacebookLogin path is checked first, so it wins when both providers are flagged; with
    // neither flagged, or the user unregistered, the buttons are shown.
    if (facebookLogged && userRegistered) {
      performFacebookLogin();
    } else if (googlePlusLogged && userRegistered) {
      performGooglePlusLogin();
    } else {
      switcherView.setDisplayedChildId(R.id.signup_login_container);
    }
  }

  /**
   * Facebook click to perform login
   */
  private void performFacebookLogin() {
    switcherView.setDisplayedChildId(R.id.signup_progress);
    // Goes through the ViewBinder's click listener to onFacebookLoginClick, which then calls
    // onLoginListener.
    btnFacebookLogin.performClick();
  }

  /**
   * Google plus click to perform login
   */
  private void performGooglePlusLogin() {
    switcherView.setDisplayedChildId(R.id.signup_progress);
    // Same route as performFacebookLogin, through onGPlusLoginClick.
    btnGPlusLogin.performClick();
  }

  /**
   * The host activity must implement this, or onFragmentAttach throws ClassCastException.
   */
  public interface OnLoginListener {
    void onFacebookLoginClick();

    void onGPlusLoginClick();

    void onGPlusConnect();
  }
}

/*
 * Shows the login screen with Facebook and Google+ buttons plus a support link, and hands the
 * actual login to the host activity through OnLoginListener. When the view is created it reads the
 * stored login prefs. If a provider session and a general session both exist, it switches to the
 * progress child and clicks that provider's button itself, which takes the same listener path as a
 * user tap. The public show and hide methods let the host move the screen between login form,
 * progress and error states.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

public class LoginFragment extends BaseFragment {

  public static final String TAG = LoginFragment.class.getSimpleName();

  /**
   * Filled by checkAutoLogin from the login prefs. The login methods use them to skip the click
   * sound when the button fires while that provider's session and the general session are both
   * present, which is the auto-login case.
   */
  private boolean hasFacebookSession, hasGPlusSession, hasSession;
  private OnLoginListener listener;

  /**
   * Written by LoginFragment$$ViewInjector.inject and nulled by its reset, so these are null
   * outside the view lifetime. They must stay non-private for that class to assign them.
   */
  BetterViewAnimator switcherView;
  LoadingButton facebookLoginButton;
  LoadingButton gPlusLoginButton;
  CustomFontTextView supportText;

  public static LoginFragment newInstance() {

    return new LoginFragment();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The host must implement OnLoginListener, so a wrong host fails at attach time rather than
      // on the first login tap.
      listener = (OnLoginListener)activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnFinishLoginListener");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_login, container, false);
    // Must run before onViewCreated, because checkAutoLogin uses switcherView and both login
    // buttons.
    ButterKnife.inject(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    checkAutoLogin();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Nulls the view fields, which turns the public show and hide methods into no-ops until the
    // view is created again.
    ButterKnife.reset(this);
  }

  @Override public void onEvent(GenericEvent event) {

  }

  @Override public String getFragmentName() {
    return LoginFragment.class.getSimpleName();
  }

  public void openSupport() {
    MusicManager.playSound(R.raw.selection_2);
    Notification notification = new Notification.Builder(NotificationHelper.NotificationEventBundle.LOGIN_SUPPORT).build();
    NotificationsCenter.startNotificationActivity(getActivity(), notification);
  }

  public void loginWithFacebook() {
    // With both a Facebook session and a general session, this is the automatic click from
    // performFacebookAutoLogin, so no selection sound plays. The listener is called in every case.
    if (!hasFacebookSession || !hasSession) {
      MusicManager.playSound(R.raw.selection_2);
    }
    listener.onFacebookLoginRequested();
  }

  public void loginWithGPlus() {
    if (!hasGPlusSession || !hasSession) {
      MusicManager.playSound(R.raw.selection_2);
    }
    listener.onGPlusLoginRequested();
  }

  public void hideSwitcher() {
    if (switcherView != null) {
      switcherView.setVisibility(View.INVISIBLE);
    }
  }

  public void showSwitcher() {
    if (switcherView != null) {
      switcherView.setVisibility(View.VISIBLE);
      // supportText is set and cleared together with switcherView, so the one null check covers
      // both.
      supportText.setVisibility(View.VISIBLE);
    }
  }

  public void showProgress() {
    if (switcherView != null) {
      switcherView.setVisibility(View.VISIBLE);
      switcherView.setDisplayedChildId(R.id.signup_progress);
      supportText.setVisibility(View.INVISIBLE);
    }
  }

  public void showError(String errorMessage) {
    if (switcherView != null) {
      // The alert only appears while the view exists. Afterwards the screen returns to the login
      // form so the user can pick a provider again.
      NotificationsCenter.showAlert(getActivity(), errorMessage);
      showLoginForm();
    }
  }

  public void showLoginForm() {
    if (switcherView != null) {
      switcherView.setVisibility(View.VISIBLE);
      switcherView.setDisplayedChildId(R.id.signup_login_container);
      supportText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Shows an error without a specific message
   */
  public void showDefaultError() {
    // Goes through showError, so it likewise does nothing once the view is destroyed, and
    // otherwise returns to the login form.
    showError(null);
  }


  /**
   * Checks if a session has been stablished and updates the fragment
   * content and behaviour accordingly. If a complete session was
   * already being stablished, it performs the login click automatically.
   */
  private void checkAutoLogin() {

    // Needs an attached activity, which holds here because this runs from onViewCreated.
    hasFacebookSession = Utils.getLoginPrefs(getActivity()).hasFacebookSession();
    hasGPlusSession = Utils.getLoginPrefs(getActivity()).hasGPlusSession();
    hasSession = Utils.getLoginPrefs(getActivity()).hasSession();

    // Facebook takes priority. For example, with hasFacebookSession, hasGPlusSession and
    // hasSession all true, only the Facebook auto-login runs. Without hasSession, neither provider
    // session triggers auto-login and the login buttons are shown.
    if (hasFacebookSession && hasSession) {
      performFacebookAutoLogin();
    } else if (hasGPlusSession && hasSession) {
      performGPlusAutoLogin();
    } else {
      switcherView.setDisplayedChildId(R.id.signup_login_container);
    }
  }

  private void performFacebookAutoLogin() {
    switcherView.setDisplayedChildId(R.id.signup_progress);
    // performClick goes through the debouncing listener to loginWithFacebook, so auto-login
    // reaches the host the same way as a manual tap.
    facebookLoginButton.performClick();
  }

  private void performGPlusAutoLogin() {
    switcherView.setDisplayedChildId(R.id.signup_progress);
    gPlusLoginButton.performClick();
  }

  /**
   * Implemented by the host activity. One method is called per login tap or auto-login click,
   * after the optional sound.
   */
  public interface OnLoginListener {
    void onFacebookLoginRequested();

    void onGPlusLoginRequested();
  }
}

/*
 * Shows the final signup screen. An applause sound plays once the activity is created, and a start
 * button marks signup finished in UserPrefs and tells the OnSignupInteractionListener host to
 * start playing. The host can also switch the screen to progress and error states. The show
 * methods check switcherView because it is null outside the view lifetime.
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
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.view.BetterViewAnimator;

public class SignupReadyFragment extends BaseFragment {

  public static final String TAG = SignupReadyFragment.class.getSimpleName();

  BetterViewAnimator switcherView;
  OnSignupInteractionListener listener;

  public static SignupReadyFragment newInstance() {

    return new SignupReadyFragment();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The host must implement OnSignupInteractionListener, so a wrong host fails at attach time.
      listener = (OnSignupInteractionListener)activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " " + getString(R.string.fragment_signup_listener_error));
    }
  }

  @Override public String getFragmentName() {
    return SignupReadyFragment.class.getSimpleName();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_signup_ready, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Played from onActivityCreated, so it plays again each time the fragment's activity is
    // created anew.
    playApplauseSound();
  }

  private void playApplauseSound() {

    MusicManager.playSound(R.raw.aplauso);
  }

  @Override public void onEvent(GenericEvent event) {

  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  // ==============================================================================================
  //    Fragment behaviour
  // ==============================================================================================

  public void showProgress() {

    if (switcherView != null) {
      // Unlike showError, this leaves the switcher's visibility as it is.
      switcherView.setDisplayedChildId(R.id.signup_ready_progress);
    }
  }

  public void showError(String errorMessage) {
    if (switcherView != null) {
      NotificationsCenter.showAlert(getActivity(), errorMessage);
      switcherView.setVisibility(View.VISIBLE);
      // Returns to the start child so the user can tap start again after the alert.
      switcherView.setDisplayedChildId(R.id.signup_ready_start);
    }
  }

  // ==============================================================================================
  //    Start game
  // ==============================================================================================

  public void startPlaying() {
    MusicManager.playSound(R.raw.selection_2);

    // The finished flag is saved before the host is notified, so it is stored even if the host
    // leaves this screen right away.
    new UserPrefs(getActivity()).setSignupFinished(true);
    listener.onStartPlaying();
  }
}

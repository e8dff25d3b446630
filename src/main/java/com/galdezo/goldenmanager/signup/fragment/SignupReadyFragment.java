/*
 * Shows the last signup step: it plays an applause effect once the activity is created and lets
 * the host switch a view animator between a progress child and a start button. A tap on start
 * stores wizard completion and tells the host, which must implement OnSignupInteractionListener,
 * that the user is ready to play. The host can call showRetryView to bring the start button back,
 * with an optional alert.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.BetterViewAnimator;

/**
 * Fragment that indicates the last step of the signup phase.
 */
public class SignupReadyFragment extends BaseFragment {

    public static final String TAG = SignupReadyFragment.class.getSimpleName();

    @Bind(R.id.signup_ready_switcher)
    BetterViewAnimator switcherView;

    OnSignupInteractionListener onReadyToPlayListener;

    @Override
    public void onFragmentAttach(final Activity activity) {
        super.onFragmentAttach(activity);
        try {
            // Attach fails with a ClassCastException naming the activity when the host does not
            // implement the listener.
            onReadyToPlayListener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " " +
                    getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override
    public View onFragmentCreateView(final LayoutInflater inflater, final ViewGroup container,
                                     final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_ready, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onFragmentActivityCreated(final Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initializeFragment();
    }

    /**
     * Play the applause sound
     */
    private void initializeFragment() {
        MusicManager.playFX(R.raw.aplauso);
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * switcherView is null before binding and after unbind, so calls outside the view's lifetime
     * do nothing.
     */
    public void showLoginProgress() {
        if (switcherView != null) {
            switcherView.setDisplayedChildId(R.id.signup_ready_progress);
        }
    }

    /**
     * errorMessage appears only when showCrouton is true, while the start button is made visible
     * and shown in either case.
     */
    public void showRetryView(String errorMessage, boolean showCrouton) {
        if (switcherView != null) {
            if (showCrouton) {
                CroutonManager.showAlertCrouton(getActivity(), errorMessage);
            }
            switcherView.setVisibility(View.VISIBLE);
            switcherView.setDisplayedChildId(R.id.signup_ready_start);
        }
    }

    @OnClick(R.id.signup_ready_start)
    public void onStartPlayingClick() {
        MusicManager.playFX(R.raw.selection_2);
        // Switching to the progress child hides the start button, so it cannot be tapped again
        // while the host proceeds.
        showLoginProgress();
        new UserPrefs(getActivity()).setWizardCompletion(true);
        onReadyToPlayListener.onReadyToPlay();
    }
}

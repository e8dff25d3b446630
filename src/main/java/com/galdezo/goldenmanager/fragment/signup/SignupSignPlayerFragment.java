/*
 * Shows the sign-player step of signup. onAttach captures the host activity as
 * OnSignupInteractionListener, and onCreateView inflates the layout and injects its views.
 * onViewCreated then starts the R.raw.fichajes track. A tap on the next button plays a selection
 * sound, switches to the loading child and reports onSignPlayerFinished to the host. onDestroyView
 * drops the injected view reference.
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
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.BetterViewAnimator;

/**
 * Fragment that shows the sign player signup screen.
 */
public class SignupSignPlayerFragment extends BaseFragment {

    /**
     * The view injector fills this from R.id.switcher_signed_player, and it is nulled again in
     * onDestroyView, so it is non-null only while the view exists.
     */
    BetterViewAnimator switcher;

    private OnSignupInteractionListener listener;

    @Override public String getFragmentName() {
        return SignupSignPlayerFragment.class.getSimpleName();
    }

    public static SignupSignPlayerFragment newInstance() {
        return new SignupSignPlayerFragment();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails at attach time if the host activity does not implement the listener.
            // The rethrown exception carries the activity's text plus a resource message.
            this.listener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " " + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_signup_sign_player, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.playSignMusic();
    }

    /**
     * Plays the sign music.
     */
    private void playSignMusic() {
        MusicManager.play(R.raw.fichajes);
    }

    @Override public void onEvent(GenericEvent event) { }

    private void showLoading() {
        // After ButterKnife.reset has cleared the switcher, the null check turns this into a no-op
        // instead of throwing.
        if (this.switcher != null) this.switcher.setDisplayedChildId(R.id.view_loading);
    }

    public void onNextClick() {
        MusicManager.play(R.raw.selection_2);
        this.showLoading();
        // listener was set in onAttach, so this relies on the fragment still being attached when
        // the click arrives.
        this.listener.onSignPlayerFinished();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected switcher so the fragment keeps no reference to the destroyed view
        // hierarchy.
        ButterKnife.reset(this);
    }
}

/*
 * Runs the club-foundation signup step. Once the activity is created, it shows the back view,
 * pulses the folder and its glow together, and wires the base view's back action to the activity's
 * back press. Tapping the folder plays a sound and reports onFolderOpened to the host, which
 * onAttach requires to implement OnSignupInteractionListener.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.signup.SignupBaseView;

public class ClubFoundationFragment extends BaseFragment {

    ImageView imgFolderSignup;

    ImageView imgFolderSignupGlow;

    SignupBaseView signupBaseView;

    View backView;

    private OnSignupInteractionListener listener;

    public static ClubFoundationFragment newInstance() {
        return new ClubFoundationFragment();
    }

    @Override
    public String getScreenName() {
        return ClubFoundationFragment.class.getSimpleName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails here with a ClassCastException
            // carrying the activity's string and the error text.
            listener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " " + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_club_foundation, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startAnimations();
    }

    private void startAnimations() {
        backView.setVisibility(View.VISIBLE);
        // Two separate animator instances are loaded from the same resource, one per target, and
        // started together so the glow pulses in step with the folder.
        AnimatorSet folderSet = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.pulse);
        AnimatorSet folderGlowSet = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.pulse);
        folderSet.setTarget(imgFolderSignup);
        folderGlowSet.setTarget(imgFolderSignupGlow);

        folderSet.start();
        folderGlowSet.start();
        signupBaseView.setOnTutorialBackClickListener(new SignupBaseView.OnTutorialBackClickListener() {
            @Override
            public void onTutorialBackClick() {
                // The back action plays its sound before handing control to the activity's back
                // press.
                MusicManager.playSound(R.raw.selection_2);
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onEvent(final GenericEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void onClickFolder() {
        MusicManager.playSound(R.raw.carpeta);
        // listener is set in onAttach, so this relies on the fragment being attached when the
        // folder is clicked.
        listener.onFolderOpened();
    }
}

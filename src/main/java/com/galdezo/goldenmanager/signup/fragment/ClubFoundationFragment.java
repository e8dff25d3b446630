/*
 * Shows the first signup step, a folder the user taps to continue. Each resume resets the folder
 * to its plain image, hides the glow, adds an OverlayGuideView to the window's root view that
 * pulses over the folder, and wires the tutorial back button to the activity's back action. Each
 * pause removes that overlay again. Tapping the folder plays a sound and hands control to the host
 * activity, which must implement the signup listener checked on attach.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.guide.widget.OverlayGuideView;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.signup.SignupBaseView;

public class ClubFoundationFragment extends BaseFragment {

    @Bind(R.id.img_folder_signup) ImageView imgFolderSignup;
    @Bind(R.id.img_folder_signup_glow) ImageView imgFolderSignupGlow;
    @Bind(R.id.lyt_folder_base) SignupBaseView signupBaseView;

    /**
     * The inflated layout is kept so that initData can reach the window's root view.
     */
    private View containerView;
    private OnSignupInteractionListener onSignupInteractionListener;

    private OverlayGuideView overlayGuideView;

    public static ClubFoundationFragment newInstance() {
        return new ClubFoundationFragment();
    }

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);

        // Catch interface call implementation of listener
        try {
            onSignupInteractionListener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " " + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.fragment_club_foundation, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // initData runs on every resume, so the folder and glow are reset and a fresh overlay is
        // added each time the fragment returns.
        initData();
    }

    private void initData() {
        imgFolderSignupGlow.setVisibility(View.GONE);
        imgFolderSignup.setImageResource(R.drawable.folder_signup_plain);

        // getRootView returns the top of the window's view hierarchy, so the overlay covers the
        // whole screen rather than only this fragment's layout.
        ViewGroup rootView = (ViewGroup) containerView.getRootView();

        overlayGuideView = new OverlayGuideView(getActivity());
        rootView.addView(overlayGuideView);
        overlayGuideView.addPulseOverView(new View[]{imgFolderSignup});

        // Tutorial back button returns to the previous screen
        signupBaseView.setOnTutorialBackClickListener(() -> {
            MusicManager.playFX(R.raw.selection_2);
            getActivity().onBackPressed();
        });
    }

    @Override
    public void onEvent(GenericEvent event) {
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Only the overlay added by the latest resume is referenced, and removing it on pause
        // keeps one overlay on screen per resume-pause cycle.
        if (overlayGuideView != null) {
            ((ViewGroup) overlayGuideView.getParent()).removeView(overlayGuideView);
        }
    }

    @OnClick(R.id.img_folder_signup)
    public void onClickFolder() {
        MusicManager.playFX(R.raw.carpeta);
        // Moving to the next step is left to the host activity through onWelcomeShown.
        onSignupInteractionListener.onWelcomeShown();
    }
}

/*
 * Runs the team-skills signup step. The layout is inflated and bound, and once the activity is
 * created initData sets the whiteboard image, adds an OverlayGuideView to the root of the view
 * hierarchy and asks it to pulse over the marked region. Tapping the whiteboard clears the pulses,
 * shows the loading view and progress bar, tells the host activity the step is complete, and plays
 * a sound. The host must implement OnSignupInteractionListener, which is checked on attach. When
 * the view is destroyed the views are unbound and the overlay is taken back off the root.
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

public class SignupTeamSkillsFragment extends BaseFragment {

    private OnSignupInteractionListener onSignupInteractionListener;
    /**
     * Not a bound field, so it survives ButterKnife.unbind and is still usable in
     * onFragmentDestroyView to reach the root view and remove the overlay.
     */
    private View containerView;

    @Bind(R.id.img_whiteboard)
    ImageView imgWhiteboard;

    @Bind(R.id.fragment_signup_team_skills_loading)
    View loadingView;

    @Bind(R.id.loading)
    View progressBar;

    /**
     * Lives in the root view rather than in containerView, so it does not go away with the
     * fragment's layout and has to be removed by hand.
     */
    private OverlayGuideView overlayGuideView;
    @Bind(R.id.fragment_signup_team_skills_pulse_region_view)
    View PulseRegionView;

    public static SignupTeamSkillsFragment newInstance() {
        return new SignupTeamSkillsFragment();
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.fragment_signup_team_skills, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);

        try {
            // Instantiate the OnSignupInteractionListener so we can send events to the host
            onSignupInteractionListener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " " + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onEvent(GenericEvent event) {
        // We don't want to handle events in this fragment
    }

    private void initData() {
        imgWhiteboard.setImageDrawable(getResources().getDrawable(R.drawable.whiteboard));

        // getRootView returns the topmost view of the hierarchy containerView is in, so the
        // overlay is added above this fragment's own layout rather than inside it.
        ViewGroup rootView = ((ViewGroup)containerView.getRootView());
        overlayGuideView = new OverlayGuideView(getActivity());
        rootView.addView(overlayGuideView);
        // PulseRegionView comes from the layout bound in onFragmentCreateView, so this relies on
        // the create-view step having run before activity creation.
        overlayGuideView.addPulseOverView(PulseRegionView);
    }

    @OnClick(R.id.img_whiteboard)
    public void onClickWhiteboard() {
        // overlayGuideView is null only if initData has not run yet.
        if(overlayGuideView != null){
            overlayGuideView.clearPulses();
        }
        // The loading view and progress bar are shown before the host is notified, so they are
        // already visible while the host moves to the next step.
        loadingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        onSignupInteractionListener.onTeamSkillsStepCompleted();
        MusicManager.playFX(R.raw.silbato);
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        ButterKnife.unbind(this);
        // Without this removal the overlay would stay attached to the root after this fragment's
        // view is gone.
        if(overlayGuideView != null){
            ((ViewGroup)containerView.getRootView()).removeView(overlayGuideView);
        }
    }
}

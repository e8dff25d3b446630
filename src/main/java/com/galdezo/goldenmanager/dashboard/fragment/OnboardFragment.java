/*
 * Shows an onboarding screen that tracks two missions, looked up by the keys hire_bronze_players
 * and win_first_tour, and enables registration only once both are complete. On attach it wraps the
 * host activity in a SignupNotifier. Once the activity is created it sets up the action bar,
 * builds the two styled popover texts and wires the clicks. Each resume reloads missions into
 * MissionStore, then refreshViews hides the loading indicator and marks each completed mission
 * with a sliding check and a faded layout. Register clicks report success and mission-area clicks
 * report failure through the notifier.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import unnamed.UiSchedulers;
import unnamed.TextColorSpan;
import unnamed.ViewClickEvent;
import unnamed.MissionsLoader;
import unnamed.SignupNotifier;
import unnamed.MissionStore;

public class OnboardFragment extends BaseFragment {

    public static OnboardFragment newInstance() {
        return new OnboardFragment();
    }

    /////////////////////////////////////////////////////
    // VIEWS

    @Bind(R.id.btn_register)
    LoadingButton btnRegister;

    @Bind(R.id.txt_first_player)
    CustomFontTextView txtFirstPlayer;

    @Bind(R.id.txt_first_tour)
    CustomFontTextView txtFirstTour;

    @Bind(R.id.txt_bid_check)
    CustomFontTextView txtBidCheck;

    @Bind(R.id.txt_tour_check)
    CustomFontTextView txtTourCheck;

    @Bind(R.id.lay_win_bid)
    LinearLayout layWinBid;

    @Bind(R.id.lay_win_tour)
    LinearLayout layWinTour;

    @Bind(R.id.lay_missions)
    RelativeLayout layMissions;

    /////////////////////////////////////////////////////////
    // VARIABLES

    private SignupNotifier signupListener;

    /////////////////////////////////////////////////////////
    // LIFECYCLE

    // FRAGMENT LIFECYCLE -----------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_onboard, container, false);
        // Binding here has to come before anything that touches the @Bind fields;
        // onActivityCreated and onResume both run after this.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public String getScreenName() {
        return OnboardFragment.class.getName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement SignupNotifier.Listener. Any other activity makes
            // the cast fail, and the fragment rethrows with the activity's toString plus a
            // localized message, so attaching fails at once rather than later on a missing
            // listener.
            SignupNotifier.Listener listener = (SignupNotifier.Listener) activity;
            signupListener = new SignupNotifier(listener);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " " + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
        setupPopoverTexts();
        bindActions();
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleAnimations();
    }

    ////////////////////////////////////////////////////////
    // SETUP

    private void setupPopoverTexts() {
        // Each popover combines a title resource and a description resource with a TextColorSpan
        // in R.color.white_transparent_50. The result is set with BufferType.SPANNABLE so its
        // spans are kept.
        Spanned spanned = new com.cesards.android.popeyetext.b.a(txtFirstPlayer)
                .a(R.string.experiment_onboarding_step1_popover_achievement2_title).a()
                .a(R.string.experiment_onboarding_step1_popover_achievement2_description, 2)
                .a(new TextColorSpan(getResources().getColor(R.color.white_transparent_50)), 2)
                .c()
                .a();
        txtFirstPlayer.setText(spanned, TextView.BufferType.SPANNABLE);
        spanned = new com.cesards.android.popeyetext.b.a(txtFirstTour)
                .a(R.string.experiment_onboarding_step1_popover_achievement1_title).a()
                .a(R.string.experiment_onboarding_step1_popover_achievement1_description, 2)
                .a(new TextColorSpan(getResources().getColor(R.color.white_transparent_50)), 2)
                .c()
                .a();
        txtFirstTour.setText(spanned, TextView.BufferType.SPANNABLE);
    }

    private void setupActionBar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.resetActionBar();
        actionBarActivity.setActionBarMode(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_golden_manager));
        actionBarActivity.setActionBarVisible(true);
        actionBarActivity.refreshActionBar();
    }

    private void bindActions() {
        // stopRegisterLoading and notifyListenerSuccess are both attached to the register click
        // stream after lifecycleTransformer() and UiSchedulers.mainThread() are applied; neither
        // uses the ViewClickEvent it receives.
        clicks(btnRegister)
                .f(lifecycleTransformer())
                .a(UiSchedulers.mainThread())
                .c(this::stopRegisterLoading)
                .e(this::notifyListenerSuccess);
        // Clicks on the missions layout report failure, not success, to the signup listener.
        clicks(layMissions)
                .f(lifecycleTransformer())
                .a(UiSchedulers.mainThread())
                .e(this::notifyListenerFailure);
    }

    private void stopRegisterLoading(ViewClickEvent registrationEndEvent) {
        btnRegister.stopLoading();
    }

    private void notifyListenerSuccess(ViewClickEvent registrationEndEvent) {
        signupListener.notifySuccess();
    }
    private void notifyListenerFailure(ViewClickEvent registrationEndEvent){
        signupListener.notifyFailure();
    }

    // Loads the missions on a background thread and delivers them after a delay
    private void scheduleAnimations() {
        // Called from onResume, so each return to the screen reloads missions and runs
        // updateCheckViews again against the new MissionStore contents.
        new MissionsLoader()
                .load()
                .f(lifecycleTransformer())
                .b(Schedulers.computation())
                .a(UiSchedulers.mainThread())
                .a(getResources().getInteger(R.integer.animation_time_long), TimeUnit.MILLISECONDS, UiSchedulers.mainThread())
                .b(() -> showLoading())
                .a(this::onLoadSuccess, this::onLoadError);
    }

    ////////////////////////////////////////////////////////////
    // LOAD VIEWS

    private void onLoadError(Throwable throwable) {
        // On failure the loading indicator is still hidden, and the checks are drawn from whatever
        // MissionStore already holds from an earlier load.
        refreshViews();
    }

    private void onLoadSuccess(ArrayList objects) {
        // Store before refreshViews, because updateCheckViews reads completion from MissionStore
        // and not from objects.
        MissionStore.setMissions(objects);
        refreshViews();
    }

    private void refreshViews() {
        hideLoading();
        updateCheckViews();
    }

    private void updateCheckViews() {
        boolean isFirstPlayerButtonCompleted = MissionStore.isCompleted("hire_bronze_players");
        // The GONE test makes the check and fade run once per view. After showCheckView sets the
        // check VISIBLE, later resumes skip this block even though the mission stays completed.
        if (isFirstPlayerButtonCompleted && txtBidCheck.getVisibility() == View.GONE) {
            showCheckView(txtBidCheck);
            fadeOut(layWinBid);
        }

        boolean isFirstTourButtonCompleted = MissionStore.isCompleted("win_first_tour");
        if (isFirstTourButtonCompleted && txtTourCheck.getVisibility() == View.GONE) {
            showCheckView(txtTourCheck);
            fadeOut(layWinTour);
        }

        // Enabled only when both missions are complete; for example, a completed bid mission with
        // an incomplete tour mission leaves it disabled. The state is recomputed on every refresh.
        btnRegister.setEnabled(isFirstPlayerButtonCompleted && isFirstTourButtonCompleted);
    }

    private void showCheckView(CustomFontTextView txtCheck) {
        txtCheck.setVisibility(View.VISIBLE);
        // setX(100) places the view at x=100 in its parent by adjusting translationX. Animating
        // translationX to 0 then slides it back to its layout position over animation_time_medium.
        txtCheck.setX(100);
        txtCheck.animate()
                .translationX(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(getResources().getInteger(R.integer.animation_time_medium));
    }

    private void fadeOut(View view) {
        // Fades to 30% opacity rather than hiding, so the completed layout stays visible.
        view.animate()
                .alpha(0.3f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(getResources().getInteger(R.integer.animation_time_medium));
    }
}

/*
 * Runs the signup step where the user taps a pulsing budget suitcase. The tap plays a sound, stops
 * the pulse, shows the closed case and the money-received panel, and one second later calls
 * onBudgetBanked on the hosting activity. onAttach requires the host to implement
 * OnSignupInteractionListener. The pulse animator and the handler are shared between the click and
 * onDestroyView, which cancels both.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Sign up step where the club budget suitcase is banked.
 */
public class ClubFinancesSignupFragment extends BaseFragment {

    public static final String TAG = ClubFinancesSignupFragment.class.getSimpleName();

    LinearLayout lytBudget;

    ImageView imgSuitcase;

    FrameLayout lytMoneyReceived;

    CustomFontTextView txtBanked;

    private AnimatorSet pulseAnimator;
    private OnSignupInteractionListener listener;
    /**
     * Created with the fragment, so delayed posts run on the thread that constructed it.
     */
    private Handler handler = new Handler();

    @Override
    public String getScreenName() {
        return ClubFinancesSignupFragment.class.getSimpleName();
    }

    public static ClubFinancesSignupFragment newInstance() {
        return new ClubFinancesSignupFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not an OnSignupInteractionListener fails here with a
            // ClassCastException naming the activity, not later at the first click.
            listener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " " + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_signup_finances, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startPulseAnimation();
    }

    private void startPulseAnimation() {
        // The pulse starts after 500 ms and is kept in pulseAnimator so onClickSuitcase and
        // onDestroyView can cancel it.
        pulseAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.pulse);
        pulseAnimator.setTarget(imgSuitcase);
        pulseAnimator.setStartDelay(500);
        pulseAnimator.start();
        txtBanked.setText(getString(R.string.signup_club_finances_budget_banked));
    }

    @Override
    public void onEvent(final GenericEvent event) {
    }

    public void onClickSuitcase() {
        MusicManager.playSound(R.raw.caja_registradora);
        pulseAnimator.cancel();
        // Both views that lead here are disabled, and a disabled view does not dispatch clicks, so
        // the step runs once.
        imgSuitcase.setEnabled(false);
        lytBudget.setEnabled(false);
        lytBudget.setVisibility(View.GONE);
        imgSuitcase.setVisibility(View.GONE);
        // The image ends visible with the closed-case drawable, while the budget layout stays
        // hidden.
        imgSuitcase.setImageDrawable(getResources().getDrawable(R.drawable.moneycase_closed));
        imgSuitcase.setVisibility(View.VISIBLE);
        AnimationUtils.fadeIn(lytMoneyReceived);
        lytMoneyReceived.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped if the fragment has been detached during the 1,000 ms wait.
                if (getActivity() != null) {
                    listener.onBudgetBanked();
                }
            }
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        // pulseAnimator is still null if the view is torn down before onActivityCreated, hence the
        // check.
        if (pulseAnimator != null) pulseAnimator.cancel();
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}

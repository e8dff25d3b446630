/*
 * Runs the signup step where the user taps a suitcase to accept the club budget. Once the activity
 * is created, a pulse animation starts on the suitcase after a delay and the banked-budget text is
 * set. A tap plays a till sound, stops the pulse, hides the budget layout, shows a closed suitcase
 * and pops in the money-received panel. After a longer delay it tells the host activity through
 * onBudgetApproved. The host must implement the signup listener, which is checked on attach, and
 * pending delayed work is cleared when the view is destroyed.
 */
package com.galdezo.goldenmanager.signup.fragment;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class ClubFinancesSignupFragment extends BaseFragment {

    public static final String TAG = ClubFinancesSignupFragment.class.getSimpleName();
    @Bind(R.id.img_suitcase) ImageView imgSuitcase;
    @Bind(R.id.lyt_budget) LinearLayout lytBudget;
    @Bind(R.id.lyt_money_received) FrameLayout lytMoneyReceived;
    @Bind(R.id.txt_signed) CustomFontTextView txtBanked;

    /**
     * This single Handler carries the delayed hand-off to the activity, and onFragmentDestroyView
     * clears it completely.
     */
    private final Handler handler = new Handler();
    private OnSignupInteractionListener onSignupInteractionListener;
    private AnimatorSet moneycaseAnimation;

    public static ClubFinancesSignupFragment newInstance() {
        return new ClubFinancesSignupFragment();
    }

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);

        // Catch interface call implementation of listener
        try {
            // The host activity must implement OnSignupInteractionListener. Otherwise attaching
            // fails with a ClassCastException whose message is the activity's description followed
            // by a string resource.
            onSignupInteractionListener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " " + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_finances, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);

        initData();
    }

    private void initData() {
        // The pulse animator is loaded from a resource, aimed at the suitcase image and started
        // after the long animation delay. It keeps running until a tap or view destruction cancels
        // it.
        moneycaseAnimation = (AnimatorSet) AnimatorInflater
                .loadAnimator(getActivity(), R.animator.pulse_90);
        moneycaseAnimation.setTarget(imgSuitcase);
        moneycaseAnimation.setStartDelay(getResources().getInteger(R.integer.animation_time_long));
        moneycaseAnimation.start();

        txtBanked.setText(getString(R.string.signup_club_finances_budget_banked));
    }

    @Override
    public void onEvent(GenericEvent event) {
    }

    @OnClick({R.id.img_suitcase, R.id.lyt_budget})
    public void onClickSuitcase() {
        MusicManager.playFX(R.raw.caja_registradora);
        moneycaseAnimation.cancel();

        // Disabling both click targets stops a later tap from rerunning the sequence and posting a
        // second onBudgetApproved callback.
        imgSuitcase.setEnabled(false);
        lytBudget.setEnabled(false);
        lytBudget.setVisibility(View.GONE);
        imgSuitcase.setVisibility(View.GONE);

        // The suitcase is hidden along with the budget layout and then shown again with the
        // closed-case drawable.
        imgSuitcase.setImageDrawable(getResources().getDrawable(R.drawable.moneycase_closed));
        imgSuitcase.setVisibility(View.VISIBLE);
        AnimationUtils.popIn(lytMoneyReceived);
        lytMoneyReceived.setVisibility(View.VISIBLE);

        handler.postDelayed(() -> {
            // The null check skips the callback if the fragment has lost its activity during the
            // delay.
            if (getActivity() != null) onSignupInteractionListener.onBudgetApproved();
        }, getResources().getInteger(R.integer.animation_time_3x_long));
    }

    @Override
    public void onFragmentDestroyView() {
        // Passing null removes every pending post, so onBudgetApproved cannot fire after the view
        // is gone.
        handler.removeCallbacksAndMessages(null);
        if (moneycaseAnimation != null) moneycaseAnimation.cancel();
        super.onFragmentDestroyView();
        ButterKnife.unbind(this);
    }
}

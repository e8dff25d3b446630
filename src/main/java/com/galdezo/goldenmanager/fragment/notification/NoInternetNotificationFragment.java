/*
 * Shows a no-internet screen whose retry button swaps the reload layout for a progress bar for ten
 * seconds and then swaps back. The countdown timer is the state shared between onClick and
 * onDestroyView, which cancels the latest timer so its onFinish does not run after the views are
 * nulled.
 */
package com.galdezo.goldenmanager.fragment.notification;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;

/**
 * No internet notification.
 */
public class NoInternetNotificationFragment extends BaseFragment {

    ProgressBar pbRetry;
    LinearLayout lytReload;
    /**
     * Package-visible and set only by onClick, so it stays null until the first retry click.
     */
    CountDownTimer countDownTimer;

    public static NoInternetNotificationFragment newInstance() {
        return new NoInternetNotificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_no_internet_notification, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onEvent(final GenericEvent event) {
    }

    @Override
    public String getScreenName() {
        return NoInternetNotificationFragment.class.getSimpleName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ButterKnife.reset(this);
    }

    public void onClick() {
        lytReload.setVisibility(View.GONE);
        pbRetry.setVisibility(View.VISIBLE);
        // The timer runs 10,000 ms with 1,000 ms ticks; onTick does nothing, so only onFinish
        // changes the screen. Each click starts a new timer and keeps only that one in the field.
        countDownTimer = new CountDownTimer(1000 * 10, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                pbRetry.setVisibility(View.GONE);
                lytReload.setVisibility(View.VISIBLE);
            }
        }.start();
    }
}

/*
 * Shows a no-connection screen with a retry button. A click hides the reload layout and shows a
 * progress bar for ten seconds, after which the layout returns. Any running timer is cancelled
 * before the views are unbound.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;

import unnamed.SimpleEvent;

public class NoInternetNotificationFragment extends BaseFragment {

    @Bind(R.id.pbRetry) ProgressBar pbRetry;
    @Bind(R.id.lytReload) LinearLayout lytReload;
    CountDownTimer countDownTimer;

    public static NoInternetNotificationFragment newInstance() {
        NoInternetNotificationFragment fragment = new NoInternetNotificationFragment();
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903109, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // Cancelling first keeps onFinish from touching pbRetry and lytReload after unbind has set
        // them to null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        ButterKnife.unbind(this);
    }

    /**
     * This screen ignores all events.
     */
    @Override public void onEvent(SimpleEvent simpleEvent) {

    }

    @OnClick(R.id.btnRetry) public void onClick() {
        lytReload.setVisibility(View.GONE);
        pbRetry.setVisibility(View.VISIBLE);

        // Runs for 10,000 ms with 1,000 ms ticks; ticks do nothing, and only onFinish restores the
        // reload layout.
        countDownTimer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                pbRetry.setVisibility(View.GONE);
                lytReload.setVisibility(View.VISIBLE);
            }
        }.start();
    }
}

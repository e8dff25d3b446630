/*
 * Shows a reload prompt when there is no connection. On retry, it swaps the prompt for a progress
 * bar for ten seconds and then restores it. The click handler keeps its CountDownTimer in a field
 * so that onFragmentDestroyView can cancel it before the views are unbound.
 */
package com.galdezo.goldenmanager.message.fragment;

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
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;

/**
 * Fragment to be shown when there isn't internet
 */
public class NoInternetNotificationFragment extends BaseFragment {
    //<editor-fold desc="Instances and Views">
    @SuppressWarnings("WeakerAccess")
    CountDownTimer progressCountDownTimer;
    @Bind(R.id.pb_retry) ProgressBar pbRetry;
    @Bind(R.id.lyt_reload) LinearLayout lytReload;
    //</editor-fold>

    //<editor-fold desc="Public methods">
    public static NoInternetNotificationFragment newInstance() {
        return new NoInternetNotificationFragment();
    }
    //</editor-fold>

    //<editor-fold desc="Listeners">
    @OnClick(R.id.btn_retry) public void onClick() {
        // Shows the progress bar for ten seconds, then brings the reload layout back
        lytReload.setVisibility(View.GONE);
        pbRetry.setVisibility(View.VISIBLE);
        // The timer runs for 10 * 1000 = 10000 ms with a tick every 1000 ms. The ticks are
        // ignored, and only onFinish changes the views. Each click replaces the field with a new
        // timer.
        progressCountDownTimer =  new CountDownTimer(10 * 1000, 1000) {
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
    //</editor-fold>

    //<editor-fold desc="Fragment Override methods">
    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_no_internet_notification, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();

        // The timer is null until the first retry click. Cancelling it stops onFinish from
        // touching the views after the fragment's view is gone.
        if (progressCountDownTimer != null) {
            progressCountDownTimer.cancel();
        }

        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(GenericEvent event) {

    }
    //</editor-fold>
}

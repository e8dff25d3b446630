/*
 * Click listener for the full-screen notification's left button: the debouncing base class filters
 * rapid repeat taps, then doClick forwards to the fragment's onBtnBottomClicked, which raises the
 * listener's bottom action.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FullScreenNotificationFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final FullScreenNotificationFragment$$ViewBinder binder;
    final FullScreenNotificationFragment target;

    FullScreenNotificationFragment$$ViewBinder$1(FullScreenNotificationFragment$$ViewBinder binder, FullScreenNotificationFragment fullScreenNotificationFragment) {
        this.binder = binder;
        this.target = fullScreenNotificationFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onBtnBottomClicked();
    }
}

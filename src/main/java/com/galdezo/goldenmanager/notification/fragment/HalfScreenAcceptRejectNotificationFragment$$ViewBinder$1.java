/*
 * Click listener for the half-screen top text button; once the debouncing base class lets a tap
 * through, doClick calls the fragment's onBtnTopClicked, which plays the action sound and raises
 * the listener's top action.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HalfScreenAcceptRejectNotificationFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final HalfScreenAcceptRejectNotificationFragment$$ViewBinder binder;
    final HalfScreenAcceptRejectNotificationFragment target;

    HalfScreenAcceptRejectNotificationFragment$$ViewBinder$1(HalfScreenAcceptRejectNotificationFragment$$ViewBinder binder, HalfScreenAcceptRejectNotificationFragment halfScreenAcceptRejectNotificationFragment) {
        this.binder = binder;
        this.target = halfScreenAcceptRejectNotificationFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onBtnTopClicked();
    }
}

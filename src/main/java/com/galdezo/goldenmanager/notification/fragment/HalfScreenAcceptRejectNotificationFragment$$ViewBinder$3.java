/*
 * Click listener for the bottom button; a debounced tap reaches doClick, which calls the
 * fragment's onBtnBottomClicked to play the action sound and, if a listener is set, raise its
 * bottom action.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HalfScreenAcceptRejectNotificationFragment$$ViewBinder$3 extends DebouncingOnClickListener {
    final HalfScreenAcceptRejectNotificationFragment$$ViewBinder binder;
    final HalfScreenAcceptRejectNotificationFragment target;

    HalfScreenAcceptRejectNotificationFragment$$ViewBinder$3(HalfScreenAcceptRejectNotificationFragment$$ViewBinder binder, HalfScreenAcceptRejectNotificationFragment halfScreenAcceptRejectNotificationFragment) {
        this.binder = binder;
        this.target = halfScreenAcceptRejectNotificationFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onBtnBottomClicked();
    }
}

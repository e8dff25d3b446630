/*
 * Click listener for the golden button; it calls the same onBtnTopClicked as listener 1, so a tap
 * on either the golden button or the top text button leads to the listener's top action.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HalfScreenAcceptRejectNotificationFragment$$ViewBinder$2 extends DebouncingOnClickListener {
    final HalfScreenAcceptRejectNotificationFragment$$ViewBinder binder;
    final HalfScreenAcceptRejectNotificationFragment target;

    HalfScreenAcceptRejectNotificationFragment$$ViewBinder$2(HalfScreenAcceptRejectNotificationFragment$$ViewBinder binder, HalfScreenAcceptRejectNotificationFragment halfScreenAcceptRejectNotificationFragment) {
        this.binder = binder;
        this.target = halfScreenAcceptRejectNotificationFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onBtnTopClicked();
    }
}

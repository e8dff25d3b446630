/*
 * Click listener for the close view, which the fragment keeps no field for; doClick calls
 * onBtnCloseClicked, the same method updateIngots calls directly when the golden button's count
 * reaches zero.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HalfScreenAcceptRejectNotificationFragment$$ViewBinder$4 extends DebouncingOnClickListener {
    final HalfScreenAcceptRejectNotificationFragment$$ViewBinder binder;
    final HalfScreenAcceptRejectNotificationFragment target;

    HalfScreenAcceptRejectNotificationFragment$$ViewBinder$4(HalfScreenAcceptRejectNotificationFragment$$ViewBinder binder, HalfScreenAcceptRejectNotificationFragment halfScreenAcceptRejectNotificationFragment) {
        this.binder = binder;
        this.target = halfScreenAcceptRejectNotificationFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onBtnCloseClicked();
    }
}

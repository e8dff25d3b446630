/*
 * Click listener for the full-screen close view, which has no field of its own; a debounced tap
 * reaches doClick, which calls onBtnCloseClicked to play the close sound and notify the listener.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FullScreenNotificationFragment$$ViewBinder$3 extends DebouncingOnClickListener {
    final FullScreenNotificationFragment$$ViewBinder binder;
    final FullScreenNotificationFragment target;

    FullScreenNotificationFragment$$ViewBinder$3(FullScreenNotificationFragment$$ViewBinder binder, FullScreenNotificationFragment fullScreenNotificationFragment) {
        this.binder = binder;
        this.target = fullScreenNotificationFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onBtnCloseClicked();
    }
}

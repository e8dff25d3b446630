/*
 * Click listener the full-screen binder attaches to the right button; once the debouncing base
 * class lets a tap through, doClick calls the fragment's onBtnTopClicked, raising the listener's
 * top action.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FullScreenNotificationFragment$$ViewBinder$2 extends DebouncingOnClickListener {
    final FullScreenNotificationFragment$$ViewBinder binder;
    final FullScreenNotificationFragment target;

    FullScreenNotificationFragment$$ViewBinder$2(FullScreenNotificationFragment$$ViewBinder binder, FullScreenNotificationFragment fullScreenNotificationFragment) {
        this.binder = binder;
        this.target = fullScreenNotificationFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onBtnTopClicked();
    }
}

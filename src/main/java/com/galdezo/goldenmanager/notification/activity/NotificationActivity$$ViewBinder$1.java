/*
 * ButterKnife click listener whose debounced doClick forwards each click on the bound background
 * view to NotificationActivity.onBackgroundClick.
 */
package com.galdezo.goldenmanager.notification.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Click listener for the background view bound by NotificationActivity$$ViewBinder
class NotificationActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final  NotificationActivity$$ViewBinder binder;
  final  NotificationActivity target;

   NotificationActivity$$ViewBinder$1( NotificationActivity$$ViewBinder binder,  NotificationActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
   public void doClick( View view) {
    target.onBackgroundClick();
  }
}

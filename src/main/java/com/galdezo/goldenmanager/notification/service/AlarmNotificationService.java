/*
 * Handles wakeful intents on the IntentService worker thread and shows a system notification from
 * a SystemNotification held in the intent extras. Match notifications are logged to the tracker
 * and then shown, but only while the app is in the background and notifications are enabled. On
 * every path the wake lock is released through completeWakefulIntent.
 */
package com.galdezo.goldenmanager.notification.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.model.pojos.notification.FlurryEvent;
import com.galdezo.goldenmanager.notification.model.SystemNotification;
import com.galdezo.goldenmanager.notification.receiver.AlarmBroadcastReceiver;

import unnamed.AppUtils;
import unnamed.SystemNotificationUtils;

/**
 * Is responsible for creating and showing the system notification.
 */
public class AlarmNotificationService extends IntentService {

    public AlarmNotificationService() {
        super("AlarmNotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // If any of the three conditions fails (no extras, app in foreground, or notifications
        // disabled), nothing is shown. Control still falls through to release the wake lock.
        if (extras != null && !BaseApplication.getInstance().isInForeground() && AppUtils.isNotificationsEnabled(getApplicationContext())) {
            SystemNotification systemNotification = (SystemNotification) extras.get("arg.alarm.system_notification");

            // MATCH is the only type handled here, so a notification of any other type is neither
            // logged nor shown.
            switch (systemNotification.getType()) {
                case MATCH:
                    String matchStage = systemNotification.getData();
                    AppUtils.getTracker(getApplicationContext()).logEvent(FlurryEvent.getMatchFlurryEvent("notification_sent", matchStage));
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    SystemNotificationUtils.show(this, notificationManager, systemNotification);
                    break;
            }

        }

        // This runs after the if block whatever its outcome. Skipping it would leave the wake lock
        // taken by startWakefulService held after the work ends.
        AlarmBroadcastReceiver.completeWakefulIntent(intent);
    }
}

/*
 * Handles alarm intents on the IntentService worker thread and, when a serialized system
 * notification is attached, shows it in the status bar. It acts only when the intent has extras,
 * the app is not visible and the device is online; otherwise the intent is only completed. The
 * notification arrives as a byte array and is unmarshalled with SystemNotification's CREATOR.
 */
package com.galdezo.goldenmanager.message.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.message.model.SystemNotification;
import com.galdezo.goldenmanager.message.receiver.AlarmBroadcastReceiver;
import com.galdezo.goldenmanager.util.ParcelableUtil;
import com.galdezo.goldenmanager.util.StatusBarNotificationUtils;
import com.galdezo.goldenmanager.util.Utils;

public class AlarmNotificationService extends IntentService {

    public AlarmNotificationService() {
        super("AlarmNotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle arguments = intent.getExtras();
        if (arguments != null && !BaseApplication.getInstance().isAppVisible() && Utils.isOnline(getApplicationContext())) {
            byte[] systemNotificationArray = arguments.getByteArray("arg.alarm.system_notification");
            if(systemNotificationArray != null) {
                SystemNotification notification = ParcelableUtil.unmarshall(
                        systemNotificationArray, SystemNotification.CREATOR);
                // Only MATCH notifications are shown. Any other type is unmarshalled and then
                // dropped.
                switch (notification.getType()) {
                    case MATCH:
                        StatusBarNotificationUtils.showSystemNotification(this, notification);
                }
            } else {
                // The extras exist but lack the notification bytes, so the intent and its extras
                // are logged to Crashlytics and nothing is shown.
                IllegalStateException exception = new IllegalStateException("Missing extra param ARG_SYSTEM_NOTIFICATION. "
                        + intent.toString() + ". " + arguments.toString());
                Crashlytics.logException(exception);

            }
        }
        // Runs on every path, including skipped and logged ones, so every wakeful start by the
        // receiver is matched by its completion.
        AlarmBroadcastReceiver.completeWakefulIntent(intent);
    }
}

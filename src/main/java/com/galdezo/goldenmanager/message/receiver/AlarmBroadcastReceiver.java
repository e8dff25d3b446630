package com.galdezo.goldenmanager.message.receiver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.galdezo.goldenmanager.message.service.AlarmNotificationService;

/**
 * Responsible for starting the notification service whenever an alarm
 * is received in the system.
 */
public class AlarmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Points the alarm intent at AlarmNotificationService in this package and holds a wake
        // lock until that service calls completeWakefulIntent.
        startWakefulService(context, intent.setComponent(new ComponentName(context.getPackageName(), AlarmNotificationService.class.getName())));
        setResultCode(Activity.RESULT_OK);
    }
}

/*
 * Wraps a SystemNotification with an integer id and turns it into a broadcast PendingIntent aimed
 * at AlarmBroadcastReceiver, with the notification marshalled into an extra.
 */
package com.galdezo.goldenmanager.message.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.galdezo.goldenmanager.message.receiver.AlarmBroadcastReceiver;
import com.galdezo.goldenmanager.util.ParcelableUtil;

public class Alarm {

    /**
     * Used as the PendingIntent request code, so alarms built with equal ids share one
     * PendingIntent slot.
     */
    private final int uniqueId;

    private final SystemNotification systemNotification;

    public Alarm(int id, SystemNotification systemNotification) {
        this.uniqueId = id;
        this.systemNotification = systemNotification;
    }

    public PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        final String NOTIFICATION_EXTRA = "arg.alarm.system_notification";
        intent.putExtra(NOTIFICATION_EXTRA, ParcelableUtil.marshall(systemNotification));
        // FLAG_UPDATE_CURRENT keeps any existing matching PendingIntent and replaces its extras
        // with this notification.
        return PendingIntent.getBroadcast(context, uniqueId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}

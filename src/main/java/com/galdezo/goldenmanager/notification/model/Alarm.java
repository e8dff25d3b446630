/*
 * Packs a SystemNotification and an integer id into a broadcast PendingIntent that hands the
 * notification to AlarmBroadcastReceiver when it fires.
 */
package com.galdezo.goldenmanager.notification.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.galdezo.goldenmanager.notification.receiver.AlarmBroadcastReceiver;

public class Alarm {

  private final int uniqueId;
  private final SystemNotification systemNotification;

  public Alarm(int uniqueId, SystemNotification systemNotification) {
    this.uniqueId = uniqueId;
    this.systemNotification = systemNotification;
  }

  public PendingIntent getPendingIntent(Context context) {
    Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
    intent.putExtra("arg.alarm.system_notification", systemNotification);
    // The id is the request code, so equal ids share one PendingIntent, and FLAG_UPDATE_CURRENT
    // swaps in the newest notification extra.
    return PendingIntent.getBroadcast(context, uniqueId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
  }
}

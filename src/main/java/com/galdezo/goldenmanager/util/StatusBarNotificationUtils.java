/*
 * Shows a SystemNotification in the status bar through the system NotificationManager. The string
 * overload first builds the notification from a message and a deeplink.
 */
package com.galdezo.goldenmanager.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.galdezo.goldenmanager.message.model.SystemNotification;

public class StatusBarNotificationUtils {

    public static void showSystemNotification(Context context, SystemNotification systemNotification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification statusNotification = systemNotification.createSystemNotification(context);

        // The fixed id 1 means each new notification replaces the one already shown instead of
        // stacking.
        notificationManager.notify(1, statusNotification);
    }

    public static void showSystemNotification(Context context, String message, String deeplink) {
        SystemNotification systemNotification = new SystemNotification(message, deeplink);

        showSystemNotification(context, systemNotification);
    }
}

/*
 * Shows in-app Crouton messages, starts NotificationActivity, or posts a system notification. Each
 * of the four show methods first dismisses any remembered crouton, then builds a new one through
 * showCrouton with the color of the ALERT, CONFIRMATION or INFORMATION notification type. Only the
 * persistent variant stores its crouton in the shared static field and applies the
 * infinite-duration configuration.
 */
package com.galdezo.goldenmanager.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.NotificationActivity;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.notification.model.SystemNotification;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class NotificationsCenter {

    /**
     * Holds only a persistent crouton. Non-persistent ones are never stored, so dismissCurrent
     * does nothing for them.
     */
    private static Crouton currentCrouton;

    /**
     * Shared by every persistent crouton and built with DURATION_INFINITE as its duration.
     */
    private static final Configuration croutonConfig =
            new Configuration.Builder().a(Configuration.DURATION_INFINITE).a();

    public static Crouton showAlert(Activity activity, String message) {
        dismissCurrent();
        return showCrouton(activity, message, NotificationHelper.NotificationType.ALERT.colorResource, false);
    }

    public static Crouton showConfirmation(Activity activity, String message) {
        dismissCurrent();
        return showCrouton(activity, message, NotificationHelper.NotificationType.CONFIRMATION.colorResource, false);
    }

    public static Crouton showInformation(Activity activity, String message) {
        dismissCurrent();
        return showCrouton(activity, message, NotificationHelper.NotificationType.INFORMATION.colorResource, false);
    }

    public static Crouton showPersistentInformation(Activity activity, String message) {
        dismissCurrent();
        return showCrouton(activity, message, NotificationHelper.NotificationType.INFORMATION.colorResource, true);
    }

    public static void dismissCurrent() {
        if (currentCrouton != null) {
            // Clearing the field afterwards means a second call does nothing until another
            // persistent crouton is shown.
            Crouton.a();
            currentCrouton = null;
        }
    }

    private static Crouton showCrouton(Activity activity, String message, int colorRes, boolean persistent) {
        // The style is built from the given color resource, Gravity.CENTER and a pixel offset read
        // from R.dimen.recommended_touchable_view.
        int margin = activity.getResources().getDimensionPixelOffset(R.dimen.recommended_touchable_view);
        Crouton result = Crouton.a(activity, message, new Style.Builder().a(colorRes).d(Gravity.CENTER).c(margin).a());
        if (persistent) {
            currentCrouton = result;
            result.a(croutonConfig);
        }
        result.b();
        return result;
    }

    public static void startNotificationActivity(Activity activity, Notification notification) {
        // Uses a fixed request code, so the result reaches the calling activity's onActivityResult
        // under that same code.
        startNotificationActivityForResult(activity, notification, 111803035);
    }

    public static void startNotificationActivityForResult(Activity activity, Notification notification, int requestCode) {
        Intent i = buildNotificationIntent(activity, notification);
        activity.startActivityForResult(i, requestCode);
        // Called right after startActivityForResult so that the slide_up enter animation applies
        // to this transition. The 0 means no exit animation.
        activity.overridePendingTransition(R.anim.slide_up, 0);
    }

    private static Intent buildNotificationIntent(Activity activity, Notification notification) {
        Intent intent = new Intent(activity, NotificationActivity.class);
        // NotificationActivity must read the notification under this same extra key.
        intent.putExtra("arg.notification", notification);
        return intent;
    }

    public static void postSystemNotification(Context context, NotificationManager notificationManager, String message) {
        // The notification id is always 1, so each post replaces a previous one that is still
        // shown instead of adding another.
        notificationManager.notify(1, new SystemNotification(message).build(context));
    }
}

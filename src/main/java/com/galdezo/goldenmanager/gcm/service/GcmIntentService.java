/*
 * Turns each incoming push message into a status-bar notification, adding an optional deep-link
 * URI built from a JSON payload. Failures are logged to Crashlytics instead of propagating, and an
 * empty bundle shows nothing.
 */
package com.galdezo.goldenmanager.gcm.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.galdezo.goldenmanager.data.message.entity.MessageActionEntity;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.StatusBarNotificationUtils;

/**
 * Service used to receive GCM messages. When a message is received here
 * a notification is shown in the device's notification bar.
 */
public class GcmIntentService extends GcmListenerService {

  @Override
  public void onMessageReceived(String from, Bundle data) {
    try {
      if (!data.isEmpty()) {
        String message = data.getString("message");
        String deeplink = data.getString("deeplink");

        // Stays null when the deeplink is absent, empty or cannot be parsed, so the notification
        // still appears but without an action.
        String action = null;
        if (!TextUtils.isEmpty(deeplink)) {
          try {
            MessageActionEntity entity = new Gson().fromJson(deeplink,
                MessageActionEntity.class);
            action = "goldenmanager://" + (entity.getAction() != null ? entity.getAction() : "")
                + (entity.getParams() != null ? entity.getParams() : "");
          } catch (Exception e) {
            Crashlytics.logException(e);
          }
        }

        Logger.d("--- GCM", data.toString());
        //Standard notification
        StatusBarNotificationUtils.showSystemNotification(this, message, action);
      }
    } catch (Exception e) {
      Crashlytics.logException(e);
    }
  }
}

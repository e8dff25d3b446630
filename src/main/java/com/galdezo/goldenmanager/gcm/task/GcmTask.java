/*
 * Registers or unregisters the device with Google Cloud Messaging off the main thread, retrying
 * after randomized waits. doInBackground makes up to four attempts and stops at the first success.
 * A successful registration stores the new ID in user preferences and enables Zendesk push with
 * it, while a successful unregistration clears the stored ID. The task returns null, so the
 * outcome is visible only through these side effects.
 */
package com.galdezo.goldenmanager.gcm.task;

import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.Utils;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import java.io.IOException;
import java.security.SecureRandom;

public class GcmTask extends AsyncTask<Void, Void, Void> {

  private static final int MAX_WAIT_INTERVAL_MILLIS = (int) Utils.secondsToMilliseconds(6);
  private static final int MIN_WAIT_INTERVAL_MILLIS = (int) Utils.secondsToMilliseconds(1);

  public enum GcmOperation {
    REGISTER, UNREGISTER
  }

  private final Context context;
  private final GcmOperation operation;
  /**
   * Not final because a null instance passed to the constructor is replaced in doInBackground.
   */
  private GoogleCloudMessaging gcm;
  private final UserPrefs userPrefs;

  public GcmTask(Context context, GoogleCloudMessaging gcm, GcmOperation operation) {
    this.context = context;
    this.gcm = gcm;
    this.operation = operation;
    this.userPrefs = Utils.getUserPrefs(context);
  }

  @Override protected Void doInBackground(Void... params) {
    int retries = 0;
    boolean retry;

    if (gcm == null) {
      gcm = GoogleCloudMessaging.getInstance(context);
    }

    try {
      do {
        // The first attempt runs immediately, and each later wait uses the backoff value capped at
        // MAX_WAIT_INTERVAL_MILLIS.
        long waitTime = (retries == 0) ? 0 : Math.min(getWaitTimeExponential(retries), MAX_WAIT_INTERVAL_MILLIS);

        Thread.sleep(waitTime);

        boolean successOperation = true;
        switch (operation) {
          case REGISTER:
            successOperation = registerInBackground();
            break;
          case UNREGISTER:
            successOperation = unregisterInBackground();
            break;
        }

        // retries counts failed attempts, and the loop stops once it reaches 4. That allows one
        // immediate attempt followed by at most three delayed ones.
        retry = !successOperation;

        if (retry) {
          retries++;
        }
      } while (retry && retries < 4);
    } catch (InterruptedException e) {
      // An interrupt during the sleep ends the loop and drops any remaining attempts.
      Logger.d("--- GCM", "InterruptedException when Thread.sleep " + e.getMessage());
      Crashlytics.logException(e);
    }

    return null;
  }

  private boolean registerInBackground() {
    boolean success = true;
    try {
      String senderId = context.getResources().getString(R.string.gcm_sender_id);
      String regid = gcm.register(senderId);
      Logger.d("--- GCM", "GcmRegisterTask RegId:" + regid);

      // A null or empty ID counts as a failure, so nothing is stored and doInBackground tries
      // again.
      if (regid == null || regid.isEmpty()) {
        success = false;
      } else {
        userPrefs.setRegistrationId(regid);
        ZendeskConfig.INSTANCE.enablePushWithIdentifier(regid, null);
      }
    } catch (IOException ex) {
      success = false;
      Logger.d("--- GCM", "GcmRegisterTask Error:" + ex.getMessage());
    }

    return success;
  }

  private boolean unregisterInBackground() {
    boolean success;
    try {
      gcm.unregister();
      Logger.d("--- GCM", "GcmUnregisterTask");
      // The stored ID is cleared only after the unregister call succeeds. On IOException it is
      // kept and the attempt is retried.
      userPrefs.setRegistrationId(null);
      success = true;

    } catch (IOException ex) {
      success = false;
      Logger.d("--- GCM", "GcmUnregisterTask Error:" + ex.getMessage());
    }

    return success;
  }

  /**
   * Calculating wait time value for exponential backoff strategy
   */
  public static long getWaitTimeExponential(int retryCount) {
    SecureRandom random = new SecureRandom();
    // The nextInt bound covers the span inclusively, so randomNum falls between
    // MIN_WAIT_INTERVAL_MILLIS and MAX_WAIT_INTERVAL_MILLIS. The exponential part then adds 2 to
    // the power retryCount, for example 8 when retryCount is 3.
    int randomNum = random.nextInt(MAX_WAIT_INTERVAL_MILLIS - MIN_WAIT_INTERVAL_MILLIS + 1) + MIN_WAIT_INTERVAL_MILLIS;
    return (long) Math.pow(2, retryCount) + randomNum;
  }
}

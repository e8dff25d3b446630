/*
 * Shows Crouton banners over an activity, coloured by the ALERT, CONFIRMATION or INFORMATION
 * message type. Each message is first resolved as a string resource name, and the fallback for
 * empty text is a common error string. One infinite-duration crouton is tracked in a static field,
 * and every new crouton first clears it through hideInfiniteCrouton. Because the state is static,
 * it is shared across all activities.
 */
package com.galdezo.goldenmanager.util;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.message.MessageSettings;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class CroutonManager {

    /**
     * Set only when an infinite crouton is shown, and reset to null when hideInfiniteCrouton runs.
     */
    private static Crouton infiniteCrouton;
    private static final Configuration CONFIGURATION_INFINITE = new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE).build();

    public static void showAlertCrouton(Activity activity, String message) {
        showCrouton(activity, message, MessageSettings.MessageType.ALERT.colorResource, false);
    }

    public static void showConfirmationCrouton(Activity activity, String message) {
        showCrouton(activity, message, MessageSettings.MessageType.CONFIRMATION.colorResource, false);
    }

    public static void showInformationCrouton(Activity activity, String message) {
        showCrouton(activity, message, MessageSettings.MessageType.INFORMATION.colorResource, false);
    }

    public static void showInfiniteInformationCrouton(Activity activity, String message) {
        showCrouton(activity, message, MessageSettings.MessageType.INFORMATION.colorResource, true);
    }

    public static void hideInfiniteCrouton() {
        if (infiniteCrouton != null) {
            // This cancels every queued or showing crouton, not just the infinite one. It runs
            // only while an infinite crouton is being tracked.
            Crouton.cancelAllCroutons();
            infiniteCrouton = null;
        }
    }

    /**
     * Null or empty text becomes common_error. Other text is looked up as a resource name. If the
     * lookup returns empty, the text itself is shown, so a message "foo" with no matching resource
     * is displayed as "foo".
     */
    private static String parseMessage(String msg) {
        String message = msg;
        Resources res = BaseApplication.getInstance().getResources();
        if (TextUtils.isEmpty(msg)) {
            message = res.getString(R.string.common_error);
        } else {
            String actualMessage = Utils.getStringResourceByName(BaseApplication.getInstance().getApplicationContext(), msg);
            if (!TextUtils.isEmpty(actualMessage)) {
                message = actualMessage;
            }
        }
        return message;
    }

    private static void showCrouton(Activity activity, String message, int colorId, boolean infinite) {
        // With a null activity nothing is shown, and the tracked infinite crouton is left as it
        // is.
        if (activity != null) {
            message = parseMessage(message);
            hideInfiniteCrouton();
            // The banner height comes from the recommended_touchable_view dimension, converted to
            // pixels for this activity.
            int height = activity.getResources().getDimensionPixelOffset(R.dimen.recommended_touchable_view);
            Style style = new Style.Builder().setBackgroundColor(colorId).setGravity(Gravity.CENTER).setHeight(height).build();
            Crouton crouton = Crouton.makeText(activity, message, style);
            if (infinite) {
                infiniteCrouton = crouton;
                crouton.setConfiguration(CONFIGURATION_INFINITE);
            }
            crouton.show();
            logCrouton(message);
        }
    }

    private static void logCrouton(String message) {
    }
}

// Stand-in for the Play Games samples' BaseGameUtils helper (outside code, not in the sources): tells the user
// that a Play Games sign-in came back with an error.
package com.galdezo.goldenmanager.util.playgames;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class BaseGameUtils {
    /** Shows the sign-in error message, titled with the common error text, for a failed sign-in result. */
    public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorMessageId,
            int errorTitleId) {
        Log.w("BaseGameUtils", "request " + requestCode + " ended with " + actResp);
        new AlertDialog.Builder(activity)
                .setTitle(errorTitleId)
                .setMessage(errorMessageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

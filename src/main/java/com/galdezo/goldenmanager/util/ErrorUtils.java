/*
 * Shows error messages as long toasts with a custom error background. The restart methods then log
 * the user out by calling performLogout(true) on a LogoutManager built for that activity.
 */
package com.galdezo.goldenmanager.util;

import android.app.Activity;
import android.widget.Toast;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.manager.LogoutManager;

public class ErrorUtils {

    public static void restartAppWithDefaultErrorMessage(Activity activity) {
        restartAppWithErrorMessage(activity, R.string.common_error_try_again);
    }

    public static void restartAppWithErrorMessage(Activity activity, int messageRes) {
        showToastError(activity, messageRes);
        // The cast requires a RootActivity. Any other activity throws a ClassCastException, after
        // the toast has already been shown.
        LogoutManager logoutManager = new LogoutManager((RootActivity) activity);
        logoutManager.performLogout(true);
    }

    public static void showToastError(Activity activity, int messageRes) {
        Toast toast = Toast.makeText(activity, messageRes, Toast.LENGTH_LONG);
        toast.getView().setBackgroundResource(R.drawable.bg_toast_error);
        toast.show();
    }
}

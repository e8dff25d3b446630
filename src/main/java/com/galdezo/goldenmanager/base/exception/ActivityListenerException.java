/*
 * ClassCastException raised when an activity lacks the interfaces a fragment needs; its message is
 * built from both objects' toString text.
 */
package com.galdezo.goldenmanager.base.exception;

import android.app.Activity;
import android.app.Fragment;

public class ActivityListenerException extends ClassCastException {
    public ActivityListenerException(Activity activity, Fragment fragment) {
        super(activity.toString() + " must implement " + fragment.toString() + " interfaces");
    }
}

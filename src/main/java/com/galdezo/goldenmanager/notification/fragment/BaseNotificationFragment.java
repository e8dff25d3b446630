/*
 * Ends the host activity on behalf of notification fragments: it sets the activity's result,
 * finishes it and replaces the exit animation, and it does nothing at all while the fragment has
 * no activity.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.galdezo.goldenmanager.R;

/**
 * An abstract fragment with some useful behaviour for notification fragments.
 */
public abstract class BaseNotificationFragment extends Fragment {

    /**
     * This is the default exit for subclasses, and it slides the screen down.
     */
    protected void finishWithResult(int resultCode, Intent intent) {
        finishWithTransition(resultCode, intent, Transition.SLIDE_DOWN);
    }

    protected void finishWithTransition(int resultCode, Intent intent, Transition transition) {
        Activity hostActivity = getActivity();
        if (hostActivity != null) {
            hostActivity.setResult(resultCode, intent);
            hostActivity.finish();

            // This runs after finish() so that it overrides that call's exit animation; the 0
            // means no enter animation, and any other Transition value keeps the default.
            switch (transition) {
                case SLIDE_DOWN:
                    hostActivity.overridePendingTransition(0, R.anim.push_down);
                    break;
                case FADE_OUT:
                    hostActivity.overridePendingTransition(0, android.R.anim.fade_out);
                    break;
                default:
                    break;
            }
        }
    }
}

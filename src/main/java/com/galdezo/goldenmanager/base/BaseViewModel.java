/*
 * Gives view models one Rx error handler that logs the message and reports the throwable to
 * Crashlytics.
 */
package com.galdezo.goldenmanager.base;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.util.Logger;

public class BaseViewModel {

    public BaseViewModel() {}

    public void logError(Throwable t) {
        Logger.e("--- RX ERROR", t.getMessage());
        Crashlytics.logException(t);
    }

}

package com.galdezo.goldenmanager.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler whose pending callbacks the owner drops with removeCallbacksAndMessages(null) when it
 * goes away.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super();
    }

    public WeakHandler(Looper looper) {
        super(looper);
    }
}

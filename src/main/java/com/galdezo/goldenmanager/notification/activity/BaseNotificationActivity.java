/*
 * Base class for notification activities that reports each onStart and onStop to the New Relic
 * ApplicationStateMonitor, after the platform's own handler has run.
 */
package com.galdezo.goldenmanager.notification.activity;

import android.app.Activity;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class BaseNotificationActivity extends Activity implements TraceFieldInterface {

    @Override
    protected void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with activityStarted in onStart, so every started activity is also reported as
        // stopped.
        ApplicationStateMonitor.getInstance().activityStopped();
    }

}

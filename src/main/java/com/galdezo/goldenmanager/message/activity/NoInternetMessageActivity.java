/*
 * Covers the app with a no-internet notice that back cannot dismiss, and decides how to recover
 * when the connection returns. onCreate shows the notice fragment, logs the event, slides the
 * screen up and records when the notice appeared. A later reconnection event either just closes
 * the notice or restarts the game, depending on how long the connection was lost.
 */
package com.galdezo.goldenmanager.message.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.message.fragment.NoInternetNotificationFragment;
import com.galdezo.goldenmanager.util.NetworkConnectivityTrackingUtils;

import java.util.concurrent.TimeUnit;

public class NoInternetMessageActivity extends RootActivity {

    public static final long TIME_ELAPSED_TO_RESTART_GAME = TimeUnit.SECONDS.toMillis(5);

    private long disconnectionTimeStamp;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.generic_container);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, NoInternetNotificationFragment.newInstance())
                    .commit();
        }

        NetworkConnectivityTrackingUtils.logEvent();

        overridePendingTransition(R.anim.slide_up, 0);

        disconnectionTimeStamp = System.currentTimeMillis();
    }

    @Override public void onEvent(GenericEvent event) {
        // network reconnection event
        if (event.getRequestType() == 145827015) {
            onReconnected();
        }
    }

    private void onReconnected() {
        long elapsedTime = System.currentTimeMillis() - disconnectionTimeStamp;

        // For example, a reconnection 7000 ms after the notice appeared exceeds the 5000 ms limit
        // and restarts the game, while one after 3000 ms just slides the notice away.
        if (elapsedTime > TIME_ELAPSED_TO_RESTART_GAME) {
            BaseApplication.getInstance().restartGame(this);
        } else {
            finish();
            overridePendingTransition(0, R.anim.slide_down);
        }
    }

    @Override public void onBackPressed() {
        //Back pressed has been overwritten so user cant go back without have internet connection
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back key press is routed to the empty onBackPressed, and the key event is
        // still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows a no-internet alert that drops in from the top and cannot be dismissed by the user. The
 * fragment is added to the layout's container on first creation only. The screen closes only when
 * a bus event with the matching id arrives through BusActivity's onEvent, leaving with the exit
 * transition.
 */
package com.galdezo.goldenmanager.notification.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BusActivity;
import com.galdezo.goldenmanager.notification.fragment.NoInternetNotificationFragment;

import unnamed.BusEvent;

public class NoInternetNotificationActivity extends BusActivity
{

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_container);

        if (savedInstanceState == null)
        {
            getFragmentManager().beginTransaction()
                    .add(R.id.activity_container, NoInternetNotificationFragment.newInstance())
                    .commit();
        }

        // Runs on every onCreate, recreation included, so the drop-in animation replays then too.
        overridePendingTransition(R.anim.alert_enter_from_top_anim, 0);
    }

    @Override
    public void onEvent(final BusEvent closeNotification)
    {
        // Any other bus event id is ignored and the alert stays up.
        if (closeNotification.getId() == 145827015)
        {
            finish();
            overridePendingTransition(0, R.anim.exit_transition);
        }
    }

    /**
     * Left empty so back cannot dismiss the alert.
     */
    @Override
    public void onBackPressed()
    {
        // intentionally empty
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Only the first back key event is passed on; repeats from a held key are skipped, and the
        // key still reaches super.onKeyDown either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}

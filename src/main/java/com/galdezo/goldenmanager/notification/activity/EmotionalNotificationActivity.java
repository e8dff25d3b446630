/*
 * Shows an EmotionalNotification full-screen in an EmotionalNotificationFragment that is added
 * under the content root on first creation. createIntent puts the notification under
 * "arg.notification", the key onCreate reads. Back and closeActivity both finish the whole
 * activity with the app's exit transition.
 */
package com.galdezo.goldenmanager.notification.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.notification.fragment.EmotionalNotificationFragment;
import com.galdezo.goldenmanager.notification.model.EmotionalNotification;

import unnamed.MissingNotificationException;

public class EmotionalNotificationActivity extends Activity
{
    public static Intent createIntent(final Context context, final EmotionalNotification notification)
    {
        Intent intent = new Intent(context, EmotionalNotificationActivity.class);
        intent.putExtra("arg.notification", notification);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Skipped after recreation, since the framework restores the fragment itself.
        if (savedInstanceState == null)
        {
            Bundle extras = getIntent().getExtras();
            if (extras == null)
            {
                throw new MissingNotificationException();
            }

            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The extra is fetched untyped and cast, so it must have been stored as an
            // EmotionalNotification, as createIntent does.
            ft.add(android.R.id.content, EmotionalNotificationFragment.newInstance((EmotionalNotification) extras.get("arg.notification")));
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    protected void closeActivity()
    {
        finish();
        // Called right after finish so the exit uses R.anim.exit_transition.
        overridePendingTransition(0, R.anim.exit_transition);
    }

    @Override
    public void onBackPressed()
    {
        // Closes the activity directly instead of popping the back-stack entry added in onCreate.
        closeActivity();
    }
}

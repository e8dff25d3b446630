/*
 * Pops up a PopUpNotification over a dimmed background and returns the user's choice to the caller
 * as an activity result. onCreate picks a fragment by the notification's size, shows it in the
 * notification container, and fades the optional background in after a delay. The fragment reports
 * close, accept and reject through NotificationActionListener; accept and reject finish with
 * result code 110303035 and an action extra, and close goes through onBackPressed. The static
 * isShowing flag is set from onCreate until onDestroy.
 */
package com.galdezo.goldenmanager.notification.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.notification.fragment.FullScreenNotificationFragment;
import com.galdezo.goldenmanager.notification.fragment.HalfScreenAcceptRejectNotificationFragment;
import com.galdezo.goldenmanager.notification.fragment.HalfScreenNotificationFragment;
import com.galdezo.goldenmanager.notification.fragment.HalfScreenVideoIngotsNotificationFragment;
import com.galdezo.goldenmanager.notification.fragment.NotificationFragment;
import com.galdezo.goldenmanager.notification.model.PopUpNotification;

import unnamed.AppLogger;
import unnamed.EmotionalEvent;
import unnamed.NotificationActionListener;
import unnamed.NotificationSize;
import unnamed.UiUtils;

public class NotificationActivity extends RootActivity implements NotificationActionListener
{
    /**
     * Process-wide flag, true from onCreate until onDestroy; it is set even when onCreate finishes
     * early.
     */
    public static boolean isShowing = false;

    private PopUpNotification notification;
    private NotificationFragment fragment;

    @Bind(R.id.imgBg) ImageView imgBg;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        isShowing = true;

        setContentView(R.layout.activity_notification);

        ButterKnife.bind(this);

        // Finishes before reading extras when the application is not ready.
        if (!BaseApplication.getInstance().isReady())
        {
            finish();
            return;
        }

        Bundle extras = getIntent().getExtras();

        notification = extras.getParcelable("arg.notification");

        if (notification != null)
        {
            // HALF_SCREEN passes the whole extras bundle to its fragment; the other sizes receive
            // only the notification.
            if (notification.getNotificationSize() == NotificationSize.HALF_SCREEN)
            {
                fragment = HalfScreenNotificationFragment.newInstance(extras);
            }
            else if (notification.getNotificationSize() == NotificationSize.FULL_SCREEN)
            {
                fragment = FullScreenNotificationFragment.newInstance(notification);
            }
            else if (notification.getNotificationSize() == NotificationSize.HALF_SCREEN_ACCEPT_DISCARD)
            {
                fragment = HalfScreenAcceptRejectNotificationFragment.newInstance(notification);
            }
            else if (notification.getNotificationSize() == NotificationSize.HALF_SCREEN_VIDEO_INGOTS)
            {
                fragment = HalfScreenVideoIngotsNotificationFragment.newInstance(notification);
            }
        }
        else
        {
            AppLogger.log("ERROR", "notification object not provided");
            finish();
            return;
        }

        // Routes the fragment's close, accept and reject back to this activity's listener methods.
        fragment.setListener(this);
        showFragment(fragment);

        // imgBg is optional in the binder, so the fade runs only when the layout has it.
        if (imgBg != null)
        {
            scheduleFadeIn();
        }
    }

    @OnClick(R.id.imgBg)
    public void onBackgroundClick()
    {
        onBackPressed();
    }

    public void showFragment(Fragment fragment)
    {
        UiUtils.changeVisibility(200, R.string.closing);

        //Show Fragment
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces whatever is in the container and records the change on the back stack.
        fragmentTransaction.replace(R.id.root_notification_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed()
    {
        // update notifications cannot be dismissed with back
        boolean back = notification.getNotificationEmotionalEvent() == EmotionalEvent.UPDATE;
        // For non-UPDATE notifications back returns result code 0 (Activity.RESULT_CANCELED) with
        // action 11241455; UPDATE notifications stay open.
        if (!back)
        {
            Intent backIntent = new Intent();
            backIntent.putExtra("arg.notification", notification);
            backIntent.putExtra("arg.notification.action", 11241455);
            setResult(0, backIntent);
            finish();
        }
    }

    @Override
    public void finish()
    {
        if (imgBg != null)
        {
            // The fade is started, then the view is hidden at once, before the activity finishes.
            fadeOut();
        }
        super.finish();
        overridePendingTransition(0, R.anim.exit_transition);
    }

    private void scheduleFadeIn()
    {
        // The delay comes from R.integer.notification_fading_delay, and fadeIn runs on the view's
        // message queue.
        imgBg.postDelayed(this::fadeIn, getResources().getInteger(R.integer.notification_fading_delay));
    }

    final void fadeIn()
    {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(imgBg, "alpha", 0f, 1f);
        // Duration from R.integer.notification_fading_duration; alpha animates from 0 to 1.
        fadeInAnimator.setDuration(getResources().getInteger(R.integer.notification_fading_duration));

        AnimatorSet fadeSet = new AnimatorSet();
        fadeSet.playTogether(fadeInAnimator);
        fadeSet.start();

        // Made visible right after the animation starts, so it appears from alpha 0.
        imgBg.setVisibility(View.VISIBLE);
    }

    private void fadeOut()
    {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(imgBg, "alpha", 1f, 0f);
        // A 50 ms fade from full to zero alpha.
        fadeInAnimator.setDuration(50L);

        AnimatorSet fadeSet = new AnimatorSet();
        fadeSet.playTogether(fadeInAnimator);
        fadeSet.start();

        imgBg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClose()
    {
        // Close shares the back path, so an UPDATE notification cannot be closed this way either.
        onBackPressed();
    }

    @Override
    public void onAccept()
    {
        // Accept and reject differ only in the action code placed in the result intent.
        finishWithAction(113709024);
    }

    @Override
    public void onReject()
    {
        finishWithAction(113708024);
    }

    private void finishWithAction(int actionString)
    {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("arg.notification", notification);
        resultIntent.putExtra("arg.notification.action", actionString);
        // Result code 110303035 marks a chosen action, as opposed to the back result of 0.
        finishWithResult(110303035, resultIntent);
    }

    protected void finishWithResult(int resultCode, Intent resultIntent)
    {
        setResult(resultCode, resultIntent);
        finish();
        // finish already applies the exit transition; this sets the same one again.
        overridePendingTransition(0, R.anim.exit_transition);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cleared here rather than in finish, so it stays true until the activity is actually
        // destroyed.
        isShowing = false;
    }
}

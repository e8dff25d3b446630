/*
 * Hosts a single notification fragment chosen by the size of the Notification passed in the
 * arg.notification extra, and closes according to how the user reacts. onCreate finishes at once
 * when the application is not initialized or no notification is given; otherwise it shows the
 * fragment and registers itself as the fragment's listener. Every close goes through the
 * overridden finish, which fades the optional background. An UPDATE emotional notification ignores
 * back presses, background taps and acceptance. Declining returns the notification with an action
 * code. Dismissing does the same, except that a SEE_OFFERS call to action returns a new
 * sponsor-reminder notification under RESULT_OK.
 */
package com.galdezo.goldenmanager.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.notification.FullScreenNotificationFragment;
import com.galdezo.goldenmanager.fragment.notification.HalfScreenAcceptRejectNotificationFragment;
import com.galdezo.goldenmanager.fragment.notification.HalfScreenNotificationFragment;
import com.galdezo.goldenmanager.fragment.notification.NotificationFragment;
import com.galdezo.goldenmanager.interfaces.OnNotificationInteractionListener;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.notification.model.Emotional;
import com.galdezo.goldenmanager.notification.model.EmotionalNotification;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;

public class NotificationActivity extends RootActivity implements OnNotificationInteractionListener {

	/**
	 * This field is null when the layout has no img_bg view, and every use checks for that.
	 */
	ImageView backgroundView;

	private NotificationFragment fragment;
	private Notification notification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		ButterKnife.inject(this);

		// When the application is not initialized, the activity finishes without reading its
		// extras.
		if (BaseApplication.getInstance().isInitialized()) {
			// Check if intent extras available
			notification = (Notification) getIntent().getExtras().getParcelable("arg.notification");
			if (notification != null) {
				if (notification.getNotificationSize() == NotificationHelper.NotificationSize.HALF_SCREEN) {
					fragment = HalfScreenNotificationFragment.newInstance(notification);
				} else if (notification.getNotificationSize() == NotificationHelper.NotificationSize.FULL_SCREEN) {
					fragment = FullScreenNotificationFragment.newInstance(notification);
				} else if (notification.getNotificationSize() == NotificationHelper.NotificationSize.HALF_SCREEN_ACCEPT_DISCARD) {
					fragment = HalfScreenAcceptRejectNotificationFragment.newInstance(notification);
				}
			} else {
				Logger.error("ERROR", "notification object not provided");
				finish();
				return;
			}

			fragment.setListener(this);
			showFragment(fragment);
			if (backgroundView != null) {
				fadeIn();
			}
		} else {
			finish();
		}
	}

	public void onBackgroundClick() {
		closeIfNotUpdate();
	}

	private void closeIfNotUpdate() {
		// Background taps and acceptance share this check, so an UPDATE notification stays open
		// until it is declined or dismissed.
		boolean isEmotionalUpdate = (notification.getNotificationEmotionalEvent() == NotificationHelper.NotificationEmotionalEvent.UPDATE);
		if (!isEmotionalUpdate) {
			finish();
		}
	}

	/**
	 * Shows the provided fragment.
	 *
	 * @param fragment The fragment to show.
	 */
	public void showFragment(Fragment fragment) {
		MusicManager.playSoundDelayed(200, R.raw.desplegar_pestana);
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		tx.replace(R.id.fragment_container, fragment);
		// Back never pops this entry, because onBackPressed below does not call super.
		tx.addToBackStack(null);
		tx.commit();
	}

	@Override
	public void onBackPressed() {
		// This is the same UPDATE rule as closeIfNotUpdate, except that this path also sets
		// RESULT_CANCELED.
		boolean isEmotionalUpdate = notification.getNotificationEmotionalEvent() == NotificationHelper.NotificationEmotionalEvent.UPDATE;
		if (!isEmotionalUpdate) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void finish() {
		// Overriding finish puts the fade and the exit animation on every close path, including
		// finishWithResult.
		if (backgroundView != null) {
			fadeOut();
		}

		super.finish();
		overridePendingTransition(0, R.anim.slide_down);
	}

	private void fadeIn() {
		// The fade starts 300 ms after posting and takes alpha from 0 to 1 over 200 ms.
		backgroundView.postDelayed(new Runnable() {
			@Override public void run() {
				ObjectAnimator fadeIn = ObjectAnimator.ofFloat(backgroundView, "alpha", 0f, 1f);
				fadeIn.setDuration(200);
				AnimatorSet animationSet = new AnimatorSet();
				animationSet.playTogether(fadeIn);
				animationSet.start();
				backgroundView.setVisibility(View.VISIBLE);
			}
		}, 300);
	}

	private void fadeOut() {
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(backgroundView, "alpha", 1f, 0f);
		fadeOut.setDuration(50);
		AnimatorSet animationSet = new AnimatorSet();
		animationSet.playTogether(fadeOut);
		animationSet.start();
		backgroundView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onNotificationAccepted() {
		closeIfNotUpdate();
	}

	@Override
	public void onNotificationDeclined() {
		finishWithAction(113709024);
	}

	@Override
	public void onNotificationDismissed() {

		// SEE_OFFERS replaces the shown notification with a newly built SPONSOR_REMINDER emotional
		// notification under RESULT_OK. Any other call to action returns the current notification
		// with action 113708024.
		if (notification.getNotificationCallToAction() == NotificationHelper.NotificationCallToAction.SEE_OFFERS) {
			EmotionalNotification.Builder builder = new EmotionalNotification.Builder(getApplicationContext(), Emotional.SPONSOR_REMINDER.toString());
			Intent data = new Intent();
			data.putExtra("arg.notification", builder.build());
			finishWithResult(RESULT_OK, data);
		} else {
			finishWithAction(113708024);
		}
	}

	private void finishWithAction(int action) {
		// The caller reads the notification from arg.notification and the action from
		// arg.notification.action, under result code 110303035 instead of RESULT_OK.
		Intent data = new Intent();
		data.putExtra("arg.notification", notification);
		data.putExtra("arg.notification.action", action);
		finishWithResult(110303035, data);
	}

	protected void finishWithResult(int resultCode, Intent data){
		setResult(resultCode, data);
		finish();
		overridePendingTransition(0, R.anim.slide_down);
	}
}

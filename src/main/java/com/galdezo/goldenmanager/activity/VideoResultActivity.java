/*
 * A base activity that loads and plays reward videos through the SponsorPay library, keeping the
 * load state in VideoManager's static fields so that subclasses such as IngotsActivity share it.
 * requestVideo allows one load at a time. The listener methods a(Intent), E() and d(String) each
 * clear loadingVideo and, when showOnLoad is set, either play the video or show a no-videos
 * notification. When playback returns under code 113117025, the used intent is dropped and the
 * next video is preloaded. Currency server responses reset sponsorPayStarted and post event
 * 1718190215.
 */
package com.galdezo.goldenmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.sponsorpay.SponsorPay;
import com.sponsorpay.publisher.SponsorPayPublisher;
import com.sponsorpay.publisher.currency.SPCurrencyServerErrorResponse;
import com.sponsorpay.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.publisher.currency.SPCurrencyServerSuccessfulResponse;
import com.sponsorpay.publisher.mbe.SPBrandEngageClient;
import com.sponsorpay.publisher.mbe.SPBrandEngageRequestListener;
import com.sponsorpay.utils.SponsorPayLogger;

public class VideoResultActivity extends BusActivity implements SPCurrencyServerListener, SPBrandEngageRequestListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onEvent(GenericEvent event) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return under the video request code is handled; any other result keeps
		// the cached intent.
		if (requestCode == 113117025) {
			if (resultCode == RESULT_OK) {
				Logger.info("FYBER", "RETURNING FOR VIDEO");
				if (data != null) {
					Logger.info("FYBER", "VIDEO RESULT: " + data.getStringExtra("ENGAGEMENT_STATUS"));
				}
				// The intent must be cleared first, because requestVideo does nothing while an
				// intent is cached.
				VideoManager.videoIntent = null;
				requestVideo(false);
			}
		}
	}

	public void startSponsorPay() {
		// The flag makes the start run only once, until a currency server response clears it
		// again.
		if (!VideoManager.sponsorPayStarted) {
			VideoManager.sponsorPayStarted = true;
			SPBrandEngageClient.a.a(false);
			SponsorPayLogger.a(false);
			// This requires a session with a user, because the global user id is passed to the
			// start call as a string.
			long globalUserId = BaseApplication.getInstance().getSession().getUser().getGlobalUserId();
			try {
				SponsorPay.a(getString(R.string.fyber_app_id), String.valueOf(globalUserId), getString(R.string.fyber_token), this);
			} catch (RuntimeException e) {
				Logger.error("FYBER", "Exception starting fyber: " + e.getLocalizedMessage());
				Crashlytics.logException(new RuntimeException("Exception starting Fyber " + e.getLocalizedMessage()));
			}
		}
	}

	protected void requestVideo(boolean showAfter) {
		// The guard prevents overlapping loads and the replacement of a cached intent. showAfter
		// is stored only when a new load starts, so a call made during a load keeps the earlier
		// choice.
		if (!VideoManager.loadingVideo && VideoManager.videoIntent == null) {
			VideoManager.loadingVideo = true;
			VideoManager.setShowOnLoad(showAfter);
			SponsorPayPublisher.a(this, this, this);
		}
	}

	public void showVideo() {
		// Precondition: videoIntent must be non-null; the callers shown check for this before
		// calling.
		startActivityForResult(VideoManager.videoIntent, 113117025);
	}

	@Override
	public void a(Intent intent) {
		Logger.info("FYBER", "SPBrandEngage - intent available");
		VideoManager.videoIntent = intent;
		// showOnLoad decides whether the freshly loaded video plays at once or waits in
		// VideoManager for a later tap.
		if (VideoManager.showOnLoad) {
			showVideo();
		}
		VideoManager.loadingVideo = false;
	}

	/**
	 * No video available
	 */
	@Override
	public void E() {
		Logger.info("FYBER", "SPBrandEngage - no offers for the moment");
		VideoManager.videoIntent = null;
		if (VideoManager.showOnLoad) {
			NotificationsCenter.showNotification(this, new Notification.Builder(NotificationHelper.NotificationEventBundle.NO_VIDEOS_AVAILABLES).build());
		}
		// Posting 164018025 lets listeners such as IngotsActivity leave their loading view.
		EventManager.postEvent(null, 164018025);
		VideoManager.loadingVideo = false;
	}

	/**
	 * Error loading video
	 */
	@Override
	public void d(String s) {
		Logger.info("FYBER", "SPBrandEngage - an error occurred: " + s);
		// Handled the same way as E(); only the log line differs.
		VideoManager.videoIntent = null;
		if (VideoManager.showOnLoad) {
			NotificationsCenter.showNotification(this, new Notification.Builder(NotificationHelper.NotificationEventBundle.NO_VIDEOS_AVAILABLES).build());
		}
		EventManager.postEvent(null, 164018025);
		VideoManager.loadingVideo = false;
	}

	/**
	 * Error from the SponsorPay VCS
	 */
	@Override
	public void a(SPCurrencyServerErrorResponse spCurrencyServerErrorResponse) {
		Logger.error("FYBER", "VCS error received - " + spCurrencyServerErrorResponse.a());
		// Both currency responses clear sponsorPayStarted, so the next startSponsorPay call starts
		// the library again, and both post the same event.
		VideoManager.sponsorPayStarted = false;
		EventManager.postEvent(null, 1718190215);
	}

	/**
	 * Success from the SponsorPay VCS
	 */
	@Override
	public void a(SPCurrencyServerSuccessfulResponse spCurrencyServerSuccessfulResponse) {
		Logger.info("FYBER", "VCS coins received - " + spCurrencyServerSuccessfulResponse.a());
		NotificationsCenter.showConfirmation(this, getString(R.string.alignment_coins_packages_ingots_recieved));
		VideoManager.sponsorPayStarted = false;
		EventManager.postEvent(null, 1718190215);
	}
}

/*
 * Coordinates rewarded videos for any activity that extends it. It starts the video SDK once,
 * requests a video intent, launches that intent for a result, and reports each outcome to
 * MonetizationViewModel. Cross-activity state lives in static VideoManager fields: the initialized
 * flag, the in-flight request flag, the cached intent, the instantPlay flag, the current event and
 * the popup flag. A static BehaviorSubject broadcasts numeric availability codes, and each new
 * subscriber receives the latest one. After each finished video, the next intent is requested
 * again so one stays preloaded.
 */
package com.galdezo.goldenmanager.video.activity;

import android.content.Intent;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.utils.FyberLogger;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.monetization.MonetizationResultBundle;
import com.galdezo.goldenmanager.monetization.MonetizationViewModel;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.WeakHandler;
import com.galdezo.goldenmanager.video.interfaces.OnVideoRequestListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Base activity for screens that launch rewarded videos. </p>
 * A video can be launched in two ways: 1- {@link VideoResultActivity#requestAutoStartVideoIntent(String)}
 * requests the {@link VideoManager#videoIntent} and plays it as soon as it is available
 * 2- {@link VideoResultActivity#sendTypeAndStartVideo(String)} plays the
 * {@link VideoManager#videoIntent} that must have been previously loaded
 */
public class VideoResultActivity extends RootActivity
    implements RequestCallback, OnVideoRequestListener {
  private static final String TAG = VideoResultActivity.class.getSimpleName();

  /**
   * Emits the current video availability state
   */
  private static final BehaviorSubject<Integer> availabilitySubject = BehaviorSubject.create();

  /**
   * Used to post the one-second re-request after a video and any request deferred until the
   * ten-second window after initialization has passed.
   */
  private final WeakHandler handler = new WeakHandler();

  /**
   * Set true when sendTypeAndStartVideo begins. Reset on a RESULT_OK video result or when the send
   * chain errors.
   */
  private boolean videoShowing = false;

  /**
   * onBackpressureBuffer queues availability codes for subscribers that consume slower than they
   * are emitted.
   */
  public static Observable<Integer> getAvailabilityObservable() {
    return availabilitySubject.asObservable().onBackpressureBuffer();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, "onActivityResult() called with: requestCode = ["
        + requestCode
        + "], resultCode = ["
        + resultCode
        + "], data = ["
        + data
        + "]");
    //Video finished: report result, show crouton, prepare next video
    if (requestCode == 113117025) {
      // Non-OK results report no outcome and leave videoShowing unchanged, but the re-request
      // below is still scheduled.
      if (resultCode == RESULT_OK) {
        videoShowing = false;
        // The engagement status string decides which outcome status is reported for the current
        // VideoManager.videoEvent.
        String response = data.getStringExtra("ENGAGEMENT_STATUS");

        switch (response) {
          case "CLOSE_FINISHED":
            onCloseFinished();
            break;
          case "CLOSE_ABORTED":
            onCloseAborted();
            break;
          case "ERROR":
            onCloseErrored();
            break;
          default:
            onUnexpectedError();
        }
      }
      // Runs for every result on this request code, whatever the result code was. It refills
      // VideoManager.videoIntent, which startVideo cleared on launch.
      handler.postDelayed(this::requestVideoIntent, 1000);
    }
  }

  /**
   * Reports COMPLETED for the current event. Only the "free_ingots" event also shows a
   * confirmation crouton.
   */
  private void onCloseFinished() {
    MonetizationResultBundle.Status status = MonetizationResultBundle.Status.COMPLETED;
    String event = VideoManager.videoEvent;
    if (event.equals("free_ingots")) {
      CroutonManager.showConfirmationCrouton(this,
          getString(R.string.alignment_coins_packages_ingots_recieved));
    }
    MonetizationViewModel.onVideoCompleted(new MonetizationResultBundle(event, status));
  }

  /**
   * Any engagement status outside the three known strings reports ERROR, the same as the "ERROR"
   * status.
   */
  private void onUnexpectedError() {
    MonetizationViewModel.onVideoCompleted(new MonetizationResultBundle(VideoManager.videoEvent,
        MonetizationResultBundle.Status.ERROR));
  }

  private void onCloseErrored() {
    MonetizationViewModel.onVideoCompleted(new MonetizationResultBundle(VideoManager.videoEvent,
        MonetizationResultBundle.Status.ERROR));
  }

  private void onCloseAborted() {
    MonetizationViewModel.onVideoCompleted(new MonetizationResultBundle(VideoManager.videoEvent,
        MonetizationResultBundle.Status.ABORTED));
  }

  /**
   * The static flag is set before the SDK is started, so a second call cannot start it twice. It
   * is cleared again on any exception, so a later call retries. initializeTime anchors the
   * ten-second safe-request window.
   */
  public void initVideosReward() {
    //Initializing fyber video service
    if (!VideoManager.videosInitialized) {

      VideoManager.videosInitialized = true;

      FyberLogger.enableLogging(false);
      VideoManager.initializeTime = System.currentTimeMillis();

      GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
      try {
        long globalUserId = goldenSession.getUser().getGlobalUserId();

        Fyber.with(getString(R.string.fyber_app_id), this)
            .withUserId(String.valueOf(globalUserId))
            .withSecurityToken(getString(R.string.fyber_token))
            .start();

        requestVideoIntent();
      } catch (Exception e) {
        String message = "Exception starting fyber: "
            + e.getLocalizedMessage()
            + "\n\nActivity Stack: "
            + GMUtils.getActivityStackLog()
            + "\n\nFragment Stack: "
            + GMUtils.getFragmentInStackLog(getFragmentManager())
            + "\n\nGolden Session: "
            + goldenSession.toString();
        // The failure is wrapped with the activity stack, fragment stack and session dump and
        // logged to Crashlytics as a non-fatal report, so the app keeps running.
        Crashlytics.logException(new IllegalStateException(message));
        VideoManager.videosInitialized = false;
      }
    } else {
      requestVideoIntent();
    }
  }

  /**
   * There are four outcomes. If not initialized, it shows a popup and emits 13271355. If idle with
   * no cached intent, it sends a request and emits 13281355. If idle with a cached intent, it
   * emits 13261355. If a request is already in flight, it does nothing, and the pending callback
   * will emit instead.
   */
  public void requestVideoIntent() {

    if (!VideoManager.videosInitialized) {
      Navigator.showPopUpMessage(this,
          new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.NO_VIDEOS_AVAILABLES).build());

      //VIDEOS NOT INITIALIZED
      availabilitySubject.onNext(13271355);
    } else if (!VideoManager.requestingVideo && VideoManager.videoIntent == null) {

      //SEND REQUEST
      VideoManager.requestingVideo = true;

      //ADDING UNIQUE ID PARAM TO THE REQUEST
      VideoManager.videoLastId = UUID.randomUUID().toString();
      // Each request carries a fresh UUID as the pub0 parameter, also kept in
      // VideoManager.videoLastId.
      Map<String, String> params = new HashMap<>();
      params.put("pub0", VideoManager.videoLastId);

      // A request made within ten seconds of initialization is postponed by the remaining time.
      // For example, if initialization was 3,000 ms ago, the request is posted with a 10000 − 3000
      // = 7,000 ms delay.
      if (canDoASafeRequest()) {
        RewardedVideoRequester.create(this)
            .notifyUserOnCompletion(false)
            .addParameters(params)
            .request(this);
      } else {
        handler.postDelayed(() -> RewardedVideoRequester.create(this)
            .notifyUserOnCompletion(false)
            .addParameters(params)
            .request(this), getRemainingTimeToSafeRequest());
      }

      //REQUESTING
      availabilitySubject.onNext(13281355);
    } else if (!VideoManager.requestingVideo && VideoManager.videoIntent != null) {

      //CAN SEE OFFERS
      availabilitySubject.onNext(13261355);
    }
  }

  /**
   * 10 seconds from video initialization
   */

  private boolean canDoASafeRequest() {
    // The comparison is strict, so exactly 10,000 ms elapsed still counts as too early.
    return getTimeElapsedFromInitialization() > 10000L;
  }

  private long getTimeElapsedFromInitialization() {
    return System.currentTimeMillis() - VideoManager.initializeTime;
  }

  private long getRemainingTimeToSafeRequest() {
    // Called only after canDoASafeRequest has returned false, so at that check the elapsed time
    // was at most 10,000 ms.
    return 10000L - getTimeElapsedFromInitialization();
  }

  /**
   * Requests a video and plays it as soon as it is available </p>
   *
   * @param viewType The viewType that gives us information about what to do with the video Event
   */
  public void requestAutoStartVideoIntent(String viewType) {
    // With instantPlay set, onAdAvailable starts the video as soon as the intent arrives. The
    // failure callbacks instead show a popup and clear the flag.
    VideoManager.instantPlay = true;
    VideoManager.videoEvent = viewType;
    requestVideoIntent();
  }

  /**
   * Sends the video type and plays the previously loaded video </p>
   *
   * @param viewType The viewType that gives us information about what to do with the video Event
   */
  public void sendTypeAndStartVideo(String viewType) {

    // Passes no-op handlers, so an error still triggers the logging and availability emission in
    // the chain but is otherwise dropped. Subscribing with an error action also keeps RxJava from
    // raising OnErrorNotImplementedException.
    sendTypeAndStartVideo(viewType, throwable -> {
    }, notification -> {
    });
  }

  /**
   * Clearing instantPlay here means a later onAdAvailable will not start another playback on its
   * own.
   */
  public void sendTypeAndStartVideo(String viewType, Action1<Throwable> onError,
      Action1<Notification<? super Void>> onVideoEvent) {

    VideoManager.videoEvent = viewType;
    VideoManager.instantPlay = false;
    videoShowing = true;

    // sendVideoId runs on the computation scheduler, and everything after observeOn runs on the
    // main thread, so startVideo and the error side effects touch the UI thread only.
    Observable<Void> entryPoint = new MonetizationViewModel().sendVideoId(viewType)
        .subscribeOn(Schedulers.computation());

    // A null onVideoEvent is allowed and skips the per-notification hook. onError is handed
    // straight to subscribe and runs after the doOnError side effects.
    if (onVideoEvent != null) {
      entryPoint = entryPoint.doOnEach(onVideoEvent);
    }

    // takeUntil(destroyed()) ends the chain when the activity is destroyed, so startVideo is not
    // called on a dead activity. Each emitted item starts the cached video.
    entryPoint.observeOn(AndroidSchedulers.mainThread())
        .doOnError(throwable -> {
          Log.e(TAG, throwable.getMessage(), throwable);
          availabilitySubject.onNext(111014075);
          videoShowing = false;
        })
        .takeUntil(destroyed())
        .subscribe(aVoid -> startVideo(), onError);
  }

  public void startVideo() {
    // The request code here must match the one checked in onActivityResult. The intent is then
    // cleared so requestVideoIntent fetches a new one instead of reusing it.
    startActivityForResult(VideoManager.videoIntent, 113117025);
    VideoManager.videoIntent = null;
  }

  //********************************************************************************************************************
  // CALLBACK
  //********************************************************************************************************************

  @Override
  public void onAdAvailable(Intent intent) {
    // Clears the in-flight flag, re-enables popups and caches the intent. If instantPlay is set,
    // it immediately sends the stored event and starts the video.
    Logger.d("FYBER", "SPBrandEngage - intent available");

    VideoManager.requestingVideo = false;
    VideoManager.disablePopups = false;
    VideoManager.videoIntent = intent;

    if (VideoManager.instantPlay) {
      sendTypeAndStartVideo(VideoManager.videoEvent);
    }

    //CAN SEE THE VIDEO AD RIGHT NOW
    availabilitySubject.onNext(13261355);
  }

  @Override
  public void onAdNotAvailable(AdFormat adFormat) {
    Logger.d("FYBER", "SPBrandEngage - no offers at the moment");

    // Clears the in-flight flag and the cached intent. A popup appears only when instantPlay is
    // set and popups are not disabled. Both flags are then reset, so the next failed instant play
    // shows the popup again.
    VideoManager.requestingVideo = false;
    VideoManager.videoIntent = null;

    if (VideoManager.instantPlay) {
      if (!VideoManager.disablePopups) {
        Navigator.showPopUpMessage(this,
            new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.NO_VIDEOS_AVAILABLES).build());
      }
      VideoManager.disablePopups = false;
      VideoManager.instantPlay = false;
    }

    //NO VIDEO AD AVAILABLE RIGHT NOW
    availabilitySubject.onNext(13271355);
  }

  @Override
  public void onRequestError(RequestError requestError) {
    Logger.e("FYBER", "SPBrandEngage - an error occurred: " + requestError.getDescription());

    // Handles state exactly like onAdNotAvailable, differing only in logging the error
    // description.
    VideoManager.requestingVideo = false;
    VideoManager.videoIntent = null;

    if (VideoManager.instantPlay) {
      if (!VideoManager.disablePopups) {
        Navigator.showPopUpMessage(this,
            new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.NO_VIDEOS_AVAILABLES).build());
      }
      VideoManager.disablePopups = false;
      VideoManager.instantPlay = false;
    }

    //NO VIDEO AD AVAILABLE RIGHT NOW
    availabilitySubject.onNext(13271355);
  }

  public boolean isVideoShowing() {
    return videoShowing;
  }

  /**
   * Lets outside code reset the flag, since it is otherwise cleared only on a RESULT_OK result or
   * a send error.
   */
  public void setVideoShowing(boolean videoShowing) {
    this.videoShowing = videoShowing;
  }

  @Override
  public void startOrLoadVideo(String viewType, Action1<Throwable> onError,
      Action1<Notification<? super Void>> onVideoEvent) {

    // onError and onVideoEvent are used only when the intent is already cached. On the request
    // path, onAdAvailable later calls the overload with no-op handlers, so the caller's handlers
    // are not invoked.
    if (VideoManager.videoIntent == null) {
    /*
        If the intent is not ready it is requested first and the video
        starts automatically once it is available.
         */
      requestAutoStartVideoIntent(viewType);
    } else {
    /*
        If the intent is ready the video is started right away
         */
      sendTypeAndStartVideo(viewType, onError, onVideoEvent);
    }
  }
}

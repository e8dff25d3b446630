package com.galdezo.goldenmanager.message.model.emotional;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.video.activity.VideoResultActivity;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter that can replace the action button with an offer of extra ingots for watching a video.
 */
public class ClaimSponsorsEmotionalPresenter extends BaseEmotionalPresenter {

  /**
   * Constructor from an emotional message and a view
   *  @param emotionalMessage Actual emotional message to show
   * @param view an {@link EmotionalView} implementation, where the message will be presented.
   * @param amazonAnalyticsManager The amazon analytics manager to log the message
   */
  public ClaimSponsorsEmotionalPresenter(
    EmotionalMessage emotionalMessage, EmotionalView view, MobileAnalyticsManager amazonAnalyticsManager) {
    super(emotionalMessage, view, amazonAnalyticsManager);
  }

  /**
   * Flag to determine if the action button should offer 5 extra ingots by watching an ad.
   */
  private boolean showExtraIngotsButton;

  @Override public void onViewReady() {
    super.onViewReady();
    // The video offer is checked only when both the A/B test and the feature flip are active.
    boolean isAbTestActive = FeatureManager.isABTestActive("claim_sponsors_video_android");
    boolean isFFActive = FeatureManager.isFeatureFlipActive("claim_sponsors_video_android");
    if (isAbTestActive && isFFActive) {
      VideoResultActivity.getAvailabilityObservable().subscribeOn(AndroidSchedulers.mainThread())
        .takeUntil(view.getViewDestroyedObservable())
        .subscribe(itemResponseStatusCode -> manageVideoAvailabilityChanges(itemResponseStatusCode));
    }
  }

  @Override public void actionButtonClicked() {
    boolean ingotsExtraVideo = showExtraIngotsButton;
    // Tells the receiver whether the extra ingots video was offered when the button was pressed.
    resultExtras.putBoolean("arg_extra_five_ingots_video", ingotsExtraVideo);
    super.actionButtonClicked();
  }

  @Override protected void showButtonText() {
    // super.onViewReady calls this before any availability arrives, so the normal button text is
    // shown first.
    if (showExtraIngotsButton) {
      view.showExtraIngotsButton();
    } else {
      super.showButtonText();
    }
  }

  final void manageVideoAvailabilityChanges(int itemAvailabilityStatusCode) {
    // Status codes reported by the video availability observable
    switch (itemAvailabilityStatusCode) {
      case 13261355:
        showExtraIngotsButton = true;
        break;
      case 13271355:
      case 111014075:
        showExtraIngotsButton = false;
        break;
    }

    showButtonText();
  }
}

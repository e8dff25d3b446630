package com.galdezo.goldenmanager.message.model.emotional;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.util.MusicManager;

/**
 * EmotionalPresenter implementation to present a Message associated with an Emotional. This class is
 * made generic to allow extension for Messages with different behaviours
 */
public class BaseEmotionalPresenter implements EmotionalPresenter {

  /**
   * Actual Message to present in the view.
   */
  protected EmotionalMessage emotionalMessage;

  /**
   * Actual view contract where the Message will be presented
   */
  protected EmotionalView view;

  /**
   * Extras Bundle to store additional information from the Message
   */
  protected Bundle resultExtras = new Bundle();

  private final MobileAnalyticsManager amazonAnalyticsManager;

  public BaseEmotionalPresenter(
      EmotionalMessage emotionalMessage,
      EmotionalView view,
      MobileAnalyticsManager amazonAnalyticsManager) {
    this.emotionalMessage = emotionalMessage;
    this.view = view;
    this.amazonAnalyticsManager = amazonAnalyticsManager;
  }

  //----EmotionalPresenter implementation----
  @Override
  public void onViewReady() {
    // The screen is filled first, then the reward, the intro sound and the result extras.
    initEmotionalData(); // Update image, title and message on screen
    initMoneyData(); // Update money references on view.
    // Sound management
    MusicManager.playFX(emotionalMessage.getInMusicRes());
    // Resultant extras
    resultExtras.putSerializable("arg_emotional_type", emotionalMessage.getEmotional());
  }

  @Override
  public void actionButtonClicked() {
    // Passing true asks the receiver to continue the flow.
    view.closeMessage(true, resultExtras); // Close the activity requesting receiver to follow the flow
  }

  @Override
  public void onCloseButtonClicked() {
    MusicManager.playFX(R.raw.cancelar_y_cerrar);
    view.closeMessage(false, resultExtras); // Close the activity without following the flow.
  }

  @Override
  public void onDestroyView() {
    // Clears the flag that EmotionalMessage.show sets, so the next emotional message can be
    // presented. Listeners are then told about the change.
    EmotionalMessageManager.presentingEmotional = false;
    MusicManager.playFX(emotionalMessage.getOutMusicRes());
    EmotionalMessageManager.notifyFullScreenBlockerStatusChanged();
  }

  private void initEmotionalData() {
    showTitle();
    showMessage();
    showButtonText();
    showBackground();
    showCentralImage();
  }

  protected void showTitle() {
    view.showTitle(emotionalMessage.getTitle());
  }

  protected void showMessage() {
    SpannableString message = emotionalMessage.getMessage();
    // A null or empty message leaves the message view untouched.
    if (!TextUtils.isEmpty(message)) {
      view.showMessage(message);
    }
  }

  protected void showButtonText() {
    view.showButtonText(emotionalMessage.getButtonTitle());
  }

  protected void showBackground() {
    int backgroundResource = emotionalMessage.getBackgroundResource();
    // A resource id of 0 or below means there is no background.
    if (backgroundResource > 0) {
      view.showBackground(backgroundResource);
    } else {
      view.showTransparentBackground();
    }
  }

  protected void showCentralImage() {
    int localResource = emotionalMessage.getCentralImageResource();
    String url = emotionalMessage.getCentralImageUrl();
    int flashTint = emotionalMessage.getFlashTint();
    boolean flashDisabled = emotionalMessage.isFlashDisabled();

    // A local resource takes precedence over the URL. If there is neither, no central image is
    // shown.
    if (localResource > 0) {
      view.showCentralImage(localResource, flashTint, flashDisabled);
    } else if (!TextUtils.isEmpty(url)) {
      view.showCentralImage(url, flashTint, getPlaceholder(), flashDisabled);
    }
  }

  /**
   * 0 means no placeholder. Subclasses override this.
   */
  protected int getPlaceholder() {
    return 0;
  }

  protected void initMoneyData() {
    long money = emotionalMessage.getMoney();
    long ingots = emotionalMessage.getIngots();
    // The reward is shown only when the money or the ingots are positive.
    if (money > 0 || ingots > 0) {
      view.showReward(money, ingots);
    }
  }

  protected String getEventName() {
    // Requires that an emotional has been set.
    return emotionalMessage.getEmotional().eventName;
  }

  protected MobileAnalyticsManager getAmazonAnalyticsManager() {
    return amazonAnalyticsManager;
  }
}

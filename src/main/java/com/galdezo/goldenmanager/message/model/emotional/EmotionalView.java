package com.galdezo.goldenmanager.message.model.emotional;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;

import rx.Observable;

/**
 * A view contract abstraction to access UI elements from a {@link EmotionalPresenter}.
 *
 * If logic decisions must be taken during on the presenter layer, or some UI elements positions or sizes are needed
 * during processing as some animations, this contract must be extended guiding the View behaviour.
 *
 * Coherence during these methods is a must when extending the contract, to avoid coupling with Android specifics. This
 * is one of the points abstracting them for easier unit testing.
 */
public interface EmotionalView {
  Activity getActivity();

  /**
   * Emits when the view is destroyed. Presenters use it to end subscriptions.
   */
  Observable<Void> getViewDestroyedObservable();

  void showTitle(SpannableString title);

  void showMessage(SpannableString message);

  void showReward(long money, long ingots);

  void showButtonText(String actionButtonText);

  void showExtraIngotsButton();

  void showBackground(String backgroundResource);

  void showTransparentBackground();

  void showBackgroundColor(String backgroundColor);

  void showBackground(int backgroundResource);

  void showCentralImage(String imageUrl, int flashTint, int placeholder, boolean flashDisabled);

  /**
   * The int is a drawable resource, shown directly as the central image.
   */
  void showCentralImage(int placeholder, int flashTint, boolean flashDisabled);

  /**
   * true means the receiver should continue the flow, false means the message was dismissed.
   * resultExtras carries the emotional type and any presenter extras.
   */
  void closeMessage(boolean actionButtonClicked, Bundle resultExtras);
}

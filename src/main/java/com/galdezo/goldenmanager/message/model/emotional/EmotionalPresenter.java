package com.galdezo.goldenmanager.message.model.emotional;

/**
 * A presenter contract to call methods from an {@link android.view.View}, a {@link
 * android.app.Activity} or {@link android.app.Fragment}. This little guy will communicate with an
 * {@link EmotionalView} to interact with UI elements on a MVP basis.
 */
public interface EmotionalPresenter {
  /**
   * Called once the view can be filled. Implementations set up the screen here.
   */
  void onViewReady();

  void actionButtonClicked();

  void onCloseButtonClicked();

  /**
   * Called when the screen goes away. The base implementation clears the presenting flag.
   */
  void onDestroyView();
}

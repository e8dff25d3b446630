package com.galdezo.goldenmanager.message.model.emotional;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.achievements.AchievementManager;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.navigation.HonorsNavigation;

import sdk.wappier.com.Wappier;

/**
 * Presenter for award messages. On top of the base behaviour, it unlocks an achievement and opens
 * the honors screen.
 */
public class AwardMessagePresenter extends BaseEmotionalPresenter implements EmotionalPresenter {

  private AwardMessage awardMessage;

  /**
   * Constructor from an emotional message and a view
   *
   * @param emotionalMessage Actual emotional message to show
   * @param view an {@link EmotionalView} implementation, where the message will be presented.
   * @param amazonAnalyticsManager The amazon analytics manager to log the message
   */
  public AwardMessagePresenter(
      AwardMessage emotionalMessage, EmotionalView view, MobileAnalyticsManager amazonAnalyticsManager) {
    super(emotionalMessage, view, amazonAnalyticsManager);
    awardMessage = emotionalMessage;
  }

  @Override
  public void onViewReady() {
    super.onViewReady();
    // Runs after the base setup, so the screen is already filled in when the achievement is
    // unlocked.
    unlockAchievements();
    sendWizzoAchievement();
  }

  @Override
  public void actionButtonClicked() {
    Activity activity = view.getActivity();
    Intent intent = new Intent(activity, BaseActivity.class);
    // Unlike the base presenter, this opens BaseActivity on the honors navigation instead of
    // closing with result extras. CLEAR_TOP reuses an existing instance in the task.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("extra_navigation", new HonorsNavigation());
    activity.startActivity(intent);
  }

  private void unlockAchievements() {
    String achievement = awardMessage.getAchievementNameId();
    // A null or empty achievement id skips unlocking.
    if (!TextUtils.isEmpty(achievement)) {
      new AchievementManager().unlock(view.getActivity(), achievement);
    }
  }

  @Override
  protected int getPlaceholder() {
    return R.drawable.placeholder_cup;
  }

  private void sendWizzoAchievement() {
    // Tracked on every view ready, whether or not an achievement was unlocked.
    Wappier.getInstance()
      .trackAction("ACHIEVEMENT");
  }
}

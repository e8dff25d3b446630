/*
 * Turns a scoreboard position's issue flags into an integer image type, resolves that type to a
 * drawable, and animates a training view's circular progress. getImageForScoreBoard produces the
 * type code, getScoreboardImageDrawable maps it to a resource, and updateScoreImageForElement
 * applies the result to a ScoreboardTrainingView. Type 6 resolves to a null drawable.
 */
package com.galdezo.goldenmanager.util.golden;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.animation.DecelerateInterpolator;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.ScoreboardIssuePosition;
import com.galdezo.goldenmanager.trainings.fragment.ScoreboardTrainingView;
import com.galdezo.goldenmanager.util.CircularProgressAnimation;

public class ScoreboardUtils {

  /**
   * The drawable is resolved before the group is checked, so an invalid positionType throws before
   * an invalid groupType does. Only groups 0, 1 and 2 are accepted.
   */
  public static void updateScoreImageForElement(Context context,
      ScoreboardTrainingView scoreboardTrainingView, int groupType, int positionType) {
    Drawable background = getScoreboardImageDrawable(context, positionType);

    switch (groupType) {
      case 0:
      case 1:
      case 2:
        // type 6 means no issue, so there is no image to show
        if (positionType == 6) {
          scoreboardTrainingView.hideGapImage();
        } else {
          scoreboardTrainingView.setGapImage(background);
        }
        break;
      default:
        throw new IllegalArgumentException("Choose a valid group");
    }
  }

  public static Drawable getScoreboardImageDrawable(Context context, int positionType) {
    Drawable background;
    // Valid types are 0–6 and 8. Type 7 has no case and throws like any out-of-range value, while
    // 6 returns null rather than throwing.
    switch (positionType) {
      case 0:
        background = ContextCompat.getDrawable(context, R.drawable.red_card);
        break;
      case 1:
        background = ContextCompat.getDrawable(context, R.drawable.injury);
        break;
      case 2:
        background = ContextCompat.getDrawable(context, R.drawable.warning);
        break;
      case 3:
        background = ContextCompat.getDrawable(context, R.drawable.star_bronze);
        break;
      case 4:
        background = ContextCompat.getDrawable(context, R.drawable.star_silver);
        break;
      case 5:
        background = ContextCompat.getDrawable(context, R.drawable.star_golden);
        break;
      case 6:
        background = null;
        break;
      case 8:
        background = ContextCompat.getDrawable(context, R.drawable.double_yellow_card);
        break;
      default:
        throw new IllegalArgumentException("Choose a valid type");
    }
    return background;
  }

  /**
   * Flags are checked in priority order, so a red card wins over a double yellow, then injury,
   * then wrong position, then star. For example, with only the star activated and star 75, the
   * result is 4 (silver). With star 55 it stays 6.
   */
  public static int getImageForScoreBoard(ScoreboardIssuePosition issuePosition) {
    int type = 6;

    if (issuePosition.isRedCard()) {
      type = 0;
    } else if (issuePosition.isDoubleYellowCard()) {
      type = 8;
    } else if (issuePosition.isInjuredPlayer()) {
      type = 1;
    } else if (issuePosition.isWrongPosition()) {
      type = 2;
    } else if (issuePosition.isStarActivated()) {
      int star = issuePosition.getStar();
      if (star >= 60
          && star < 70) {
        type = 3;
      } else if (star >= 70
          && star < 80) {
        type = 4;
      } else if (star >= 80) {
        type = 5;
      } else {
        type = 6;
      }
    }

    return type;
  }

  /**
   * The label is always set to top. The animation only runs when the progress bar's current value
   * differs from trainLevel. It then moves from the old to the new value, decelerating over the
   * medium animation time.
   */
  public static void animateToLevel(Context context, ScoreboardTrainingView trainingView, int top,
      int trainLevel) {
    int previousLevel = trainingView.getScoreview().getProgress().getProgress();
    trainingView.setTextValue(String.valueOf(top));
    if (previousLevel != trainLevel) {
      int animationTime = context.getResources().getInteger(R.integer.animation_time_medium);
      CircularProgressAnimation animation =
          new CircularProgressAnimation(trainingView.getScoreview(), previousLevel, trainLevel);
      animation.setInterpolator(new DecelerateInterpolator());
      animation.setDuration(animationTime);
      trainingView.startAnimation(animation);
    }
  }
}

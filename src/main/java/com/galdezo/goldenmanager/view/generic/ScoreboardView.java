/*
 * Shows a team's lineup as four training gauges (attack, pass, defense and stamina) inside a
 * foreground-capable linear layout. updateScoreboard builds a ScoreBoardData through
 * ScoreboardManager and keeps it. refreshSlots then pushes progress, slot counts and level limits
 * into the child views, while bindScoreboardData pushes only progress. The mode flags (zoomable,
 * feedbackMode, nextMatchMode, fakeMode) are plain fields read at the moment of each tap or
 * refresh, and setLevelSettings must run before updateScoreboard. Taps on a gauge go through
 * onScoreboardClick, which zooms one gauge at a time and reports to the registered listeners.
 */
package com.galdezo.goldenmanager.view.generic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;

import com.cesards.android.foregroundviews.ForegroundLinearLayout;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.manager.ScoreboardManager;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.golden.ScoreboardUtils;
import com.galdezo.goldenmanager.view.trainings.ScoreboardTrainingView;

import java.util.ArrayList;

public class ScoreboardView extends ForegroundLinearLayout {
  /**
   * When true, every gauge tap also opens the trainings detail screen, which requires the host
   * context to be an Activity.
   */
  private boolean nextMatchMode = false;
  ScoreboardTrainingView attackTrainingView;
  ScoreboardTrainingView passTrainingView;
  ScoreboardTrainingView defenseTrainingView;
  ScoreboardTrainingView staminaTrainingView;
  /**
   * Only when this is true does a tap zoom a gauge or reach the selection and feedback listeners.
   */
  private boolean zoomable = false;
  private boolean feedbackMode = false;
  private OnSelectionChange selectionListener;
  private OnFeedbackClickListener feedbackListener;
  private GlobalHelper.LevelSettings levelSettings;
  /**
   * Holds the last result of loadScoreboardData and is read by refreshSlots and
   * bindScoreboardData, so it stays null until one of the update calls has run.
   */
  private ScoreBoardData scoreBoardData;
  /**
   * Selects the demo branch of refreshSlots and turns off the incomplete marking there.
   */
  private boolean fakeMode = false;

  /**
   * Order matters here. inflate adds the children, ButterKnife.inject then fills the four gauge
   * fields from them, and only after that can initTrainingViews use those fields.
   */
  public ScoreboardView(final Context context,final AttributeSet attrs) {
    super(context, attrs);
    inflate(getContext(), R.layout.scoreboard_view, this);
    ButterKnife.inject(this);
    initTrainingViews();

  }

  /**
   * When set, clicking the score board plays the selection sound and navigates back.
   */
  public void setFeedbackMode(boolean mode) {
    this.feedbackMode = mode;
  }

  /**
   * Making the children non-clickable lets taps fall through to this layout, whose own listener
   * then handles the whole board.
   */
  public void disableTrainingClicks() {
    attackTrainingView.setClickable(false);
    defenseTrainingView.setClickable(false);
    staminaTrainingView.setClickable(false);
    passTrainingView.setClickable(false);
    setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        // feedbackMode is read when the tap happens, so setFeedbackMode may be called before or
        // after this method.
        if (feedbackMode) {
          MusicManager.playSound(R.raw.selection_2);
          goBack();
        }
      }
    });
  }

  public void setNextMatchMode(boolean mode) {
    this.nextMatchMode = mode;
  }

  public void setOnFeedbackClickListener(OnFeedbackClickListener listener) {
    this.feedbackListener = listener;
  }

  /**
   * Call this before updateScoreboard, because refreshSlots reads fakeMode. The child views are
   * flagged with the same value that is passed.
   */
  public void setFakeMode(boolean fakeMode) {
    this.fakeMode = fakeMode;
    this.attackTrainingView.setFakeTraining(fakeMode);
    this.passTrainingView.setFakeTraining(fakeMode);
    this.defenseTrainingView.setFakeTraining(fakeMode);
    this.staminaTrainingView.setFakeTraining(fakeMode);
  }

  /**
   * Each gauge gets a fixed progress type, which onScoreboardClick later passes to the selection
   * listener through getCircularProgressType.
   */
  private void initTrainingViews() {
    attackTrainingView.setVisibility(VISIBLE);
    staminaTrainingView.setVisibility(VISIBLE);
    passTrainingView.setVisibility(VISIBLE);
    defenseTrainingView.setVisibility(VISIBLE);
    attackTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.ATTACK);
    staminaTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.STAMINA);
    passTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.PASS);
    defenseTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.DEFENSE);
  }

  public void useSmallFont() {
    float textSize = getResources().getDimension(R.dimen.text_small);
    setFont(textSize);
  }

  public void useLargeFont() {
    float textSize = getResources().getDimension(R.dimen.text_size_x_large);
    setFont(textSize);
  }

  /**
   * Applies one size, already converted to pixels by getDimension, to the slot text of all four
   * gauges.
   */
  private void setFont(float textSize) {
    attackTrainingView.setSlotsTextSize(textSize);
    defenseTrainingView.setSlotsTextSize(textSize);
    passTrainingView.setSlotsTextSize(textSize);
    staminaTrainingView.setSlotsTextSize(textSize);
  }

  /**
   * Rebuilds the data and then refreshes every gauge. The returned object is the same one stored
   * in scoreBoardData.
   */
  public ScoreBoardData updateScoreboard(final String tactic, final ArrayList<TeamPlayerBundle> teamPlayers, final ArrayList<Long> slotIds, final ArrayList<Long> benchIds) {
    ScoreBoardData data = loadScoreboardData(tactic, teamPlayers, slotIds, benchIds);
    refreshSlots();
    return data;
  }

  private ScoreBoardData loadScoreboardData(final String tactic, final ArrayList<TeamPlayerBundle> teamPlayers, final ArrayList<Long> slotIds, final ArrayList<Long> benchIds) {
    scoreBoardData = ScoreboardManager.buildScoreboard(tactic, teamPlayers, slotIds, benchIds);
    return scoreBoardData;
  }

  /**
   * Unlike updateScoreboard, this only sets progress. It ignores fakeMode, sets no level settings,
   * slot counts or maximum values, marks nothing incomplete and returns nothing.
   */
  public void bindScoreboardData(final String tactic, final ArrayList<TeamPlayerBundle> teamPlayers, final ArrayList<Long> slotIds, final ArrayList<Long> benchIds) {
    loadScoreboardData(tactic, teamPlayers, slotIds, benchIds);
    int attack = scoreBoardData.getAttackPositionIssue().getPlayerSumPoints();
    ScoreboardUtils.updateProgress(getContext(), attackTrainingView, attack, TrainingsManager.attackTrainingLevel);

    // For stamina, the training level goes in as the value and the player sum points as the last
    // argument, the reverse of the other three gauges; refreshSlots passes them the same way.
    int stamina = scoreBoardData.getStaminaPositionIssue().getTrainingLevel();
    ScoreboardUtils.updateProgress(getContext(), staminaTrainingView, stamina, scoreBoardData.getStaminaPositionIssue()
                                                         .getPlayerSumPoints());

    int pass = scoreBoardData.getPassingPositionIssue().getPlayerSumPoints();
    ScoreboardUtils.updateProgress(getContext(), passTrainingView, pass, TrainingsManager.passTrainingLevel);

    int defense = scoreBoardData.getDefensePositionIssue().getPlayerSumPoints();
    ScoreboardUtils.updateProgress(getContext(), defenseTrainingView, defense, TrainingsManager.defenseTrainingLevel);
  }

  /**
   * Needs setLevelSettings first, since levelSettings.maxValue is read directly, and a
   * scoreBoardData already stored by loadScoreboardData.
   */
  private void refreshSlots() {

    attackTrainingView.setLevelSettings(levelSettings);
    attackTrainingView.setMaxValue(levelSettings.maxValue);
    passTrainingView.setLevelSettings(levelSettings);
    passTrainingView.setMaxValue(levelSettings.maxValue);
    defenseTrainingView.setLevelSettings(levelSettings);
    defenseTrainingView.setMaxValue(levelSettings.maxValue);
    // Stamina takes no level settings, and its gauge is always scaled to 100.
    staminaTrainingView.setMaxValue(100);

    // Real slot counts and training levels are ignored here. Attack and defense get level 0, and
    // stamina is shown full at 100 of 100.
    if (fakeMode) {
      // Fixed demo values instead of the real training levels
      int attackValue = scoreBoardData.getAttackPositionIssue().getPlayerSumPoints();
      ScoreboardUtils.updateProgress(getContext(), attackTrainingView, attackValue, 0);

      // Uses the data's own level type, not levelSettings. Example: maxValue 10 gives ceil(10 /
      // 4f) = ceil(2.5) = 3 as the pass level; the float division keeps the fraction, so the
      // ceiling rounds up.
      int maxLevelValue = scoreBoardData.getLevelType().maxValue;
      ScoreboardUtils.updateProgress(getContext(), staminaTrainingView, 100, 100);

      int passValue = scoreBoardData.getPassingPositionIssue().getPlayerSumPoints();
      ScoreboardUtils.updateProgress(getContext(), passTrainingView, passValue, (int) Math.ceil(maxLevelValue / 4f));

      int defenseValue = scoreBoardData.getDefensePositionIssue().getPlayerSumPoints();
      ScoreboardUtils.updateProgress(getContext(), defenseTrainingView, defenseValue, 0);

      // Fixed slot counts of 5, 6 and 6, with the same first arguments 0, 1 and 2 as the real
      // branch.
      ScoreboardUtils.updateSlots(getContext(), attackTrainingView, 0, 5);
      ScoreboardUtils.updateSlots(getContext(), passTrainingView, 1, 6);
      ScoreboardUtils.updateSlots(getContext(), defenseTrainingView, 2, 6);
    } else {
      // Levels come from the static training levels held by TrainingsManager.
      int attack = scoreBoardData.getAttackPositionIssue().getPlayerSumPoints();
      ScoreboardUtils.updateProgress(getContext(), attackTrainingView, attack, TrainingsManager.attackTrainingLevel);

      int stamina = scoreBoardData.getStaminaPositionIssue().getTrainingLevel();
      ScoreboardUtils.updateProgress(getContext(), staminaTrainingView, stamina, scoreBoardData.getStaminaPositionIssue()
                                                           .getPlayerSumPoints());

      int pass = scoreBoardData.getPassingPositionIssue().getPlayerSumPoints();
      ScoreboardUtils.updateProgress(getContext(), passTrainingView, pass, TrainingsManager.passTrainingLevel);

      int defense = scoreBoardData.getDefensePositionIssue().getPlayerSumPoints();
      ScoreboardUtils.updateProgress(getContext(), defenseTrainingView, defense, TrainingsManager.defenseTrainingLevel);

      // ScoreboardUtils derives the slot count from each position issue; stamina gets no slots in
      // either branch.
      int attackSlots = ScoreboardUtils.getSlotCount(scoreBoardData.getAttackPositionIssue());
      int passSlots = ScoreboardUtils.getSlotCount(scoreBoardData.getPassingPositionIssue());
      int defenseSlots = ScoreboardUtils.getSlotCount(scoreBoardData.getDefensePositionIssue());
      ScoreboardUtils.updateSlots(getContext(), attackTrainingView, 0, attackSlots);
      ScoreboardUtils.updateSlots(getContext(), passTrainingView, 1, passSlots);
      ScoreboardUtils.updateSlots(getContext(), defenseTrainingView, 2, defenseSlots);
    }

    // Stamina is not part of this check, yet it is marked along with the others. Example: attack
    // and pass are complete, defense is not and fakeMode is false, so all four gauges call
    // showIncomplete.
    boolean selectVisibility = attackTrainingView.isComplete() && passTrainingView
        .isComplete() && defenseTrainingView.isComplete();
    if (!selectVisibility && !fakeMode) {
      attackTrainingView.showIncomplete();
      defenseTrainingView.showIncomplete();
      passTrainingView.showIncomplete();
      staminaTrainingView.showIncomplete();
    }
  }

  /**
   * With zoomable on, tapping an unzoomed gauge moves the zoom to it and reports a selection,
   * while tapping the zoomed gauge reports feedback. The feedbackMode and nextMatchMode steps
   * after that run whether or not zoomable is on, and both can run on the same tap.
   */
  public void onScoreboardClick(ScoreboardTrainingView view) {
    if (isZoomable()) {
      if (!view.isZoomed()) {
        // Only the first zoomed gauge found is shrunk back and has its flag cleared, in the order
        // attack, defense, pass, stamina. shrinkView itself leaves the flag alone.
        if (attackTrainingView.isZoomed()) {
          shrinkView(attackTrainingView);
          attackTrainingView.setZoomed(false);
        } else if (defenseTrainingView.isZoomed()) {
          shrinkView(defenseTrainingView);
          defenseTrainingView.setZoomed(false);
        } else if (passTrainingView.isZoomed()) {
          shrinkView(passTrainingView);
          passTrainingView.setZoomed(false);
        } else if (staminaTrainingView.isZoomed()) {
          shrinkView(staminaTrainingView);
          staminaTrainingView.setZoomed(false);
        }
        MusicManager.playSound(R.raw.selection_2);
        zoomView(view);
        // The listener is optional. It receives the gauge's training type and its progress type.
        if (selectionListener != null) {
          selectionListener.onSelectionChanged(view.getTrainingTypeEnum(), view
              .getCircularProgressType());
        }
      } else {
        if (feedbackListener != null) {
          feedbackListener.onFeedbackClick(view.getTrainingTypeEnum());
        }
      }
    }
    if (feedbackMode) {
      MusicManager.playSound(R.raw.selection_2);
      goBack();
    }
    if (nextMatchMode) {
      Navigator.openDetail((Activity) getContext(), GlobalHelper.DetailType.TRAININGS);
    }
  }

  private void goBack() {
    Navigator.navigateBack((Activity) getContext());
  }

  /**
   * Scales up to 1.3 and sets the flag. The guard keeps an already zoomed gauge from being scaled
   * twice.
   */
  private void zoomView(final ScoreboardTrainingView view) {
    if (!view.isZoomed()) {
      AnimationUtils.scale(view, 1.0f, 1.3f);
      view.setZoomed(true);
    }
  }

  /**
   * Must be set before updateScoreboard. The same object is shared by the attack, pass and defense
   * gauges.
   */
  public void setLevelSettings(final GlobalHelper.LevelSettings levelSettings) {
    this.levelSettings = levelSettings;
  }

  public void resetTrainingViews() {
    attackTrainingView.reset();
    defenseTrainingView.reset();
    passTrainingView.reset();
  }

  public ScoreboardTrainingView getStaminaTrainingView() {
    return staminaTrainingView;
  }

  public ScoreboardTrainingView getAttackTrainingView() {
    return attackTrainingView;
  }

  public ScoreboardTrainingView getPassTrainingView() {
    return passTrainingView;
  }

  public ScoreboardTrainingView getDefenseTrainingView() {
    return defenseTrainingView;
  }

  public boolean isZoomable() {
    return zoomable;
  }

  public void setZoomable(final boolean zoomable) {
    this.zoomable = zoomable;
  }

  public void setOnSelectionChange(OnSelectionChange listener) {
    this.selectionListener = listener;
  }

  /**
   * Scales from 1.3 back to 1.0 only while the gauge is zoomed. The caller clears the flag
   * afterwards, because this check reads it.
   */
  private void shrinkView(final ScoreboardTrainingView view) {
    if (view.isZoomed()) {
      AnimationUtils.scale(view, 1.3f, 1.0f);
    }
  }

  /**
   * Called when the zoom moves to a different gauge.
   */
  public interface OnSelectionChange {

    void onSelectionChanged(GlobalHelper.TrainingTypeEnum trainingTypeEnum,
                            GlobalHelper.CircularProgressType circularProgressType);
  }

  /**
   * Called when the gauge that is already zoomed is tapped again.
   */
  public interface OnFeedbackClickListener {

    void onFeedbackClick(GlobalHelper.TrainingTypeEnum trainingTypeEnum);
  }
}

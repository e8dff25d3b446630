/*
 * Explains one kind of training by showing the current squad's total for one stat in three
 * training views. onCreate binds the views, then reads the training type from the intent extra
 * "arg.training.type". showTrainingFeedback builds a scoreboard from the session's team level,
 * player bundles, lineup and starters, and sets the scale of the three views: a fixed 100 for
 * stamina, the level's maxValue otherwise. It also picks the texts for the chosen type.
 * showFeedback writes the titles and fills the top, left and right views with the same total, each
 * paired with a reference value: a quarter of the maximum, zero and the maximum. closeScreen plays
 * a sound, finishes the activity and slides the screen down.
 */
package com.galdezo.goldenmanager.activity.feedback;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.manager.ScoreboardManager;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.golden.ScoreboardUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.trainings.ScoreboardTrainingView;

import java.util.ArrayList;

public class TrainingFeedbackActivity extends RootActivity {

  CustomFontTextView txtTitle;
  CustomFontTextView txtTrainingDescription;
  CustomFontTextView txtTrainingMiddleLeft;
  CustomFontTextView txtTrainingMiddleRight;
  ScoreboardTrainingView topTrainingView;
  ScoreboardTrainingView leftTrainingView;
  ScoreboardTrainingView rightTrainingView;
  CustomFontTextView txtUnderTrainingMiddle;
  CustomFontTextView txtUnderLeftMiddle;
  CustomFontTextView txtUnderRightMiddle;
  CustomFontTextView txtTrainingEmpty;
  CustomFontTextView txtTrainingFull;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_training_feedback);
    ButterKnife.a(this);
    loadTrainingFromIntent();
  }

  public void closeScreen() {
    MusicManager.playSound(R.raw.cancelar_y_cerrar);
    finish();
    overridePendingTransition(0, R.anim.slide_down);
  }

  /**
   * Only the absence of any extras is checked here. If the bundle lacks "arg.training.type", the
   * type arrives as null, takes the non-stamina branch in showTrainingFeedback and then makes its
   * switch throw NullPointerException.
   */
  private void loadTrainingFromIntent() {
    Bundle bundle = getIntent().getExtras();
    if (bundle == null) {
      throw new IllegalStateException(getString(R.string.activity_arguments_error));
    }

    showTrainingFeedback(
        (GlobalHelper.TrainingTypeEnum) bundle.getSerializable("arg.training.type"));
  }

  private void showTrainingFeedback(GlobalHelper.TrainingTypeEnum trainingTypeEnum) {
    BaseApplication baseApplication = BaseApplication.getInstance();
    GoldenSession session = baseApplication.getSession();
    String level = session.getMyTeam().getLevel();
    ArrayList<TeamPlayerBundle> teamPlayerBundles = baseApplication.getTeamPlayerBundles();
    Squad squad = session.getSquad();
    ArrayList<Long> lineup = squad.getLineup();
    ArrayList<Long> starterTeamPlayerIds = squad.getStarterTeamPlayerIds();
    GlobalHelper.LevelSettings levelSettings = session.getLevelSettings();
    // One dimension resource sizes the value text of all three training views.
    float textSize = getResources().getDimension(R.dimen.text_size_x_large);
    topTrainingView.setScoreViewTextValueSize(textSize);
    leftTrainingView.setScoreViewTextValueSize(textSize);
    rightTrainingView.setScoreViewTextValueSize(textSize);
    // Built from the same session data the scoreboard feedback screen uses; each case below reads
    // only the issue for its own stat.
    ScoreBoardData scoreboard =
        ScoreboardManager.buildScoreboard(level, teamPlayerBundles, lineup, starterTeamPlayerIds);
    // Stamina uses a fixed scale of 100 on every view with recovery texts. Other types take the
    // level's settings and maxValue with training texts. The maximum each case passes to
    // showFeedback matches the scale set here.
    if (trainingTypeEnum == GlobalHelper.TrainingTypeEnum.STAMINA) {
      topTrainingView.setMaxValue(100);
      leftTrainingView.setMaxValue(100);
      rightTrainingView.setMaxValue(100);
      txtTrainingMiddleRight.setText(getString(R.string.feedback_training_next_match_training));
      txtTrainingEmpty.setText(getString(R.string.feedback_training_empty_recovery));
      txtTrainingFull.setText(getString(R.string.feedback_training_full_recovered));
    } else {
      topTrainingView.setLevelSettings(levelSettings);
      topTrainingView.setMaxValue(levelSettings.maxValue);
      leftTrainingView.setLevelSettings(levelSettings);
      leftTrainingView.setMaxValue(levelSettings.maxValue);
      rightTrainingView.setLevelSettings(levelSettings);
      rightTrainingView.setMaxValue(levelSettings.maxValue);
      txtTrainingMiddleRight.setText(getString(R.string.feedback_training_next_match_level));
      txtTrainingEmpty.setText(getString(R.string.feedback_training_empty_train));
      txtTrainingFull.setText(getString(R.string.feedback_training_full_trained));
    }

    // Each case reads its stat's player sum from the scoreboard and hands it, with four texts and
    // a progress type, to showFeedback.
    switch (trainingTypeEnum) {
      case ATTACK:
        int attackSumPoints = scoreboard.getAttackPositionIssue().getPlayerSumPoints();
        String attTitle = getString(R.string.feedback_training_attack_title);
        String attDescription = getString(R.string.feedback_training_attack_description);
        String attText1 = getString(R.string.feedback_training_attack_text_1);
        String txtAttack = getString(R.string.common_attack_mayus);
        showFeedback(txtAttack, attackSumPoints, GlobalHelper.CircularProgressType.ATTACK, levelSettings.maxValue,
            attTitle, attDescription, attText1);
        break;
      case DEFENSE:
        int defenseSumPoints = scoreboard.getDefensePositionIssue().getPlayerSumPoints();
        String defTitle = getString(R.string.feedback_training_defense_title);
        String defDescription = getString(R.string.feedback_training_defense_description);
        String defText1 = getString(R.string.feedback_training_defense_text_1);
        String txtDefense = getString(R.string.common_defense_mayus);
        showFeedback(txtDefense, defenseSumPoints, GlobalHelper.CircularProgressType.DEFENSE, levelSettings.maxValue,
            defTitle, defDescription, defText1);
        break;
      case PASSING:
        int passingSumPoints = scoreboard.getPassingPositionIssue().getPlayerSumPoints();
        String passTitle = getString(R.string.feedback_training_pass_title);
        String passDescription = getString(R.string.feedback_training_pass_description);
        String passText1 = getString(R.string.feedback_training_pass_text_1);
        String txtPass = getString(R.string.common_pass_mayus);
        showFeedback(txtPass, passingSumPoints, GlobalHelper.CircularProgressType.PASS, levelSettings.maxValue,
            passTitle, passDescription, passText1);
        break;
      case STAMINA:
        String staminatTitle = getString(R.string.feedback_training_stamina_title);
        String staminaDescription = getString(R.string.feedback_training_stamina_description);
        String staminaText1 = getString(R.string.feedback_training_stamina_text_1);
        int staminaSumPoints = scoreboard.getStaminaPositionIssue().getPlayerSumPoints();
        String txtPhysic = getString(R.string.common_physical_mayus);
        // Stamina passes 100 instead of levelSettings.maxValue, matching the fixed scale set
        // above.
        showFeedback(txtPhysic, staminaSumPoints, GlobalHelper.CircularProgressType.STAMINA,
            100, staminatTitle, staminaDescription, staminaText1);
        break;
    }
  }

  /**
   * stockPlayers is the squad's sum for one stat and maxStockSquad is the scale maximum.
   * titleTraining labels all three views, while title, description and textMiddleLeft fill the
   * header and the middle-left text.
   */
  private void showFeedback(String titleTraining, int stockPlayers, GlobalHelper.CircularProgressType circularType,
      int maxStockSquad, String title, String description, String textMiddleLeft) {
    txtTitle.setText(title);
    txtTrainingDescription.setText(description);

    txtTrainingMiddleLeft.setText(textMiddleLeft);
    txtUnderTrainingMiddle.setText(titleTraining);
    txtUnderLeftMiddle.setText(titleTraining);
    txtUnderRightMiddle.setText(titleTraining);
    // top view compares against a quarter of the maximum, left against empty, right against full
    int middleValue = (int) Math.ceil((float) maxStockSquad / 4);
    ScoreboardUtils.fillTrainingView(this, topTrainingView, stockPlayers, middleValue);
    ScoreboardUtils.fillTrainingView(this, leftTrainingView, stockPlayers, 0);
    ScoreboardUtils.fillTrainingView(this, rightTrainingView, stockPlayers, maxStockSquad);

    // The progress type is applied after the values are filled, the same on all three views.
    topTrainingView.setCircularProgressType(circularType);
    leftTrainingView.setCircularProgressType(circularType);
    rightTrainingView.setCircularProgressType(circularType);
  }
}

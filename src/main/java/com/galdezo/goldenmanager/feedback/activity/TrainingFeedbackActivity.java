/*
 * Shows feedback for one training type, with three gauge views that all animate toward the same
 * next-match points for that skill. onCreate binds the layout and reads the type from the
 * launching intent's extras. initScoreboardsAndText then computes training levels from the
 * session's team level, starters, lineup and starter ids. It sets every gauge's maximum, using 100
 * for stamina and the level's training slots otherwise, along with the texts shared by that mode.
 * Finally it passes the type's strings and points to initSkill, which fills the labels and starts
 * the gauge animations.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.scoreboard.ScoreboardManager;
import com.galdezo.goldenmanager.trainings.fragment.ScoreboardTrainingView;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.golden.ScoreboardUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;

public class TrainingFeedbackActivity extends RootActivity {

    @Bind(R.id.txt_feedback_training_title)
    CustomFontTextView txtTitle;

    @Bind(R.id.txt_training_text_1)
    CustomFontTextView txtTrainingDescription;

    @Bind(R.id.txt_training_middle_1)
    CustomFontTextView txtTrainingMiddleLeft;

    @Bind(R.id.txt_training_middle_2)
    CustomFontTextView txtTrainingMiddleRight;

    /**
     * topTrainingView is bound to the id middle_training_view, and initSkill animates it with a
     * quarter of the maximum.
     */
    @Bind(R.id.middle_training_view)
    ScoreboardTrainingView topTrainingView;

    @Bind(R.id.left_training_view)
    ScoreboardTrainingView leftTrainingView;

    @Bind(R.id.right_training_view)
    ScoreboardTrainingView rightTrainingView;

    @Bind(R.id.txt_under_training_middle)
    CustomFontTextView mTxtUnderTrainingMiddle;

    @Bind(R.id.txt_under_left_middle)
    CustomFontTextView mTxtUnderLeftMiddle;

    @Bind(R.id.txt_under_right_middle)
    CustomFontTextView mTxtUnderRightMiddle;

    @Bind(R.id.txt_training_empty)
    CustomFontTextView txtTrainingEmpty;

    @Bind(R.id.txt_training_full)
    CustomFontTextView txtTrainingFull;

    /**
     * Plays the close sound and finishes. The transition override keeps the screen below still
     * while this one slides down.
     */
    @OnClick(R.id.feedback_close)
    public void onCloseClick() {
        MusicManager.playFX(R.raw.cancelar_y_cerrar);
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_feedback);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Without extras the screen cannot tell which training to describe, so it fails at once
        // with the localized arguments error.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // The caller must store a TrainingTypeEnum under the key arg.training.type. The switch
            // in initScoreboardsAndText cannot take a null value.
            GlobalHelper.TrainingTypeEnum trainingTypeEnum = (GlobalHelper.TrainingTypeEnum) args.getSerializable("arg.training.type");
            initScoreboardsAndText(trainingTypeEnum);
        } else {
            throw new IllegalStateException(getString(R.string.activity_arguments_error));
        }
    }

    /**
     * Reads the same session inputs as the scoreboard feedback screen and computes the training
     * levels once. It then configures the screen in two passes: the if sets the gauge limits and
     * the shared texts by stamina versus skill, and the switch chooses the strings and points for
     * the specific type.
     */
    private void initScoreboardsAndText(GlobalHelper.TrainingTypeEnum trainingTypeEnum) {
        BaseApplication baseApplication = BaseApplication.getInstance();
        GoldenSession golden = baseApplication.getGoldenSession();
        String level = golden.getMyTeam().getLevel();
        ArrayList<TeamPlayerBundle> starters = baseApplication.getStarterTeamPlayerBundleArrayList();
        Squad squad = golden.getSquad();
        ArrayList<Long> lineup = squad.getLineup();
        ArrayList<Long> suplentes = squad.getStarterTeamPlayerIds();
        GlobalHelper.LevelSettings levelSettings = golden.getLevelSettings();
        // getDimension returns the size already converted to pixels. All three gauges get the same
        // value.
        float textSize = getResources().getDimension(R.dimen.text_x_large);

        topTrainingView.setScoreViewTextValueSize(textSize);
        leftTrainingView.setScoreViewTextValueSize(textSize);
        rightTrainingView.setScoreViewTextValueSize(textSize);

        // This one ScoreBoardData serves every case; each case reads only its own PositionIssue's
        // player point sum.
        ScoreBoardData data = ScoreboardManager.calculateTrainingsLevels(level, starters, lineup, suplentes);
        // Stamina gauges get a fixed maximum of 100 and no level settings. Passing, defense and
        // attack take their maximum from levelSettings.trainingSlots instead.
        if (trainingTypeEnum == GlobalHelper.TrainingTypeEnum.STAMINA) {
            topTrainingView.setMaxValue(100);
            leftTrainingView.setMaxValue(100);
            rightTrainingView.setMaxValue(100);
            // Only the right-middle, empty and full texts depend on this branch; initSkill sets
            // the other labels.
            txtTrainingMiddleRight.setText(getString(R.string.feedback_training_next_match_training));
            txtTrainingEmpty.setText(getString(R.string.feedback_training_empty_recovery));
            txtTrainingFull.setText(getString(R.string.feedback_training_full_recovered));
        } else {
            topTrainingView.setLevelSettings(levelSettings);
            topTrainingView.setMaxValue(levelSettings.trainingSlots);

            leftTrainingView.setLevelSettings(levelSettings);
            leftTrainingView.setMaxValue(levelSettings.trainingSlots);

            rightTrainingView.setLevelSettings(levelSettings);
            rightTrainingView.setMaxValue(levelSettings.trainingSlots);

            txtTrainingMiddleRight.setText(getString(R.string.feedback_training_next_match_level));
            txtTrainingEmpty.setText(getString(R.string.feedback_training_empty_train));
            txtTrainingFull.setText(getString(R.string.feedback_training_full_trained));
        }
        // Each case loads its title, description, first text and an upper-case skill caption. It
        // passes initSkill the same maximum the if above set: trainingSlots for the three skills,
        // and 100 in the stamina case.
        switch (trainingTypeEnum) {
            case PASSING: {
                String passTitle = getString(R.string.feedback_training_pass_title);
                String passDescription = getString(R.string.feedback_training_pass_description);
                String passFirst = getString(R.string.feedback_training_pass_text_1);
                String titlePass = getString(R.string.common_pass_mayus);
                int passPointsNextMatch = data.getPassingPositionIssue().getPlayerSumPoints();
                initSkill(titlePass, passPointsNextMatch, GlobalHelper.CircularProgressType.PASS, levelSettings.trainingSlots, passTitle, passDescription, passFirst);
                break;
            }

            case DEFENSE: {
                String defenseTitle = getString(R.string.feedback_training_defense_title);
                String defenseDescription = getString(R.string.feedback_training_defense_description);
                String defenseFirst = getString(R.string.feedback_training_defense_text_1);
                String titleDefense = getString(R.string.common_defense_mayus);
                int defNextMatch = data.getDefensePositionIssue().getPlayerSumPoints();
                initSkill(titleDefense, defNextMatch, GlobalHelper.CircularProgressType.DEFENSE, levelSettings.trainingSlots, defenseTitle, defenseDescription, defenseFirst);
                break;
            }

            case ATTACK: {
                String attackTitle = getString(R.string.feedback_training_attack_title);
                String attackDescription = getString(R.string.feedback_training_attack_description);
                String attackFirst = getString(R.string.feedback_training_attack_text_1);
                String titleAttack = getString(R.string.common_attack_mayus);
                int attackNextMatch = data.getAttackPositionIssue().getPlayerSumPoints();
                initSkill(titleAttack, attackNextMatch, GlobalHelper.CircularProgressType.ATTACK, levelSettings.trainingSlots, attackTitle, attackDescription, attackFirst);
                break;
            }

            case STAMINA: {
                String staminaTitle = getString(R.string.feedback_training_stamina_title);
                String staminaDescription = getString(R.string.feedback_training_stamina_description);
                String staminaFirst = getString(R.string.feedback_training_stamina_text_1);
                int staminaNextMatch = data.getStaminaPositionIssue().getPlayerSumPoints();
                String titleStamina = getString(R.string.common_physical_mayus);
                initSkill(titleStamina, staminaNextMatch, GlobalHelper.CircularProgressType.STAMINA, 100, staminaTitle, staminaDescription, staminaFirst);
                break;
            }
        }
    }

    /**
     * txtUnderMiddle is the caption shown under all three gauges, and level is the next-match
     * point sum. maxValue only shapes the animation arguments, because the caller has already set
     * the gauges' limits.
     */
    private void initSkill(String txtUnderMiddle, int level, GlobalHelper.CircularProgressType type, int maxValue, String title, String description, String first) {
        txtTitle.setText(title);
        txtTrainingDescription.setText(description);
        txtTrainingMiddleLeft.setText(first);
        mTxtUnderTrainingMiddle.setText(txtUnderMiddle);
        mTxtUnderLeftMiddle.setText(txtUnderMiddle);
        mTxtUnderRightMiddle.setText(txtUnderMiddle);
        // Each gauge gets a different fourth argument: ceil(maxValue/4) for the top one, 0 for the
        // left and maxValue for the right. With 100 the top gets 25. With 10 slots, 10/4f gives
        // 2.5, which rounds up to 3, whereas integer division would have cut it to 2.
        ScoreboardUtils.animateToLevel(this, topTrainingView, level, (int) Math.ceil(maxValue / 4f));
        ScoreboardUtils.animateToLevel(this, leftTrainingView, level, 0);
        ScoreboardUtils.animateToLevel(this, rightTrainingView, level, maxValue);
        // All three gauges share the progress type of the selected skill.
        topTrainingView.setCircularProgressType(type);
        leftTrainingView.setCircularProgressType(type);
        rightTrainingView.setCircularProgressType(type);
    }
}

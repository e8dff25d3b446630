/*
 * Compound view showing four circular gauges for attack, pass, defense and stamina, inflated from
 * the partial_scoreboards layout. Every constructor runs init, which inflates, binds the gauge
 * fields and gives each gauge its type, slot padding and slot text size. initializeViews then sets
 * each gauge's level and range from the level settings. updateProgress writes each gauge's point
 * total at once and animates its progress toward the new training level; resetProgress sets all
 * four back to zero without animating.
 */
package com.galdezo.goldenmanager.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.util.ProgressAnimation;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

public class ActionbarScoreboardView extends FrameLayout {

    @Bind(R.id.score_attack)
    LargeCircularProgress attackView;
    @Bind(R.id.score_pass)
    LargeCircularProgress passView;
    @Bind(R.id.score_defense)
    LargeCircularProgress defenseView;
    @Bind(R.id.score_stamina)
    LargeCircularProgress staminaView;


    public ActionbarScoreboardView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ActionbarScoreboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }


    public ActionbarScoreboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {
        // With attachToRoot set to true, inflate returns this FrameLayout itself, so the bind
        // below searches for the gauges among this view's own children.
        View root = LayoutInflater.from(context).inflate(R.layout.partial_scoreboards, this, true);
        // Binding has to happen before the lines below, or every gauge field is still null and the
        // first setter call throws.
        ButterKnife.bind(this, root);

        attackView.setCircularProgressType(GlobalHelper.CircularProgressType.ATTACK);
        attackView.setSlotsPadding(getResources().getDimension(R.dimen.spacing_small));
        attackView.setSlotsTextSize();
        passView.setCircularProgressType(GlobalHelper.CircularProgressType.PASS);
        passView.setSlotsPadding(getResources().getDimension(R.dimen.spacing_small));
        passView.setSlotsTextSize();
        defenseView.setCircularProgressType(GlobalHelper.CircularProgressType.DEFENSE);
        defenseView.setSlotsPadding(getResources().getDimension(R.dimen.spacing_small));
        defenseView.setSlotsTextSize();
        staminaView.setCircularProgressType(GlobalHelper.CircularProgressType.STAMINA);
        staminaView.setSlotsPadding(getResources().getDimension(R.dimen.spacing_small));
        staminaView.setSlotsTextSize();
    }


    /**
     * The first three gauges use settings.trainingSlots as their maximum; stamina is fixed at 100
     * and hides its slots. settings must not be null.
     */
    public void initializeViews(GlobalHelper.LevelSettings settings) {
        attackView.setLevel(settings);
        attackView.setMaxValue(settings.trainingSlots);

        passView.setLevel(settings);
        passView.setMaxValue(settings.trainingSlots);

        defenseView.setLevel(settings);
        defenseView.setMaxValue(settings.trainingSlots);

        staminaView.setLevel(settings);
        staminaView.setMaxValue(100);
        staminaView.goneSlots();
    }


    public void resetProgress() {
        attackView.setProgressValue(0);
        defenseView.setProgressValue(0);
        passView.setProgressValue(0);
        staminaView.setProgressValue(0);
    }


    /**
     * The point totals are shown immediately. Each animation runs from the gauge's current
     * progress to its new training level over 1000 ms with deceleration. For example, a gauge at 2
     * with a new level of 5 moves from 2 to 5 in one second.
     */
    public void updateProgress(ScoreBoardData data) {
        int sumPoints = data.getAttackPositionIssue().getPlayerSumPoints();
        attackView.setTextValue(String.valueOf(sumPoints));

        sumPoints = data.getDefensePositionIssue().getPlayerSumPoints();
        defenseView.setTextValue(String.valueOf(sumPoints));

        sumPoints = data.getPassingPositionIssue().getPlayerSumPoints();
        passView.setTextValue(String.valueOf(sumPoints));

        sumPoints = data.getStaminaPositionIssue().getPlayerSumPoints();
        staminaView.setTextValue(String.valueOf(sumPoints));

        final int attackProgress = data.getAttackPositionIssue().getTrainingLevel();
        // The start value is read now, not when the animation begins. If this method runs twice
        // within the one-second delay, the second animation still starts from the progress that
        // was current at this call.
        ProgressAnimation attackAnim = new ProgressAnimation(attackView.getProgressView(), attackView.getProgressView().getProgress(), attackProgress);
        attackAnim.setInterpolator(new DecelerateInterpolator());
        attackAnim.setDuration(1000);

        final int defenseProgress = data.getDefensePositionIssue().getTrainingLevel();
        ProgressAnimation defenseAnim = new ProgressAnimation(defenseView.getProgressView(), defenseView.getProgressView().getProgress(), defenseProgress);
        defenseAnim.setInterpolator(new DecelerateInterpolator());
        defenseAnim.setDuration(1000);

        final int passProgress = data.getPassingPositionIssue().getTrainingLevel();
        ProgressAnimation passAnim = new ProgressAnimation(passView.getProgressView(), passView.getProgressView().getProgress(), passProgress);
        passAnim.setInterpolator(new DecelerateInterpolator());
        passAnim.setDuration(1000);

        final int staminaProgress = data.getStaminaPositionIssue().getTrainingLevel();
        ProgressAnimation staminaAnim = new ProgressAnimation(staminaView.getProgressView(), staminaView.getProgressView().getProgress(), staminaProgress);
        staminaAnim.setInterpolator(new DecelerateInterpolator());
        staminaAnim.setDuration(1000);

        // Each animation is posted to begin 1000 ms later, so a gauge reaches its value about two
        // seconds after the call. setProgressValue then stores the final level on the gauge.
        attackView.postDelayed(() -> {
            attackView.startAnimation(attackAnim);
            attackView.setProgressValue(attackProgress);
        }, 1000);
        passView.postDelayed(() -> {
            passView.startAnimation(passAnim);
            passView.setProgressValue(passProgress);
        }, 1000);
        defenseView.postDelayed(() -> {
            defenseView.startAnimation(defenseAnim);
            defenseView.setProgressValue(defenseProgress);
        }, 1000);
        staminaView.postDelayed(() -> {
            staminaView.startAnimation(staminaAnim);
            staminaView.setProgressValue(staminaProgress);
        }, 1000);
    }

    /**
     * These getters return the gauges bound in init; after unbind they return null.
     */
    public LargeCircularProgress getAttackView() {
        return attackView;
    }

    public LargeCircularProgress getPassView() {
        return passView;
    }

    public LargeCircularProgress getDefenseView() {
        return defenseView;
    }

    public LargeCircularProgress getStaminaView() {
        return staminaView;
    }
}

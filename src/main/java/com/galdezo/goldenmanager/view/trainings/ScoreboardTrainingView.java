/*
 * Shows a training score as a LargeCircularProgress, with a label naming the training type and an
 * optional star image. Most setters forward straight to the progress view. The training type comes
 * from setCircularProgressType or setTextTypePosition, and updateTypeText picks full or short
 * label text from the abbreviated and fakeTraining flags. setGapImage changes which text later
 * updates choose.
 */
package com.galdezo.goldenmanager.view.trainings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

public class ScoreboardTrainingView extends RelativeLayout {

    LinearLayout scoreContainer;
    LargeCircularProgress scoreview;
    ImageView imgStar;
    CustomFontTextView txtTypePosition;
    private GlobalHelper.CircularProgressType circularProgressType;
    private GlobalHelper.TrainingTypeEnum trainingTypeEnum;
    /**
     * Only stored and read back within this class.
     */
    private boolean zoomed = false;

    /**
     * Starts true, and while it is true updateTypeText shows the full label; the first setGapImage
     * sets it to false for good, after which updates show the short label unless fakeTraining is
     * set.
     */
    private boolean abbreviated = true;
    /**
     * Makes updateTypeText choose the full label; setting it does not refresh the label, so it
     * takes effect on the next type change.
     */
    private boolean fakeTraining = false;

    public void setFakeTraining(boolean fakeTraining) {
        this.fakeTraining = fakeTraining;
    }

    /**
     * The size is in pixels, not scaled units.
     */
    public void setTextSize(float size) {
        txtTypePosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setSlotsTextSize(float size) {
        scoreview.setSlotsTextSize(size);
    }

    /**
     * Types with no mapping here leave the earlier training type in place; STAMINA and
     * STAMINA_TRAININGS both map to STAMINA, which then gets the physical label.
     */
    public void setCircularProgressType(GlobalHelper.CircularProgressType circularProgressType) {
        this.circularProgressType = circularProgressType;
        scoreview.setCircularProgressType(circularProgressType);
        if (this.circularProgressType == GlobalHelper.CircularProgressType.ATTACK) {
            trainingTypeEnum = GlobalHelper.TrainingTypeEnum.ATTACK;
        } else if (circularProgressType == GlobalHelper.CircularProgressType.DEFENSE) {
            trainingTypeEnum = GlobalHelper.TrainingTypeEnum.DEFENSE;
        } else if (circularProgressType == GlobalHelper.CircularProgressType.STAMINA || circularProgressType == GlobalHelper.CircularProgressType.STAMINA_TRAININGS) {
            trainingTypeEnum = GlobalHelper.TrainingTypeEnum.STAMINA;
        } else if (circularProgressType == GlobalHelper.CircularProgressType.PASS) {
            trainingTypeEnum = GlobalHelper.TrainingTypeEnum.PASSING;
        }
        updateTypeText();
    }

    public void setScoreContainerVisibility(int visibility){
        scoreContainer.setVisibility(visibility);
    }

    public GlobalHelper.CircularProgressType getCircularProgressType() {
        return circularProgressType;
    }

    public void setTicksNumber(int ticksNumber) {
        scoreview.setTicksNumber(ticksNumber);
    }

    public void resetProgress() {
        scoreview.resetProgress();
    }

    public void setScoreViewTextValueSize(float size) {
        scoreview.setTextValueSize(size);
    }

    public void setTextValue(String text) {
        // Skips setText when the shown text already matches; text must not be null, since equals
        // is called on it.
        if (!text.equals(scoreview.getTxtValue().getText().toString())) {
            scoreview.getTxtValue().setText(text);
        }
    }

    public void setProgressValue(int progressValue) {
        scoreview.setProgressValue(progressValue);
    }

    public void setLevelSettings(GlobalHelper.LevelSettings levelSettings) {
        scoreview.setLevel(levelSettings);
    }

    public void setMaxValue(int maxValue) {
        scoreview.setMaxValue(maxValue);
    }

    public boolean isZoomed() {
        return zoomed;
    }

    public void setZoomed(boolean zoomed) {
        this.zoomed = zoomed;
    }

    public GlobalHelper.TrainingTypeEnum getTrainingTypeEnum() {
        return trainingTypeEnum;
    }

    /**
     * A later setGapImage makes the star visible again but leaves the label hidden.
     */
    public void hideTypeAndStar() {
        txtTypePosition.setVisibility(GONE);
        imgStar.setVisibility(GONE);
    }

    /**
     * Sets the type directly, without touching the progress view's type.
     */
    public void setTextTypePosition(GlobalHelper.TrainingTypeEnum trainingTypeEnum) {
        this.trainingTypeEnum = trainingTypeEnum;
        updateTypeText();
    }

    /**
     * Trace: at first abbreviated is true, so the full text is shown; after setGapImage clears it,
     * the short text is shown, or the full one when fakeTraining is true.
     */
    private void updateTypeText() {
        if (!abbreviated && !fakeTraining) {
            setAbbreviatedTypeText();
        } else {
            setFullTypeText();
        }
    }

    public LargeCircularProgress getScoreview() {
        return scoreview;
    }

    /**
     * The first call writes the short label at once, even when fakeTraining is set; later calls
     * only show the star and swap its drawable.
     */
    public void setGapImage(Drawable drawable) {
        imgStar.setVisibility(VISIBLE);
        if (abbreviated) {
            setAbbreviatedTypeText();
            abbreviated = false;
        }
        imgStar.setImageDrawable(drawable);
    }

    public void hideStar(){
        imgStar.setVisibility(GONE);
    }

    public boolean isAbbreviated() {
        return abbreviated;
    }

    /**
     * A null type leaves the label unchanged; any type other than attack, defense or passing, such
     * as STAMINA, gets the physical abbreviation.
     */
    public void setAbbreviatedTypeText() {
        if (trainingTypeEnum != null) {
            boolean attack = trainingTypeEnum == GlobalHelper.TrainingTypeEnum.ATTACK;
            boolean defense = trainingTypeEnum == GlobalHelper.TrainingTypeEnum.DEFENSE;
            boolean pass = trainingTypeEnum == GlobalHelper.TrainingTypeEnum.PASSING;
            if (attack) {
                txtTypePosition.setText(getContext().getString(R.string.common_attack_abbr));
            } else if (defense) {
                txtTypePosition.setText(getContext().getString(R.string.common_defense_abbr));
            } else if (pass) {
                txtTypePosition.setText(getContext().getString(R.string.common_pass_abbr));
            } else {
                txtTypePosition.setText(getContext().getString(R.string.common_physical_abbr));
            }
        }
    }

    /**
     * Injection must follow inflate, and the slots padding is set only once scoreview has been
     * bound.
     */
    public ScoreboardTrainingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.scoreboard_training_view, this);
        ButterKnife.inject(this);
        scoreview.setSlotsPadding(getResources().getDimension(R.dimen.padding_medium));
    }

    /**
     * Uses the same mapping as setAbbreviatedTypeText, with the full strings.
     */
    private void setFullTypeText() {
        if (trainingTypeEnum != null) {
            boolean attack = trainingTypeEnum == GlobalHelper.TrainingTypeEnum.ATTACK;
            boolean defense = trainingTypeEnum == GlobalHelper.TrainingTypeEnum.DEFENSE;
            boolean pass = trainingTypeEnum == GlobalHelper.TrainingTypeEnum.PASSING;
            if (attack) {
                txtTypePosition.setText(getContext().getString(R.string.common_attack));
            } else if (defense) {
                txtTypePosition.setText(getContext().getString(R.string.common_defense));
            } else if (pass) {
                txtTypePosition.setText(getContext().getString(R.string.common_pass));
            } else {
                txtTypePosition.setText(getContext().getString(R.string.common_physical));
            }
        }
    }

}

package com.galdezo.goldenmanager.trainings.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

/**
 * A circular progress with a star image and a zone label underneath. The label shows either an
 * abbreviation or the full word, depending on fakeTraining.
 */
public class ScoreboardTrainingView extends RelativeLayout {

    @Bind(R.id.scoreview_container)
    LinearLayout scoreContainer;
    @Bind(R.id.scoreview)
    LargeCircularProgress scoreview;
    @Bind(R.id.img_star)
    ImageView imgStar;
    @Bind(R.id.txt_type_position)
    CustomFontTextView txtTypePosition;
    private GlobalHelper.CircularProgressType circularProgressType;
    /**
     * This is only stored and returned. Nothing in this view changes when it is set.
     */
    private boolean zoomed = false;
    /**
     * Stays true until the first setGapImage call, which resets the label once.
     */
    private boolean onInitialScoreboard = true;
    private GlobalHelper.TrainingTypeEnum trainingTypeEnum;
    /**
     * Chooses full-word labels over abbreviations. It is read only when the label is rewritten, so
     * set it before setCircularProgressType or setTextTypePosition.
     */
    private boolean fakeTraining = false;

    public ScoreboardTrainingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before binding, or the @Bind ids would not be
        // found.
        inflate(getContext(), R.layout.scoreboard_training_view, this);
        ButterKnife.bind(this);
        this.scoreview.setSlotsPadding(getResources().getDimension(R.dimen.spacing_large));
    }

    public void setFakeTraining(boolean fakeTraining) {
        this.fakeTraining = fakeTraining;
    }

    /**
     * Text size method for the attack and other type of the zone
     *
     * @param textSize text size of the attack
     */
    public void setTextSize(float textSize) {
        // The size is taken in raw pixels, not scaled sp.
        txtTypePosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Set the size of the slots trainings
     *
     * @param textSize text size of the slots of the training
     */
    public void setSlotsTextSize(float textSize) {
        scoreview.setSlotsTextSize(textSize);
    }

    /**
     * Method to define the type of the scoreboard
     *
     * @param circularProgressType type of the progress must be a progressType enum to define the type
     *                             of the scoreboard
     */
    public void setCircularProgressType(GlobalHelper.CircularProgressType circularProgressType) {
        this.circularProgressType = circularProgressType;
        scoreview.setCircularProgressType(this.circularProgressType);

        // Maps the progress style to the zone used for the label. Both STAMINA and
        // STAMINA_TRAININGS map to STAMINA. Any other style leaves the previous zone unchanged.
        if (circularProgressType == GlobalHelper.CircularProgressType.ATTACK) {
            trainingTypeEnum = GlobalHelper.TrainingTypeEnum.ATTACK;
        } else if (circularProgressType == GlobalHelper.CircularProgressType.DEFENSE) {
            trainingTypeEnum = GlobalHelper.TrainingTypeEnum.DEFENSE;
        } else if (circularProgressType == GlobalHelper.CircularProgressType.STAMINA ||
                circularProgressType == GlobalHelper.CircularProgressType.STAMINA_TRAININGS) {
            trainingTypeEnum = GlobalHelper.TrainingTypeEnum.STAMINA;
        } else if (circularProgressType == GlobalHelper.CircularProgressType.PASS) {
            trainingTypeEnum = GlobalHelper.TrainingTypeEnum.PASSING;
        }

        // Rewrites the label for the zone just derived.
        setTypedText();
    }

    /**
     * Set the visibility for the pass, defense and attack progress circles
     *
     * @param visibility visibility
     */
    public void setScoreContainerVisibility(int visibility) {
        scoreContainer.setVisibility(visibility);
    }

    /**
     * Method to the circular progress type
     *
     * @return current circular progress type
     */
    public GlobalHelper.CircularProgressType getCircularProgressType() {
        return circularProgressType;
    }

    /**
     * Method to set the number of ticks for the scoreview
     *
     * @param numberOfTicks set the ticks number for the scoreview
     */
    public void setTicksNumber(int numberOfTicks) {
        scoreview.setTicksNumber(numberOfTicks);
    }

    /**
     * Method to show the ticks of the scoreview
     */
    public void showTicks() {
        scoreview.showTicks();
    }

    /**
     * Method to set the text size of the scoreview
     *
     * @param sizeInPx size in pixels
     */
    public void setScoreViewTextValueSize(float sizeInPx) {
        scoreview.setTextValueSize(sizeInPx);
    }

    /**
     * Set the text of the progress value for the scoreview
     *
     * @param value string value that you want to set on the progress value
     */
    public void setTextValue(String value) {
        // Skips setText when the text is unchanged. A null value throws here.
        if (!value.equals(scoreview.getTxtValue().getText().toString()))
            scoreview.getTxtValue().setText(value);
    }

    /**
     * Method to set the progress value of the scroerview angle
     *
     * @param progressValue value of the progress
     */
    public void setProgressValue(int progressValue) {
        scoreview.setProgressValue(progressValue);
    }

    public void setLevelSettings(GlobalHelper.LevelSettings levelSettings){
        scoreview.setLevel(levelSettings);
    }

    /**
     * Set the max possible value that the scoreview get
     *
     * @param maxValue scoreview max value
     */
    public void setMaxValue(int maxValue) {
        scoreview.setMaxValue(maxValue);
    }

    /**
     * Method to obtain the status of the scoreboard if is zoomed or not
     *
     * @return status of the zoom from the scoreboard
     */
    public boolean isZoomed() {
        return zoomed;
    }

    /**
     * Method to set the zoomed status of the scoreboard
     *
     * @param zoomed status
     */
    public void setZoomed(boolean zoomed) {
        this.zoomed = zoomed;
    }

    /**
     * Get the position of the current scoreboard; the training type enum is the one that defines
     * the type of the chart (attack, defense or pass)
     *
     * @return the enum with the type that we want to show in the chart.
     */
    public GlobalHelper.TrainingTypeEnum getTrainingTypeEnum() {
        return trainingTypeEnum;
    }

    /**
     * Hide both element of the view the start and thte textview under it
     */
    public void hideBottomHeaderElements() {
        txtTypePosition.setVisibility(GONE);
        imgStar.setVisibility(GONE);
    }

    /**
     * Set the text type of the zone that is setted on the training type enum
     *
     * @param trainingTypeEnum trainingtypeenum
     */
    public void setTextTypePosition(GlobalHelper.TrainingTypeEnum trainingTypeEnum) {
        // Overrides the zone derived by setCircularProgressType. The label follows whichever of
        // the two was called last.
        this.trainingTypeEnum = trainingTypeEnum;
        setTypedText();
    }

    private void setTypedText(){
        // The full word for fake trainings, the abbreviation otherwise.
        if(fakeTraining){
            setLargeText();
        }else{
            setAbbrText();
        }

    }

    public LargeCircularProgress getScoreview() {
        return scoreview;
    }

    /**
     * Show a new image on the lower part of the scoreboard; the first time it also sets the abbreviated text
     *
     * @param drawable drawable that will be shown as an image on the inferior part of the scoreboard
     */
    public void setGapImage(Drawable drawable) {
        imgStar.setVisibility(VISIBLE);
        // Only the first call resets the label, always to the abbreviation, even when fakeTraining
        // chose the full word. Later calls only swap the drawable.
        if (onInitialScoreboard) {
            setAbbrText();
            onInitialScoreboard = false;
        }
        imgStar.setImageDrawable(drawable);
    }

    /**
     * Simply hide the image on the zoomed scoreboard
     */
    public void hideGapImage() {
        imgStar.setVisibility(GONE);
    }

    /**
     * Obtain the initial scoreboard boolean that is used to determine if we must change or not the initial
     * text on the layout to the image
     *
     * @return is in the initial scoreboard
     */
    public boolean isOnInitialScoreboard() {
        return onInitialScoreboard;
    }

    /**
     * Set the abbreviated text of the zone type
     */
    public void setAbbrText() {
        // With no zone set yet, the label keeps its layout text.
        if (trainingTypeEnum != null) {
            // Anything other than attack, defense or passing falls through to the physical label.
            boolean onAttack = (trainingTypeEnum == GlobalHelper.TrainingTypeEnum.ATTACK);
            boolean onDefense = (trainingTypeEnum == GlobalHelper.TrainingTypeEnum.DEFENSE);
            boolean onPassing = (trainingTypeEnum == GlobalHelper.TrainingTypeEnum.PASSING);

            if (onAttack) {
                txtTypePosition.setText(getContext().getString(R.string.common_attack_abbr));
            } else if (onDefense) {
                txtTypePosition.setText(getContext().getString(R.string.common_defense_abbr));
            } else if (onPassing) {
                txtTypePosition.setText(getContext().getString(R.string.common_pass_abbr));
            } else {//by default on physical type
                txtTypePosition.setText(getContext().getString(R.string.common_physical_abbr));
            }
        }
    }

    private void setLargeText() {
        if (trainingTypeEnum != null) {
            boolean onAttack = (trainingTypeEnum == GlobalHelper.TrainingTypeEnum.ATTACK);
            boolean onDefense = (trainingTypeEnum == GlobalHelper.TrainingTypeEnum.DEFENSE);
            boolean onPassing = (trainingTypeEnum == GlobalHelper.TrainingTypeEnum.PASSING);

            if (onAttack) {
                // isInEditMode is true in the layout editor preview, which gets fixed text instead
                // of string resources.
                txtTypePosition.setText(isInEditMode() ? "ATT" : getContext().getString(R.string.common_attack_mayus));
            } else if (onDefense) {
                txtTypePosition.setText(isInEditMode() ? "DEF" : getContext().getString(R.string.common_defense_mayus));
            } else if (onPassing) {
                txtTypePosition.setText(isInEditMode() ? "PAS" : getContext().getString(R.string.common_pass_mayus));
            } else {//by default on physical type
                txtTypePosition.setText(isInEditMode() ? "STA" : getContext().getString(R.string.common_physical_mayus));
            }
        }
    }

}

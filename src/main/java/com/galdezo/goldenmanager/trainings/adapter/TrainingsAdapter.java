/*
 * Shows each TrainingType as a row with a draggable type icon, a localized name, a duration and
 * two circular scoreboards. getView reuses rows through a ViewHolder stored in the view's tag,
 * then fills every widget from the item at that position. The adapter-wide mode in
 * trainingTypeEnum and circularType starts as ATTACK and is changed through the two setters; it
 * decides the icon background and whether the points circle is shown. Every row's icon is handed
 * to the shared DragAndDropFrameLayout with its TrainingType as the tag, so a drop can recover the
 * training.
 */
package com.galdezo.goldenmanager.trainings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingType;
import com.galdezo.goldenmanager.trainings.fragment.ScoreboardTrainingView;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.DragAndDropFrameLayout;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;

/**
 * Adapter for trainings
 */
public class TrainingsAdapter extends ArrayAdapter<TrainingType> {

    /**
     * The same list is given to the superclass, and getCount and getItem read it directly, so it
     * is the only source of the rows.
     */
    private final ArrayList<TrainingType> trainingTypes;
    private final GlobalHelper.LevelSettings levelSettings;
    private DragAndDropFrameLayout dragAndDropParent;
    /**
     * This one mode applies to every row; STAMINA hides the points circle and changes how stamina
     * progress is drawn.
     */
    private GlobalHelper.TrainingTypeEnum trainingTypeEnum;
    private GlobalHelper.CircularProgressType circularType;

    public TrainingsAdapter(
            Context context,
            ArrayList<TrainingType> trainingTypes,
            GlobalHelper.LevelSettings levelSettings,
            DragAndDropFrameLayout dragAndDropParent) {
        // The layout id only satisfies the superclass; getView inflates the row itself.
        super(context, R.layout.training_row, trainingTypes);
        this.trainingTypes = trainingTypes;
        this.levelSettings = levelSettings;
        this.dragAndDropParent = dragAndDropParent;
        this.trainingTypeEnum = GlobalHelper.TrainingTypeEnum.ATTACK;
        this.circularType = GlobalHelper.CircularProgressType.ATTACK;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TrainingType training = getItem(position);
        ViewHolder vh;


        // A recycled row already carries its holder in the tag set at creation, which skips the
        // view lookups; a new row is inflated, bound and tagged once.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.training_row, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        String trainingId = training.getId();

        //Show the name of the training
        vh.txtTrainingName.setText(trainingId);
        // Replaces the raw id set just before with the string resource named
        // "trainings.name_type." plus the id, e.g. id "sprint" looks up
        // "trainings.name_type.sprint".
        vh.txtTrainingName.setText(Utils.getStringResourceByName(getContext(),"trainings.name_type."+trainingId));

        vh.txtImgTrainingType.setBackgroundResource(this.trainingTypeEnum.trainingBGResource);
        //Attach the training to be able to use it later on the DragAndDropLayout
        vh.txtImgTrainingType.setTag(training);
        // Runs on every getView, so a recycled icon is registered again, now carrying the tag of
        // its new training.
        dragAndDropParent.addDragView(vh.txtImgTrainingType);

        // e.g. id "sprint" gives the resource name "gmf_trainings_sprint" for the icon's text.
        String trainingIdString = "gmf_trainings_" + trainingId;
        vh.txtImgTrainingType.setText(Utils.getStringResourceByName(getContext(),trainingIdString));


        vh.txtTrainingCostTime.setText(training.getDurationString());


        // The stamina circle is configured the same way in every mode, with a fixed maximum of
        // 100; only its progress value depends on the mode.
        vh.largeCircularStamina.setCircularProgressType(GlobalHelper.CircularProgressType.STAMINA_TRAININGS);
        vh.largeCircularStamina.setTextTypePosition(GlobalHelper.TrainingTypeEnum.ATTACK);
        vh.largeCircularStamina.setTextValue(String.valueOf(training.getStamina()));
        vh.largeCircularStamina.setMaxValue(100);
        vh.largeCircularStamina.hideBottomHeaderElements();

        if(this.trainingTypeEnum.equals(GlobalHelper.TrainingTypeEnum.STAMINA)){
            //Hide the other progress
            vh.largeCircularPoints.setVisibility(View.GONE);
            // In STAMINA mode the progress is the stamina cut to an int, without any offset.
            vh.largeCircularStamina.setProgressValue((int) training.getStamina());


        }else{
            vh.largeCircularPoints.setVisibility(View.VISIBLE);
            vh.largeCircularPoints.setCircularProgressType(this.circularType);
            vh.largeCircularPoints.setTextTypePosition(this.trainingTypeEnum);
            vh.largeCircularPoints.setLevelSettings(levelSettings);
            // Progress is scaled against the level's trainingSlots; a training using 3 of 6 slots
            // fills half the circle.
            vh.largeCircularPoints.setMaxValue(levelSettings.trainingSlots);
            vh.largeCircularPoints.setTextValue(String.valueOf(training.getSlots()));
            vh.largeCircularPoints.hideBottomHeaderElements();
            vh.largeCircularPoints.setProgressValue(training.getSlots());

            // Outside STAMINA mode the stamina is shifted by 100 before drawing: a stamina of -20
            // draws progress 80 against the maximum of 100, while the text still shows the
            // unshifted value.
            vh.largeCircularStamina.setProgressValue((int) training.getStamina() + 100);

        }




        return convertView;
    }

    @Override
    public int getCount() {
        return trainingTypes.size();
    }

    /**
     * Reads the adapter's own list rather than the superclass storage.
     */
    @Override
    public TrainingType getItem(int position) {
        return trainingTypes.get(position);
    }



    /**
     * Fields are filled by ButterKnife.bind in the constructor through
     * TrainingsAdapter$ViewHolder$$ViewBinder, so each field's id must exist in training_row.
     */
    static class ViewHolder {
        @Bind(R.id.txt_img_training_type)
        CustomFontTextView txtImgTrainingType;
        @Bind(R.id.txt_training_name)
        CustomFontTextView txtTrainingName;//Name of the training
        @Bind(R.id.large_circular_points)
        ScoreboardTrainingView largeCircularPoints;
        @Bind(R.id.large_circular_stamina)
        ScoreboardTrainingView largeCircularStamina;
        @Bind(R.id.txt_training_cost_tiem)
        CustomFontTextView txtTrainingCostTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only stores the mode; rows pick it up the next time getView runs for them.
     */
    public void setTrainingTypeEnum(GlobalHelper.TrainingTypeEnum trainingTypeEnum) {
        this.trainingTypeEnum = trainingTypeEnum;
    }

    public void setCircularType(GlobalHelper.CircularProgressType circularType) {
        this.circularType = circularType;
    }



}

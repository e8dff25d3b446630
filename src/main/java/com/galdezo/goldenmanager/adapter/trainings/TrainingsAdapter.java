/*
 * Fills training_row views for a list of TrainingType entries. Every row gets a stamina gauge;
 * unless the selected type is STAMINA, it also gets a points gauge driven by the training's slots.
 * trainingType and progressType start as ATTACK, and the setters change how rows are drawn from
 * the next getView call on.
 */
package com.galdezo.goldenmanager.adapter.trainings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingType;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.trainings.ScoreboardTrainingView;

import java.util.ArrayList;

public class TrainingsAdapter extends ArrayAdapter {

    public TrainingsAdapter(Context context, ArrayList<TrainingType> objects, GlobalHelper.LevelSettings levelSettings) {
        super(context, R.layout.training_row, objects);
        // getCount, getTraining and getItem all read this field rather than the superclass's
        // storage.
        this.trainings = objects;
        this.levelSettings = levelSettings;
        this.trainingType = GlobalHelper.TrainingTypeEnum.ATTACK;
        this.progressType = GlobalHelper.CircularProgressType.ATTACK;
    }

    private ArrayList<TrainingType> trainings;
    private GlobalHelper.LevelSettings levelSettings;
    private GlobalHelper.TrainingTypeEnum trainingType;
    private GlobalHelper.CircularProgressType progressType;

    @Override
    public int getCount() {
        return trainings.size();
    }

    public TrainingType getTraining(int position) {
        return trainings.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getTraining(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrainingType training = getTraining(position);
        ViewHolder auxHolder;
        //Aprovechamos la vista si ya estÃ¡ inflada
        if (convertView != null) {
            // A recycled row already carries the ViewHolder that was set as its tag when it was
            // first inflated.
            auxHolder = (ViewHolder) convertView.getTag();
        } else {
            // The row is inflated with a null parent, so layout_* attributes on the row's root
            // element are not applied.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.training_row, null);
            auxHolder = new ViewHolder(convertView);
            convertView.setTag(auxHolder);
        }

        String type = training.getId();

        // Keeps the TrainingType on the name view, so code holding that view can recover the
        // training.
        auxHolder.txtTrainingName.setTag(training);
        auxHolder.txtTrainingName.setText(type);

        // Builds the string key from the id, so an id of x looks up trainings.name_type.x.
        auxHolder.txtTrainingName.setText(Utils.getLocalizedString(getContext(), "trainings.name_type." + type));
        auxHolder.txtImgTrainingType.setBackgroundResource(trainingType.backgroundResId);

        auxHolder.txtImgTrainingType.setText(Utils.getLocalizedString(getContext(), "gmf_trainings_" + type));
        auxHolder.txtTrainingCostTime.setText(training.getDurationString());
        // The stamina gauge is set up the same way for every type: STAMINA_TRAININGS style, ATTACK
        // text position and a maximum of 100.
        auxHolder.largeCircularStamina.setCircularProgressType(GlobalHelper.CircularProgressType.STAMINA_TRAININGS);
        auxHolder.largeCircularStamina.setTextTypePosition(GlobalHelper.TrainingTypeEnum.ATTACK);
        auxHolder.largeCircularStamina.setTextValue(String.valueOf(training.getStamina()));
        auxHolder.largeCircularStamina.setMaxValue(100);
        auxHolder.largeCircularStamina.refreshView();


        // For STAMINA, the points gauge is hidden and the stamina gauge's progress is the raw
        // stamina value.
        if (trainingType.equals(GlobalHelper.TrainingTypeEnum.STAMINA)) {
            auxHolder.largeCircularPoints.setVisibility(View.GONE);
            auxHolder.largeCircularStamina.setProgressValue((int) training.getStamina());

        } else {

            auxHolder.largeCircularPoints.setVisibility(View.VISIBLE);
            auxHolder.largeCircularPoints.setCircularProgressType(progressType);
            auxHolder.largeCircularPoints.setTextTypePosition(trainingType);
            auxHolder.largeCircularPoints.setLevelSettings(levelSettings);
            // The points gauge is scaled to the level's maxTrainingSlots, and both its text and
            // its progress show the training's slots.
            auxHolder.largeCircularPoints.setMaxValue(levelSettings.maxTrainingSlots);
            auxHolder.largeCircularPoints.setTextValue(String.valueOf(training.getSlots()));
            auxHolder.largeCircularPoints.refreshView();
            auxHolder.largeCircularPoints.setProgressValue(training.getSlots());

            // Other types pass stamina plus 100, so a stamina of 20 gives 120 here but 20 in the
            // STAMINA branch.
            auxHolder.largeCircularStamina.setProgressValue((int)training.getStamina()+100);


        }

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife's generated injector, which needs them to be
     * non-private.
     */
    static class ViewHolder {

        CustomFontTextView txtImgTrainingType;
        CustomFontTextView txtTrainingName;
        ScoreboardTrainingView largeCircularPoints;
        ScoreboardTrainingView largeCircularStamina;
        CustomFontTextView txtTrainingCostTime;

        ViewHolder(View view) {

            ButterKnife.inject(this, view);
        }
    }

    /**
     * Does not redraw anything itself; visible rows keep the old look until notifyDataSetChanged
     * or a rebind calls getView.
     */
    public void setTrainingType(GlobalHelper.TrainingTypeEnum trainingType) {
        this.trainingType = trainingType;
    }

    public void setProgressType(GlobalHelper.CircularProgressType progressType) {
        this.progressType = progressType;
    }
}

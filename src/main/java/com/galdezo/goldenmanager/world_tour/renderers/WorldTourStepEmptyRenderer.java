/*
 * Draws an empty-type tour row as one image and fades it in only on a step's first render; the
 * fade flag lives on the TourStep, so later renders of that step skip the animation.
 */
package com.galdezo.goldenmanager.world_tour.renderers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;
import com.galdezo.goldenmanager.world_tour.renderers.base.WorldTourStepRenderer;

public class WorldTourStepEmptyRenderer extends WorldTourStepRenderer {

    @Bind(R.id.img_step_empty) ImageView imgStepEmpty;

    public WorldTourStepEmptyRenderer(Context context) {
        super(context);
    }

    @Override
    protected View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.row_world_tour_step_empty, viewGroup, false);
        // Binding here fills imgStepEmpty, which render needs; without it render would hit a null
        // field.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void render() {
        int animDelay = context.getResources().getInteger(R.integer.animation_time_x_long);

        TourStep content = getContent();
        // Example: the first render of a step sees isAnimated false, starts the fade with the
        // resource duration and sets the flag; any later render of that step just sets alpha to 1.
        if(content.isAnimated()){
            imgStepEmpty.setAlpha(1f);
        } else {
            AnimationUtils.fadeIn(imgStepEmpty, animDelay);
            content.setAnimated(true);
        }
    }
}

/*
 * Step view variant whose content is the left-hand step layout: renderView inflates that layout
 * into this view itself. Each of the four constructors only passes its arguments on to
 * WorldTourStepView, matching the standard View constructors so the view can be built from code or
 * XML.
 */
package com.galdezo.goldenmanager.world_tour.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galdezo.goldenmanager.R;

public class WorldTourStepLeftView extends WorldTourStepView {

    public WorldTourStepLeftView(Context context) {
        super(context);
    }

    public WorldTourStepLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorldTourStepLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WorldTourStepLeftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View renderView() {
        return inflate(getContext(), R.layout.view_world_tour_step_left, this);
    }

}

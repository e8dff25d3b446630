package com.galdezo.goldenmanager.world_tour.renderers.base;

import android.content.Context;
import android.view.View;

import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;
import com.pedrogomez.renderers.Renderer;

/**
 * Base of the world tour step rows. Subclasses inflate and bind their layout and fill it in render.
 */
public abstract class WorldTourStepRenderer extends Renderer<TourStep> {

    protected final Context context;

    public WorldTourStepRenderer(Context context) {
        this.context = context;
    }

    @Override
    protected void setUpView(View rootView) {
    }

    @Override
    protected void hookListeners(View rootView) {
    }
}

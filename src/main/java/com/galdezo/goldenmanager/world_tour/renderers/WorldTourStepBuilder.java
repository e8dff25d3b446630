/*
 * Chooses how each TourStep row is drawn. The constructor registers one prototype renderer per row
 * kind, and getPrototypeClass maps a step's render type to the class whose prototype the Renderers
 * library then uses. The left and right step renderers share the team click listener passed in.
 */
package com.galdezo.goldenmanager.world_tour.renderers;

import android.content.Context;

import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;
import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;

import java.util.LinkedList;
import java.util.List;

public class WorldTourStepBuilder extends RendererBuilder<TourStep> {
    private final WorldTourTeamRenderer.TeamClickListener teamClickListener;

    /**
     * The listener field must be set before getPrototypes runs, since the left and right
     * prototypes are built with it; swapping these lines would hand them null.
     */
    public WorldTourStepBuilder(WorldTourTeamRenderer.TeamClickListener teamClickListener, Context context) {
        this.teamClickListener = teamClickListener;
        List<Renderer<TourStep>> prototypes = getPrototypes(context);
        setPrototypes(prototypes);
    }

    @Override
    protected Class getPrototypeClass(TourStep tourStep) {
        Class prototypeClass = null;
        // Switching on a null render type throws NullPointerException, and a type with no case
        // here leaves the result null.
        switch (tourStep.getRenderType()) {
            case HEADER:
                prototypeClass = WorldTourStepHeaderRenderer.class;
                break;
            case EMPTY:
                prototypeClass = WorldTourStepEmptyRenderer.class;
                break;
            case STEP_LEFT:
                prototypeClass = WorldTourStepLeftRenderer.class;
                break;
            case STEP_RIGHT:
                prototypeClass = WorldTourStepRightRenderer.class;
                break;
        }
        return prototypeClass;
    }

    /**
     * Each class returned by getPrototypeClass needs a matching prototype in this list, so adding
     * a row kind means adding both a case above and a renderer here.
     */
    private List<Renderer<TourStep>> getPrototypes(Context context) {
        List<Renderer<TourStep>> prototypes = new LinkedList<>();
        WorldTourStepHeaderRenderer worldTourStepHeaderRenderer = new WorldTourStepHeaderRenderer(context);
        prototypes.add(worldTourStepHeaderRenderer);

        WorldTourStepEmptyRenderer worldTourStepEmptyRenderer = new WorldTourStepEmptyRenderer(context);
        prototypes.add(worldTourStepEmptyRenderer);

        WorldTourStepLeftRenderer worldTourStepLeftRenderer = new WorldTourStepLeftRenderer(teamClickListener, context);
        prototypes.add(worldTourStepLeftRenderer);

        WorldTourStepRightRenderer worldTourStepRightRenderer = new WorldTourStepRightRenderer(teamClickListener, context);
        prototypes.add(worldTourStepRightRenderer);

        return prototypes;
    }

}

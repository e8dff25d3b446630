/*
 * Draws a STEP_RIGHT tour row: it inflates the right-hand step layout, binds its
 * WorldTourStepRightView, and on each render hands the current TourStep and that view to
 * drawTeamData from WorldTourTeamRenderer.
 */
package com.galdezo.goldenmanager.world_tour.renderers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.world_tour.view.WorldTourStepRightView;

public class WorldTourStepRightRenderer extends WorldTourTeamRenderer {

    @Bind(R.id.lyt_world_tour_step_right) WorldTourStepRightView worldTourStepRightView;

    public WorldTourStepRightRenderer(WorldTourTeamRenderer.TeamClickListener teamClickListener, Context context) {
        super(teamClickListener, context);
    }

    @Override
    protected View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.row_world_tour_step_right, viewGroup, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void render() {
        // All team drawing is done by the parent's drawTeamData; this class only supplies the
        // right-hand view, mirroring the left renderer.
        drawTeamData(getContent(), worldTourStepRightView);
    }

}

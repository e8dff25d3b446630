/*
 * Fills a step view with one tour step's team. It sets the name, picks the badge source by the
 * kind of tour, loads the profile image and routes the two click areas to the listener. It then
 * either shows the views directly or resets and animates them.
 */
package com.galdezo.goldenmanager.world_tour.renderers;

import android.content.Context;

import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;
import com.galdezo.goldenmanager.world_tour.renderers.base.WorldTourStepRenderer;
import com.galdezo.goldenmanager.world_tour.view.WorldTourStepView;

public abstract class WorldTourTeamRenderer extends WorldTourStepRenderer {

    /**
     * Both click lambdas call this directly, so it must be non-null by the time a click arrives.
     */
    private TeamClickListener teamClickListener;

    public WorldTourTeamRenderer(TeamClickListener teamClickListener, Context ctx) {
        super(ctx);
        this.teamClickListener = teamClickListener;

    }

    protected void drawTeamData(TourStep item, WorldTourStepView worldTourStepView) {

        Team team = item.getTeam();
        boolean isCurrent = item.isCurrent();
        boolean isUnlocked = item.isUnlocked();

        worldTourStepView.setTeamName(team.getName());

        // Local tours take the badge from the team's world-tour id, while other tours use the
        // rival badge URL stored on the step.
        if (item.getTour().isLocal()) {
            worldTourStepView.setTeamBadge(team.getWorldTourTeamId());
        } else {
            worldTourStepView.setTeamBadge(item.getRivalBadgeUrl());
        }

        worldTourStepView.loadImageProfile(isCurrent);

        // getContent() is evaluated when the click happens, not when this method binds the view.
        worldTourStepView.getTeamBackground().setOnClickListener(v -> teamClickListener.onUnlockedTourStepClick(getContent()));
        worldTourStepView.getViewLockBackground().setOnClickListener(v -> teamClickListener.onLockedTourStepClick());

        // Stops animations left from an earlier bind so they don't run on over the state set
        // below.
        worldTourStepView.cancelAnimations();

        // Steps already flagged as animated jump to their final state; the others are cleared
        // first and then animated from the whole step.
        if (item.isAnimated()) {
            worldTourStepView.showViews(isCurrent, isUnlocked);
        } else {
            worldTourStepView.resetViews();
            worldTourStepView.showViewsAnimated(item);
        }
    }

    public interface TeamClickListener {
        void onUnlockedTourStepClick(TourStep tourStep);

        void onLockedTourStepClick();
    }
}

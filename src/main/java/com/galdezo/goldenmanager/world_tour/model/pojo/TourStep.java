/*
 * One row of the world tour list: renderType picks the renderer, while the tour, team and progress
 * flags feed it; only the @Setter fields can change after building.
 */
package com.galdezo.goldenmanager.world_tour.model.pojo;

import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.world_tour.model.RenderType;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@Getter
public class TourStep {
    private String tourId;
    private String tourStepId;
    @Setter private String step;
    private Tour tour;
    private RenderType renderType;
    private Team team;
    private boolean unlocked;
    @Setter private boolean current;
    private boolean completed;
    private int position;
    private String rivalId;
    @Setter private boolean tourFinished;
    /**
     * Lombok drops the is prefix for this boolean, so the accessors are isAnimated() and
     * setAnimated(), which is how the empty renderer calls them.
     */
    @Setter private boolean isAnimated;
    private String rivalBadgeUrl;

}

/*
 * Gson wrapper that turns the world_tour_steps array of a response into a list of steps.
 */
package com.galdezo.goldenmanager.data.world_tour.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TourStepsEntity {

    @SerializedName("world_tour_steps")
    private List<TourStepEntity> tourStepEntities;

    public List<TourStepEntity> getTourStepEntities() {
        return tourStepEntities;
    }

}

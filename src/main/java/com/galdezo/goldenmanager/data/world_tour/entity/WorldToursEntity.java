/*
 * Gson wrapper that turns the world_tours array of a response into a list of tours.
 */
package com.galdezo.goldenmanager.data.world_tour.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorldToursEntity {

    @SerializedName("world_tours")
    private List<WorldTourEntity> worldTours;

    public List<WorldTourEntity> getWorldTours() {
        return worldTours;
    }

}

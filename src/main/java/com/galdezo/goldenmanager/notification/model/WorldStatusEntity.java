/*
 * Gson wrapper for the JSON world_status array; the getter returns the stored list itself, or null
 * when the key is absent.
 */
package com.galdezo.goldenmanager.notification.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorldStatusEntity {

    @SerializedName("world_status")
    private ArrayList<WorldStatus> worldStatuses;

    public ArrayList<WorldStatus> getWorldStatuses() {
        return worldStatuses;
    }

}

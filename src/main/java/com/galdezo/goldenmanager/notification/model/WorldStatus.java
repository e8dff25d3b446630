/*
 * Gson model for one entry that pairs a world name with its status string, both read-only through
 * getters.
 */
package com.galdezo.goldenmanager.notification.model;

import com.google.gson.annotations.SerializedName;

public class WorldStatus {

    @SerializedName("world")
    private String world;
    @SerializedName("status")
    private String status;

    public String getWorld() {
        return world;
    }

    public String getStatus() {
        return status;
    }

}

/*
 * Gson-mapped model of one world tour step: its rival, its owning tour, its position and whether
 * it is unlocked or completed.
 */
package com.galdezo.goldenmanager.data.world_tour.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TourStepEntity {

    @SerializedName("id")
    private String id;

    @SerializedName("rival_id")
    private String rivalId;

    /**
     * The JSON key world_tour_id is stored as tourId.
     */
    @SerializedName("world_tour_id")
    private String tourId;

    @SerializedName("position")
    private int position;

    @SerializedName("unlocked")
    private boolean unlocked;

    @SerializedName("completed")
    private boolean completed;

    @SerializedName("rival_badge_url")
    private String rivalBadgeUrl;

    /**
     * This value is read in each constructor call, so changing it only affects instances built
     * afterwards.
     */
    public static int DEFAULT_POSITION = 1;

    /**
     * Gson uses this no-argument constructor, so these values stay in place for any key the
     * response leaves out.
     */
    public TourStepEntity() {
        this.position = DEFAULT_POSITION;
        this.unlocked = false;
        this.completed = false;
        // A default badge address that stays in place when the response has no rival_badge_url
        // key.
        this.rivalBadgeUrl = "http://plainicon.com/download-icons/47479/plainicon.com-47479-47be-512px.png";
    }

    public String getId() {
        return id;
    }

    public String getRivalId() {
        return rivalId;
    }

    public String getTourId() {
        return tourId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getRivalBadgeUrl() {
        return rivalBadgeUrl;
    }
}

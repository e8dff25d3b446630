/*
 * Gson-mapped model of one world tour. It holds display names, country, prizes, a metal, an unlock
 * flag, an end time, image addresses and the ids of its steps.
 */
package com.galdezo.goldenmanager.data.world_tour.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class WorldTourEntity {

    @SerializedName("id")
    private long id;

    @SerializedName("code")
    private String code;

    /**
     * The tour name comes from the title_steps key, not from a key called name.
     */
    @SerializedName("title_steps")
    private String name;

    /**
     * The country name comes from title_selector.
     */
    @SerializedName("title_selector")
    private String countryName;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("position")
    private int position;

    @SerializedName("prize_money")
    private long prizeMoney;

    @SerializedName("prize_ingots")
    private long prizeIngots;

    @SerializedName("metal")
    private String metal;

    @SerializedName("unlocked")
    private boolean unlocked;

    /**
     * The end time is kept as the raw response string, and nothing here parses it.
     */
    @SerializedName("end_time")
    private String endTime;

    /**
     * The selector background comes from tour_selector_bg_url.
     */
    @SerializedName("tour_selector_bg_url")
    private String navigationBackground;

    /**
     * The tour background comes from tour_steps_bg_url.
     */
    @SerializedName("tour_steps_bg_url")
    private String tourBackground;

    @SerializedName("trophy_img_url")
    private String trophyImgUrl;

    /**
     * These step ids are Strings, the same form that worldTourStepEntities takes as its query
     * list.
     */
    @SerializedName("world_tour_step_ids")
    private List<String> worldTourStepIds;

    /**
     * These values equal Java's field defaults. Since Gson calls this constructor, missing keys
     * leave numbers at 0, unlocked false, and strings and the id list null.
     */
    public WorldTourEntity() {
        this.id = 0;
        this.prizeMoney = 0;
        this.prizeIngots = 0;
        this.unlocked = false;
    }

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getPosition() {
        return position;
    }

    public long getPrizeMoney() {
        return prizeMoney;
    }

    public long getPrizeIngots() {
        return prizeIngots;
    }

    public String getMetal() {
        return metal;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public List<String> getWorldTourStepIds() {
        return worldTourStepIds;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNavigationBackground() {
        return navigationBackground;
    }

    public String getTourBackground() {
        return tourBackground;
    }

    public String getTrophyImgUrl() {
        return trophyImgUrl;
    }
}

/*
 * Gson-mapped holder for the list of Feature objects found under the JSON key "achievements", read
 * through one getter and printed by toString.
 */
package com.galdezo.goldenmanager.model.response.user;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.user.Feature;

import java.util.ArrayList;

/**
 * Entity for any {@link Feature}.
 */
public class AchievementsResponse {

    /**
     * Nothing else assigns this field, so it stays null when the JSON has no "achievements" key.
     */
    @SerializedName("achievements")
    private ArrayList<Feature> achievements;

    public AchievementsResponse() {

    }

    @Override
    public String toString() {
        return "AchievementsResponse(" +
                "achievements=" + getAchievements() +
                ')';
    }

    public ArrayList<Feature> getAchievements() {
        return achievements;
    }

}

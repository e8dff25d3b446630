/*
 * Keeps three process-wide lookup tables, for A/B tests, feature flips and achievements, each
 * keyed by feature id. A setter replaces a whole table from a list. The query methods return true
 * only for a feature that is present and whose active flag is set, so an unknown id reads as
 * inactive. cleanLists resets all three tables to empty, for example between sessions.
 */
package com.galdezo.goldenmanager.feature;

import com.galdezo.goldenmanager.model.pojos.user.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Manager to check the active features
 */

public class FeatureManager {

    /**
     * Public, static and reassignable. Setters swap in new maps instead of editing the old ones,
     * so a reference held elsewhere keeps the old contents.
     */
    public static HashMap<String, Feature> abTests = new HashMap<>();
    public static HashMap<String, Feature> featureFlips = new HashMap<>();
    public static HashMap<String, Feature> achievements = new HashMap<>();

    public static void cleanLists() {
        abTests = new HashMap<>();
        featureFlips = new HashMap<>();
        achievements = new HashMap<>();
    }

    public static void setAbTests(ArrayList<Feature> abTests) {
        FeatureManager.abTests = parseListToMap(abTests);
    }

    public static void setFeatureFlips(ArrayList<Feature> featureFlips) {
        FeatureManager.featureFlips = parseListToMap(featureFlips);
    }

    public static void setAchievements(List<Feature> finishedAchievements) {
        FeatureManager.achievements = parseListToMap(finishedAchievements);
    }

    public static boolean isABTestActive(String featureID) {
        return isFeature(abTests, featureID);
    }

    public static boolean isAchievementActive(String featureID) {
        return isFeature(achievements, featureID);
    }

    public static boolean isFeatureFlipActive(String featureID) {
        return isFeature(featureFlips, featureID);
    }

    /**
     * A missing id returns false instead of throwing, so callers need not check for presence
     * first.
     */
    private static boolean isFeature(HashMap<String, Feature> list, String featureID) {
        Feature feature = list.get(featureID);
        return feature != null && feature.isActive();
    }

    /**
     * A later feature with the same id overwrites an earlier one. A null list throws a
     * NullPointerException at size().
     */
    private static HashMap<String, Feature> parseListToMap(List<Feature> abTests) {
        HashMap<String, Feature> abtestsMap = new HashMap<>(abTests.size());
        for (Feature feature : abTests) {
            abtestsMap.put(feature.getId(), feature);
        }
        return abtestsMap;
    }

}

/*
 * Tallies one official competition's awards grouped by metal, keeping a total count, a count per
 * metal and the best level seen per metal. The awards map is not created here; setAwards must
 * supply it before addAward is first called, as WinningAwards does.
 */
package com.galdezo.goldenmanager.domain.honors;

import com.galdezo.goldenmanager.domain.club.model.AwardModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfficialCompetitionAwards {
    private HashMap<String, List<AwardModel>> awards;
    private String highestLevelLocalCup = "";
    private HashMap<String, Integer> awardsCountByMetal = new HashMap<>();
    private int awardsCount = 0;
    private HashMap<String, String> highestLevelByMetal = new HashMap<>();

    public OfficialCompetitionAwards() {
        // Counts and starting levels are set only for these three metals. "3C" is the stored level
        // that the first non-local-cup award of each metal is compared against.
        awardsCountByMetal.put("golden", 0);
        awardsCountByMetal.put("silver", 0);
        awardsCountByMetal.put("bronze", 0);
        highestLevelByMetal.put("golden", "3C");
        highestLevelByMetal.put("silver", "3C");
        highestLevelByMetal.put("bronze", "3C");
    }

    public void addAward(AwardModel award) {
        String metal = award.getMetal();

        // The first award of a metal creates that metal's list.
        if (!awards.containsKey(metal)) {
            awards.put(metal, new ArrayList<>());
        }

        awards.get(metal).add(award);
        awardsCount++;
        awardsCountByMetal.put(metal, awardsCountByMetal.get(metal) + 1);
        setHighestLevel(award, metal);
    }

    public String getHighestLevelAwardByMetal(String metal) {
        // Once any local cup award has been added, its level is returned for every metal, whatever
        // metal is asked for.
        return !highestLevelLocalCup.isEmpty() ? highestLevelLocalCup : highestLevelByMetal.get(metal);
    }

    public void setAwards(HashMap<String, List<AwardModel>> awards) {
        this.awards = awards;
    }

    public HashMap<String, Integer> getAwardsCountByMetal() {
        return awardsCountByMetal;
    }

    public int getAwardsCount() {
        return awardsCount;
    }

    private void setHighestLevel(AwardModel award, String metal) {
        // Local cup awards keep one best level across all metals. Golden always replaces what is
        // stored, silver replaces only bronze or nothing, and any other level becomes bronze only
        // when neither golden nor silver is stored.
        if (award.getType().equalsIgnoreCase("local_cup")) {
            if (award.getLevel().equals("golden")) {
                highestLevelLocalCup = "golden";
            } else if (award.getLevel().equals("silver") && !highestLevelLocalCup.equals("golden")) {
                highestLevelLocalCup = "silver";
            } else if (!highestLevelLocalCup.equals("golden") && !highestLevelLocalCup.equals("silver")){
                highestLevelLocalCup = "bronze";
            }
        } else {
            // Other competitions compare the second character of the level strings, and the lower
            // character counts as better. For example, with "3C" stored, a level "1A" replaces it
            // because 'A' is below 'C', while an equal character keeps the stored level.
            char currentLevel = highestLevelByMetal.get(metal).charAt(1);
            char newLevel = award.getLevel().charAt(1);
            if (newLevel < currentLevel) {
                highestLevelByMetal.put(metal, award.getLevel());
            }
        }
    }

    @Override
    public String toString() {
        return "OfficialCompetitionAwards{" +
                "awards=" + awards +
                ", awardsCountByMetal=" + awardsCountByMetal +
                ", awardsCount=" + awardsCount +
                '}';
    }
}

/*
 * Wraps the friends league awards as a plain list with no ordering of its own. The list stays null
 * until setAwards is called, and the count treats null as zero.
 */
package com.galdezo.goldenmanager.domain.honors;

import com.galdezo.goldenmanager.domain.club.model.AwardModel;

import java.util.List;

public class FriendsLeagueAwards {
    private List<AwardModel> awards;

    public List<AwardModel> getAwards() {
        return awards;
    }

    public void setAwards(List<AwardModel> awards) {
        this.awards = awards;
    }

    public int getAwardsCount() {
        return awards != null ? awards.size() : 0;
    }

    @Override
    public String toString() {
        return "FriendsLeagueAwards{" +
                "awards=" + awards +
                ", awardsCount=" + getAwardsCount() +
                '}';
    }
}

/*
 * Collects alternative-competition awards in a list that orders itself as items are added. World
 * cup awards go ahead of everything else, and the rest are ordered newest first by their parsed
 * date. Only add(AwardModel) does the ordering; other list mutators insert without sorting.
 */
package com.galdezo.goldenmanager.domain.honors;

import com.galdezo.android.common.Time;
import com.galdezo.goldenmanager.domain.club.model.AwardModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlternativeCompetitionAwards {
    private List<AwardModel> awards;

    public AlternativeCompetitionAwards() {
        // The sorted subclass is what gives getAwards its order, since FilterWinningAwardsUseCase
        // adds through getAwards().add.
        this.awards = new SortedArrayList();
    }

    public List<AwardModel> getAwards() {
        return awards;
    }

    public int getAwardsCount() {
        return awards != null ? awards.size() : 0;
    }

    @Override
    public String toString() {
        return "AlternativeCompetitionAwards{" +
                "awards=" + awards +
                ", awardsCount=" + getAwardsCount() +
                '}';
    }

    private static class SortedArrayList extends ArrayList<AwardModel> {
        @Override
        public boolean add(AwardModel award) {
            // The insert point defaults to the end, so an award that sorts after every existing
            // item is appended.
            int insertHere = size();

            for (int i = 0; i < size(); i++) {
                AwardModel awardModel = get(i);
                // The new award goes before the first existing one it does not sort after. For
                // example, with timestamps 300 and 100 already present, a new award at 200 gives
                // 300-200, which is positive, against the first and moves on; it then gives
                // 100-200, which is negative, against the second, so it lands between them.
                if (compareTo(award, awardModel) <= 0) {
                    insertHere = i;
                    break;
                }
            }

            // This two-argument add is the inherited ArrayList method, so it does not call back
            // into this method.
            add(insertHere, award);

            return true;
        }

        private long compareTo(AwardModel award1, AwardModel award2) {
            long comp = -1;

            // A new world cup award always returns -1, so it goes in front of everything,
            // including world cups already in the list.
            if (award1.getType().equalsIgnoreCase("world_cup")) {
                comp = -1;
            } else if (award2.getType().equalsIgnoreCase("world_cup")) {
                comp = 1;
            } else {
                try {
                    Date d1 = Time.getDate(award1.getDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                    Date d2 = Time.getDate(award2.getDate(), "yyyy-MM-dd'T'HH:mm:ssZ");

                    // If either date fails to parse, the result stays -1 and the new award is
                    // placed before the item it is compared with.
                    comp = d2.getTime() - d1.getTime();
                } catch (ParseException e) {
                }
            }

            return comp;
        }
    }
}

/*
 * Holds one competition queue read from JSON by Gson, with its id and slot counts. Two queues with
 * different ids or slot counts but the same type are equal and hash alike in sets and maps.
 */
package com.galdezo.goldenmanager.dashboard.viewmodel;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
public class CompetitionQueue {

    @SerializedName("id") @Getter String id;
    @SerializedName("competition_type") @Getter String competitionType;
    @SerializedName("assigned_slots") @Getter int assignedSlots;
    @SerializedName("competition_slots") @Getter int competitionSlots;

    // Queues are told apart only by their competition type
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CompetitionQueue that = (CompetitionQueue) o;

        return competitionType != null ? competitionType.equals(that.competitionType) : that.competitionType == null;
    }

    @Override
    public int hashCode() {
        // A null type hashes to 0, which matches equals treating two null types as equal.
        return competitionType != null ? competitionType.hashCode() : 0;
    }
}

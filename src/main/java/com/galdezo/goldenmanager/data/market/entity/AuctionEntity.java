/*
 * Gson-mapped auction record, with Lombok generating getters and toString. Absent number keys
 * leave the primitive ids and bid at 0, finished is a Boolean so it can stay null, and
 * participantIds starts as an empty list.
 */
package com.galdezo.goldenmanager.data.market.entity;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.base.entity.IdentifiedObject;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class AuctionEntity extends IdentifiedObject {

    @SerializedName("ending_time")
    private String endingTime;

    @SerializedName("finished")
    private Boolean finished;

    @SerializedName("player_id")
    private long playerId;

    @SerializedName("winning_bid")
    private long winningBid;

    @SerializedName("winner_id")
    private long winnerId;

    @SerializedName("participant_ids")
    private ArrayList<Long> participantIds = new ArrayList<>();

    @SerializedName("bid_id")
    private long bidId;
}
